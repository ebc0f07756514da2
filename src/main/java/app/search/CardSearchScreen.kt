/*
 * Runs the card search screen from TagViewModel: the query field writes into the view model, and
 * the screen redraws from its query and uiState flows. With an empty query the list opens with the
 * recent searches, which can be reused or cleared. Otherwise it lists the matching groups, then
 * the series, then the cards. Reaching the last card row asks for the next page. Each row hands
 * its id to the navigation callback for its kind.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

/** 搜尋小卡: a query field, the matching groups and series, then the matching cards with their artists; with no query, the recent searches. */
@Composable
fun CardSearchScreen(
    onBackClick: () -> Unit,
    onNavigateToCard: (String) -> Unit,
    onNavigateToSeries: (String) -> Unit,
    onNavigateToGroup: (String) -> Unit,
    onNavigateToArtist: (String) -> Unit,
    viewModel: TagViewModel = LocalContext.current.let { c -> viewModel { TagViewModel(c.searchDataStore) } },
) {
    // The query changes at once, but uiState follows only after the view model's 300 ms debounce.
    // So for a moment the field can hold text that the results below do not match yet.
    val query by viewModel.query.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            OutlinedTextField(value = query, onValueChange = viewModel::updateSearchQuery, singleLine = true,
                placeholder = { Text("搜尋小卡") }, modifier = Modifier.fillMaxWidth().padding(end = 8.dp))
        }
        uiState.errorMessage?.let { Text(it, Modifier.padding(16.dp)) }
        // While a next page loads, isSearching is true but cards are already listed, so the
        // spinner only shows for a search that has nothing on screen yet.
        if (uiState.isSearching && uiState.searchResults.isEmpty()) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        } else if (query.isNotEmpty() && uiState.searchResults.isEmpty() && uiState.searchResultGroups.isEmpty() && uiState.searchResultSeries.isEmpty()) {
            // Shown only when a query is typed and all three result lists are empty, not just the
            // card list.
            Text("找不到「$query」的結果", Modifier.padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Recent searches head the list only for an empty query and are never mixed with
            // results.
            if (query.isEmpty() && uiState.recentSearches.isNotEmpty()) {
                item {
                    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("最近搜尋", Modifier.weight(1f))
                        TextButton(onClick = viewModel::clearRecentSearches) { Text("清除") }
                    }
                }
                // filterIsInstance keeps only entries of the expected type, so an entry of any
                // other type is skipped rather than failing a cast; the group and series lists
                // below do the same.
                items(uiState.recentSearches.filterIsInstance<String>()) { q ->
                    Text(q, Modifier.fillMaxWidth().clickable { viewModel.selectRecentSearch(q) }.padding(16.dp, 8.dp))
                }
            }
            items(uiState.searchResultGroups.filterIsInstance<Group>()) { g ->
                Text(g.name, Modifier.fillMaxWidth().clickable { onNavigateToGroup(g.id) }.padding(16.dp, 8.dp))
            }
            items(uiState.searchResultSeries.filterIsInstance<Series>()) { s ->
                Text(s.name, Modifier.fillMaxWidth().clickable { onNavigateToSeries(s.id) }.padding(16.dp, 8.dp))
            }
            val cards = uiState.searchResults.filterIsInstance<Card>()
            // Cards are indexed rather than passed as items so each row can tell whether it is the
            // last one.
            items(cards.size) { i ->
                val card = cards[i]
                // Composing the last row calls load(). load() returns at once while a page is
                // loading, when hasMore is false or when the query is blank, so recomposing this
                // row does not stack page requests.
                if (i == cards.lastIndex) viewModel.load()
                Column(Modifier.fillMaxWidth().clickable { onNavigateToCard(card.id) }.padding(16.dp, 8.dp)) {
                    Text(card.name)
                    Row {
                        // A null artist list leaves the row empty. Each artist name is its own
                        // click target inside the card's clickable column.
                        card.artists.orEmpty().forEach { a ->
                            Text(a.name, Modifier.clickable { onNavigateToArtist(a.id) }.padding(end = 8.dp))
                        }
                    }
                }
            }
        }
    }
}

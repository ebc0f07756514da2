/*
 * Bottom-sheet picker for calendar items. The sheet composable collects the search state,
 * remembers a holder for one pending Job and a coroutine scope, and hands all three to the sheet
 * content. The smaller composables here draw the top bar, the search field, the loading and empty
 * messages, and the result lists. Both lists drop every entry that is not an
 * OptimizedCalendarItemResponse and show each remaining item as a clickable card followed by a
 * divider. Each card shows the title and a details line built from the item's kind, type, start
 * time in Taipei time and location.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * 活動選擇面板：開啟時載入全部活動與聚會，輸入文字後搜尋；點選活動交給 onEventSelected（活動 id），
 * 點選聚會交給 onActivitySelected（聚會 id），然後關閉。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun eventActivitySearchSheet(
    onEventSelected: (String?) -> Unit?,
    onActivitySelected: (String?) -> Unit?,
    onDismiss: () -> Unit,
    viewModel: SearchViewModel = viewModel()
) {
    // Passed on as a State, so the content reads current values itself.
    val uiState = viewModel.state.collectAsState()
    // A mutable holder for at most one Job, kept across recompositions and given to the sheet
    // content.
    val pendingSearch = remember { Ref.ObjectRef<Job?>() }
    val scope = rememberCoroutineScope()
    // Keyed on the view model, so ClearSearchAction runs when the sheet enters composition and
    // runs again only if a different view model is passed.
    LaunchedEffect(viewModel, block = ClearSearchAction(viewModel))
    // skipPartiallyExpanded opens the sheet directly at full height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        SearchSheetContent(onDismiss, viewModel, uiState, onEventSelected, onActivitySelected, pendingSearch, scope)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topBar(onDismiss: () -> Unit) {
    TopAppBar(
        title = { Text("選擇活動", style = AppTypography.title) },
        navigationIcon = {
            IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "關閉") }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

@Composable
fun searchBar(searchText: String, onSearchTextChange: (String) -> Unit, onSearchClick: () -> Unit) {
    OutlinedTextField(
        value = searchText,
        onValueChange = onSearchTextChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        placeholder = { Text("搜尋活動或聚會...") },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            // 清除文字與結果
            if (searchText.isNotEmpty()) {
                // This button is shown only while there is text, and its click goes to
                // onSearchClick.
                IconButton(onClick = onSearchClick) { Icon(Icons.Default.Clear, contentDescription = "清除") }
            }
        },
        singleLine = true
    )
}

@Composable
fun loadingContent() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun emptyContent() = centeredText("目前沒有活動或聚會")

@Composable
fun emptySearchContent() = centeredText("找不到相關的活動或聚會")

@Composable
private fun centeredText(text: String) {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.secondaryText, style = AppTypography.body)
    }
}

/**
 * Same body as searchResultsContent; both delegate to itemList.
 */
@Composable
fun allItemsContent(items: List<Any>, onItemClick: (OptimizedCalendarItemResponse) -> Unit) =
    itemList(items, onItemClick)

@Composable
fun searchResultsContent(items: List<Any>, onItemClick: (OptimizedCalendarItemResponse) -> Unit) =
    itemList(items, onItemClick)

@Composable
private fun itemList(items: List<Any>, onItemClick: (OptimizedCalendarItemResponse) -> Unit) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // The key joins itemType and id, so items of different kinds that share an id stay
        // distinct; for example, "event" and "12" give "event12".
        items(items.filterIsInstance<OptimizedCalendarItemResponse>(), key = { it.itemType + it.id }) { item ->
            itemCard(item) { onItemClick(item) }
            HorizontalDivider()
        }
    }
}

@Composable
fun itemCard(item: OptimizedCalendarItemResponse, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(item.title, style = AppTypography.cardTitle, color = AppColors.primaryText)
        // 時間以台北時間顯示
        val start = runCatching {
            OffsetDateTime.parse(item.startedAt).atZoneSameInstant(ZoneId.of("Asia/Taipei")).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
        }.getOrDefault(item.startedAt)
        // Every itemType other than "event" is labelled 聚會.
        val kind = if (item.itemType == "event") "活動" else "聚會"
        // listOfNotNull drops null parts, so a missing type or location leaves no stray " · "
        // separator.
        Text(listOfNotNull(kind, item.type, start, item.location).joinToString(" · "), style = AppTypography.caption, color = AppColors.secondaryText)
    }
}

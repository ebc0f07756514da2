/*
 * The GIF picker sheet's body and the pieces SybeZaScreen names: the first load, the search bar's
 * field, the header and suggestion rows, and the GIF grid that pages on when scrolled to its end.
 */
package app.sybeza

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.model.TenorGif
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.ui.components.registerTenorShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The sheet's first load: the trending GIFs. */
class SybeZaScreenEffect(private val viewModel: SybeZaViewModel) {
    /**
     * Suspends until the view model's trending load finishes, inside whatever coroutine the caller
     * runs it in.
     */
    suspend operator fun invoke() = viewModel.loadTrendingGifs()
}

/** The URL a chosen GIF is sent with. */
internal val TenorGif.sendUrl: String get() = gif?.url ?: tinyGif?.url ?: url

/**
 * Lays the sheet out from the uiState the caller collects. Search text is written straight into
 * the view model's _uiState, and every change launches launchSearchLambda in coroutineScope.
 * Scrolling to the last row starts a page load in the view model's own scope, and that job is kept
 * in loadMoreJob.
 */
@Composable
fun SybeZaScreenContent(
    onDismiss: () -> Unit,
    viewModel: SybeZaViewModel,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    uiState: UiState,
    onGifSelected: (String, String) -> Unit
) {
    // Keystrokes, suggestion taps and the clear button all go through this one lambda, so the
    // stored text is always updated before its search is launched.
    val search: (String) -> Unit = { text ->
        viewModel._uiState.update { it.copy(searchText = text) }
        coroutineScope.launch { viewModel.launchSearchLambda() }
    }
    val listState = rememberLazyListState()
    // derivedStateOf produces a new value only when atEnd flips, so scrolling does not recompose
    // on every frame. With an empty list, lastOrNull is null and totalItemsCount - 1 is -1, so
    // atEnd stays false.
    val atEnd by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
    // Also keyed on the GIF count: when a page arrives while the end is still visible, the check
    // runs again and can fetch the next page.
    LaunchedEffect(atEnd, uiState.gifs.size) {
        // isLoading and isLoadingMore keep a page from starting during the first load or during
        // another page. isNotEmpty keeps an empty result from paging.
        if (atEnd && uiState.canLoadMore && !uiState.isLoading && !uiState.isLoadingMore && uiState.gifs.isNotEmpty()) {
            // The load is launched in viewModelScope rather than the composition, so it is not
            // cancelled when this effect is.
            viewModel.loadMoreJob = viewModel.viewModelScope.launch { viewModel.launchLoad() }
        }
    }
    Column(Modifier.fillMaxSize()) {
        SybeZaHeader(onDismiss)
        // The keyboard's search key only hides the keyboard, because a search already follows
        // every change of text. Clear searches with empty text.
        SybeZaBar(
            query = uiState.searchText,
            onQueryChange = search,
            onSearch = { focusManager.clearFocus() },
            onClear = { search("") }
        )
        SybeZaSuggestions(onSuggestionClick = search)
        // Loading takes precedence over an error, and the list shows only when neither applies, so
        // an error message replaces the GIFs. A tap hands the GIF's sendUrl and id to
        // onGifSelected at once. It then registers the share on the IO dispatcher without waiting
        // for it.
        when {
            uiState.isLoading -> Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.primary)
            }
            uiState.errorMessage != null -> Text(uiState.errorMessage, Modifier.padding(16.dp), color = AppColors.textSecondary)
            else -> LazyColumn(
                state = listState,
                content = GifListContent(
                    showFooter = uiState.isLoadingMore,
                    gifs = uiState.gifs,
                    onGifClick = { gif -> onGifSelected(gif.sendUrl, gif.id); viewModel.viewModelScope.launch(Dispatchers.IO) { registerTenorShare(gif) } },
                    canLoadMore = uiState.canLoadMore,
                    loadingState = rememberUpdatedState(uiState.isLoadingMore),
                    selectedIds = emptyList()
                )
            )
        }
    }
}

/**
 * A borderless search field: all four container and indicator colours are transparent, so it takes
 * on the sheet behind it. The clear icon appears only while there is text.
 */
@Composable
fun SybeZaBarContent(query: String, onQueryChange: (String) -> Unit, onSearch: () -> Unit, onClear: () -> Unit) {
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("搜尋 GIF") },
        singleLine = true,
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) IconButton(onClick = onClear) { Icon(Icons.Default.Close, contentDescription = "清除") }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/** The GIFs two to a row; a GIF in selectedIds is dimmed while it is being sent. */
@Composable
fun SearchHeaderUpdate(
    gifs: List<TenorGif>,
    onGifClick: (TenorGif) -> Unit,
    canLoadMore: Boolean,
    loadMoreState: State<Boolean>,
    selectedIds: List<String>
) {
    // A plain Column composes every row at once; nothing here is lazy.
    Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(2) pairs the GIFs, so 5 GIFs make rows of 2, 2 and 1.
        gifs.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The thumbnail uses tinyGif first, then sendUrl, which itself tries gif, tinyGif
                // and url. A weight of 1 with an aspect ratio of 1 makes each tile a square half
                // the row wide, less the 8 dp gap.
                row.forEach { gif ->
                    AsyncImage(
                        model = gif.tinyGif?.url ?: gif.sendUrl,
                        contentDescription = gif.contentDescription ?: gif.title,
                        contentScale = ContentScale.Crop,
                        alpha = if (gif.id in selectedIds) 0.5f else 1f,
                        modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(8.dp)).clickable { onGifClick(gif) }
                    )
                }
                // A lone last GIF gets an empty weighted box beside it, so it keeps half the width
                // instead of filling the row.
                if (row.size == 1) Box(Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun SearchFooterUpdate() {
    // A full-width, centred spinner in the primary colour with 16 dp of padding.
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.primary)
    }
}

/*
 * Fills a LazyListScope when invoked: one item holds SearchHeaderUpdate, which is passed the gifs,
 * click handler, load-more flag, loading state and selected ids.
 */
package app.sybeza

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.zalrivel.zalrivel.data.model.TenorGif

internal class GifListContent(
    val showFooter: Boolean,
    val gifs: List<TenorGif>,
    val onGifClick: (TenorGif) -> Unit,
    val canLoadMore: Boolean,
    val loadingState: State<Boolean>,
    val selectedIds: List<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SearchHeaderUpdate(
                gifs = gifs,
                onGifClick = onGifClick,
                canLoadMore = canLoadMore,
                loadMoreState = loadingState,
                selectedIds = selectedIds
            )
        }
        // The footer is optional, so when showFooter is false the list holds only the single
        // header item.
        if (showFooter) {
            scope.item { SearchFooterUpdate() }
        }
    }
}

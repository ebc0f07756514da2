/*
 * Builds the four-item body of a scrolling detail screen for either a discussion thread or an
 * artist page. The items are a fixed leading item, a header driven by the collapse offset and
 * scroll state, main content bound to the view model and callbacks, and a fixed trailing item. The
 * private primary constructor keeps kind and view-model type paired, and invoke reads kind to pick
 * the item set.
 */
package app.seriesdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.deeplink.DeepLinkViewModel
import ui.artistdetail.ArtistDetailItem
import ui.artistdetail.ArtistDetailViewModel
import ui.artistdetail.ArtistHeaderItem
import ui.artistdetail.ArtistMenuLambdas

// kind 0 is built with a DiscussionThreadViewModel, kind 1 with an ArtistDetailViewModel.
class LazyColumnBuilder private constructor(
    val kind: Int,
    val offset: Float,
    val scrollState: State<*>,
    val callbacks: DeepLinkViewModel,
    val viewModel: ViewModel,
    val content: (Any?) -> Any,
) : (LazyListScope) -> Unit {

    /**
     * Discussion-thread form, which sets kind 0. Here the view model comes before callbacks, the
     * reverse of the artist form, so positional calls must follow each form's own order.
     */
    constructor(
        offset: Float,
        scrollState: State<*>,
        viewModel: DiscussionThreadViewModel,
        callbacks: DeepLinkViewModel,
        content: (Any?) -> Any,
    ) : this(0, offset, scrollState, callbacks, viewModel, content)

    /**
     * Artist form, which sets kind 1, with callbacks before the view model.
     */
    constructor(
        offset: Float,
        scrollState: State<*>,
        callbacks: DeepLinkViewModel,
        viewModel: ArtistDetailViewModel,
        content: (Any?) -> Any,
    ) : this(1, offset, scrollState, callbacks, viewModel, content)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val collapsibleHeaderOffset = offset
                val scrollState = scrollState
                // The order of the item calls fixes the on-screen order: leading item, info rows,
                // action content, trailing item.
                scope.item(content = CollectionPostUiState.leadingItem)
                scope.item {
                    InfoRows(collapsibleHeaderOffset, scrollState)
                }
                // This cast holds because only the discussion-thread constructor produces kind 0.
                val viewModel = viewModel as DiscussionThreadViewModel
                val onActionClick = callbacks
                scope.item {
                    OnActionClick(viewModel, onActionClick, scrollState, content)
                }
                scope.item(content = CollectionPostUiState.trailingItem)
            }
            else -> {
                val collapsibleHeaderOffset = offset
                val scrollState = scrollState
                scope.item(content = ArtistMenuLambdas.composableLambda1)
                scope.item {
                    ArtistHeaderItem(collapsibleHeaderOffset, scrollState, callbacks)
                }
                val viewModel = viewModel as ArtistDetailViewModel
                val onActionClick = callbacks
                scope.item {
                    ArtistDetailItem(viewModel, scrollState, onActionClick, content)
                }
                scope.item(content = ArtistMenuLambdas.composableLambda2)
            }
        }
    }
}

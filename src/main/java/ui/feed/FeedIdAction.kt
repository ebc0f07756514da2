/*
 * A no-argument callback that, when invoked, removes the like on the given feed from the view
 * model's like store, for any index.
 */
package ui.feed

import com.zalrivel.zalrivel.domain.model.Feed

class FeedIdAction(
    private val viewModel: FeedViewModel,
    private val feed: Feed,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> viewModel.likeStore.removeLike(feed.id)
            else -> viewModel.likeStore.removeLike(feed.id)
        }
    }
}

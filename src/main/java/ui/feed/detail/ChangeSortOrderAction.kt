/*
 * Suspending callable that asks the thread controller to change its comment sort order.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class ChangeSortOrderAction(private val controller: CommentThreadController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.changeSortOrder()
    }
}

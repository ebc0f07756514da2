/*
 * Suspending callable that asks the thread controller to refresh its comments.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class RefreshCommentsAction(private val controller: CommentThreadController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.refreshComments()
    }
}

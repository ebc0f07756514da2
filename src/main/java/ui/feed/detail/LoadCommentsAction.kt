/*
 * Suspending callable that tells the discussion actions object to load comments.
 */
package ui.feed.detail

import kotlinx.coroutines.CoroutineScope

class LoadCommentsAction(private val controller: DiscussionActions) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.loadComments()
    }
}

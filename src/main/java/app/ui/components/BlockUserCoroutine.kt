/*
 * Blocks the post's author through the profile repository in the same way as the delete flow: a
 * toast, then the optional onBlocked, then onFinished, all only on success. A failure shows the
 * exception message instead. The finally block always clears isBlocking and isSubmitting so the UI
 * can retry. On success the shared FeedViewModel, the discussion tab's list and the journal tab's
 * grid (JournalFeedViewModel.userBlocked) reload, so they drop the author's posts (the feed RPCs
 * leave out blocked users), as the delete flow drops its post.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.discussion.DiscussionFeedViewModel
import app.discussion.JournalFeedViewModel
import app.util.showToast
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.CancellationException
import ui.feed.FeedViewModel

/** ui.components 區塊的非同步流程輔助函式 */
internal suspend fun blockUser(
    repository: ProfileRepository,
    feed: Feed,
    context: Context,
    onBlocked: (() -> Unit)?,
    onFinished: () -> Unit,
    isBlocking: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>
) {
    setInProgress(isBlocking, true)
    try {
        repository.blockUser(feed.userId)
        showToast(context, "用戶已封鎖")
        FeedViewModel.getInstance().refreshFeeds()
        DiscussionFeedViewModel.getInstance().reloadFeeds()
        JournalFeedViewModel.userBlocked.tryEmit(feed.userId)
        onBlocked?.invoke()
        onFinished()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        showToast(context, "封鎖失敗：${e.message}")
    } finally {
        setInProgress(isBlocking, false)
        isSubmitting.value = false
    }
}

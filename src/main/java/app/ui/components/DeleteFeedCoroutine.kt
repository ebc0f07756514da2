/*
 * Deletes a post through the repository, shows a toast with the result, removes the post from the
 * shared FeedViewModel and runs the callbacks. onFinished runs only on success, and both progress
 * flags are reset whatever the outcome.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.showToast
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.CancellationException
import ui.feed.FeedViewModel

/** ui.components 區塊的非同步流程輔助函式 */
internal suspend fun deleteFeed(
    repository: FeedRepository,
    feed: Feed,
    context: Context,
    onDeleted: (() -> Unit)?,
    onFinished: () -> Unit,
    isDeleting: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>
) {
    setInProgress(isDeleting, true)
    try {
        repository.deleteFeed(feed.id)
        showToast(context, "貼文已刪除")
        // This runs only after the repository call returns, so a failed delete leaves the cached
        // list unchanged.
        FeedViewModel.getInstance().removeFeed(feed.id)
        onDeleted?.invoke()
        onFinished()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        showToast(context, "刪除失敗：${e.message}")
    } finally {
        setInProgress(isDeleting, false)
        isSubmitting.value = false
    }
}

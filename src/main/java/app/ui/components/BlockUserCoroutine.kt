/*
 * Blocks the post's author through the profile repository in the same way as the delete flow: a
 * toast, then the optional onBlocked, then onFinished, all only on success. A failure shows the
 * exception message instead. The finally block always clears isBlocking and isSubmitting so the UI
 * can retry.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.showToast
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.Feed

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
        onBlocked?.invoke()
        onFinished()
    } catch (e: Exception) {
        showToast(context, "封鎖失敗：${e.message}")
    } finally {
        setInProgress(isBlocking, false)
        isSubmitting.value = false
    }
}

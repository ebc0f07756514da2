/*
 * Sends the report form of one post: a feed_report row with the reporter, the post's author, the
 * reason and the optional details. onReportSuccess runs only when the insert succeeds; a failure
 * shows a toast, and isSubmitting is cleared either way.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.showToast
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun CoroutineScope.LaunchedEffectCoroutine(
    contentId: String,
    reportedUserId: String,
    onReportSuccess: () -> Unit,
    context: Context,
    isSubmitting: MutableState<Boolean>,
    reasonDetail: MutableState<String>,
    selectedReason: MutableState<String>
) = launch {
    setInProgress(isSubmitting, true)
    try {
        val supabase = SupabaseService.instance
        supabase.from("feed_report").insert(buildJsonObject {
            put("reporter_user_id", supabase.auth.currentUserOrNull()?.id)
            put("reported_user_id", reportedUserId)
            put("feed_id", contentId)
            put("reason", selectedReason.value.trim())
            reasonDetail.value.trim().takeIf { it.isNotEmpty() }?.let { put("details", it) }
        })
        onReportSuccess()
    } catch (e: Exception) {
        showToast(context, "檢舉失敗：${e.message}")
    } finally {
        setInProgress(isSubmitting, false)
    }
}

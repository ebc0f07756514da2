/*
 * Sends an issue report to the issue_report table for the signed-in user and tracks progress in
 * the view model's state flow. isSubmitting is set and any old error is cleared first. It is then
 * cleared again on every exit path, along with either submitSuccess or an error message.
 */
package ui.settings

import android.os.Build
import android.util.Log
import com.zalrivel.zalrivel.ui.settings.DeviceInfo
import com.zalrivel.zalrivel.ui.settings.IssueReportSubmission
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SubmitIssueReport(
    private val viewModel: FeedbackActions,
    private val category: String,
    private val subject: String,
    private val description: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val supabase = viewModel.supabase
        val uiState = viewModel.state
        uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        try {
            val user = supabase.auth.currentUserOrNull()
            // Without a signed-in user nothing is sent; the state gets the login prompt message
            // and the function returns.
            if (user == null) {
                uiState.update { it.copy(isSubmitting = false, errorMessage = "請先登入") }
                return
            }
            // Device info is the manufacturer and the model as given by Build, joined by a space.
            val deviceInfo = DeviceInfo("${Build.MANUFACTURER} ${Build.MODEL}")
            val submission = IssueReportSubmission(user.id, category, subject, description, deviceInfo)
            // The insert takes a list, so the single report goes in as a one-row list. Any failure
            // lands in the catch below, which leaves submitSuccess unset.
            supabase.from("issue_report").insert(listOf(submission))
            Log.d("FeedbackViewModel", "Issue report submitted successfully")
            uiState.update { it.copy(isSubmitting = false, submitSuccess = true) }
        } catch (e: Exception) {
            Log.e("FeedbackViewModel", "Error submitting issue report", e)
            uiState.update { it.copy(isSubmitting = false, errorMessage = "提交失敗，請稍後再試") }
        }
    }
}

/*
 * Submits a feedback row for the signed-in user and drives FeedbackUiState through submitting,
 * success or error. Every exit path resets isSubmitting to false.
 */
package ui.settings

import android.util.Log
import com.zalrivel.zalrivel.ui.settings.FeedbackSubmission
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

suspend fun SubmitFeedbackAction(viewModel: FeedbackActions, category: String, subject: String, message: String) {
    // Clearing errorMessage here means a stale error never stays visible during a new attempt.
    viewModel.state.update { it.copy(isSubmitting = true, errorMessage = null) }

    try {
        val currentUser = viewModel.supabase.auth.currentUserOrNull()
        // With no signed-in user, the function stops before any network call and reports the login
        // error.
        if (currentUser == null) {
            viewModel.state.update { it.copy(isSubmitting = false, errorMessage = "請先登入") }
            return
        }

        val feedback = FeedbackSubmission(
            user_id = currentUser.id,
            category = category,
            subject = subject,
            content = message
        )

        // Inserts a one-element list into the feedback table. Any exception thrown here jumps to
        // the catch block.
        viewModel.supabase.from("feedback").insert(listOf(feedback))

        Log.d("FeedbackViewModel", "Feedback submitted successfully")
        viewModel.state.update { it.copy(isSubmitting = false, submitSuccess = true) }

    } catch (e: Exception) {
        Log.e("FeedbackViewModel", "Error submitting feedback", e)
        // A failure leaves submitSuccess unchanged and only sets the retry message.
        viewModel.state.update { it.copy(isSubmitting = false, errorMessage = "提交失敗，請稍後再試") }
    }
}

/*
 * Immutable snapshot of a submission's progress; a null errorMessage means no error.
 */
package ui.settings

data class FeedbackUiState(
    val isSubmitting: Boolean,
    val submitSuccess: Boolean,
    val errorMessage: String?
)

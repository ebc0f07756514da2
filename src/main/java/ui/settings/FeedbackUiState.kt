/*
 * Immutable snapshot of a submission's progress; a null errorMessage means no error.
 */
package ui.settings

data class FeedbackUiState(
    @JvmField val isSubmitting: Boolean,
    @JvmField val submitSuccess: Boolean,
    @JvmField val errorMessage: String?
)

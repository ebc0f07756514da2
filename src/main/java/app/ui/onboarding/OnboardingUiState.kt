package app.ui.onboarding

import android.net.Uri

/**
 * UI 狀態
 */
data class OnboardingUiState(
    val currentStep: OnboardingStep,
    val selectedGroupIds: Set<String>,
    val username: String,
    val avatarUri: Uri?,
    val isLoading: Boolean,
    val errorMessage: String?,
    val isCompleted: Boolean
)

/*
 * Skips the onboarding flow by driving the shared OnboardingViewModel state. It raises isLoading
 * and asks the view model's profile repository to mark onboarding complete, then sets isCompleted.
 * If anything throws, it clears isLoading and sets an error message instead.
 */
package app.ui.onboarding

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * 單一動作類別：跳過 Onboarding 並將狀態更新為完成
 */
class SkipOnboardingAction(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        // Clearing errorMessage here drops any error left by an earlier attempt before the new one
        // starts.
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null) }
        try {
            Log.d("OnboardingViewModel", "Attempting to mark onboarding as complete (skip)")
            // 使用專用方法確保 onboarding 完成狀態被更新
            val markComplete = viewModel.profileRepository.markOnboardingComplete()
            Log.d("OnboardingViewModel", "Onboarding skipped successfully, markComplete returned: $markComplete")
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    isCompleted = true
                )
            }
        } catch (e: CancellationException) {
            viewModel.uiState.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            Log.e("OnboardingViewModel", "Error skipping onboarding", e)
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "無法跳過設定，請稍後再試"
                )
            }
        }
    }
}

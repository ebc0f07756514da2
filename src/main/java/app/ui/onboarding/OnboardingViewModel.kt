/*
 * Holds the onboarding state in a single MutableStateFlow and moves it through two steps, group
 * selection and profile setup. The UI reads the read-only uiStateFlow, while SkipOnboardingAction
 * writes to uiState directly and uses profileRepository. completeOnboarding must be called once to
 * leave GROUP_SELECTION and again to finish; the second call pushes any chosen group ids to
 * dataSource and marks onboarding complete. saveProfile is separate: it only reads the current
 * username and avatar, never changes uiState, and reports success as a Boolean.
 */
package app.ui.onboarding

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 引導流程 ViewModel
 * 負責管理引導設定流程
 */
//完成用戶輸入訊息跟選擇資料與上傳
class OnboardingViewModel : ViewModel() {
    
    val profileRepository = ProfileRepository()
    private val authRepository = AuthRepository()
    private val groupRepository = GroupRepository()

    val dataSource = GroupSelectionViewModel.getInstance(
        context = null // 使用單例
    )
    
    /**
     * Starts at GROUP_SELECTION with nothing chosen, not loading and not completed. Every change
     * goes through update with copy, so the fields it does not name are kept.
     */
    val uiState = MutableStateFlow(
        OnboardingUiState(
            currentStep = OnboardingStep.GROUP_SELECTION,
            selectedGroupIds = emptySet(),
            username = "",
            avatarUri = null,
            isLoading = false,
            errorMessage = null,
            isCompleted = false
        )
    )
    
    val uiStateFlow: StateFlow<OnboardingUiState> = uiState.asStateFlow()
    
    /**
     * 完成目前步驟
     * - 若在群組選擇步驟則移動到 PROFILE_SETUP
     * - 若在個人資料步驟則上傳追蹤群組並標記 onboarding 完成
     */
    fun completeOnboarding() {
        val currentState = uiState.value
        when (currentState.currentStep) {
            OnboardingStep.GROUP_SELECTION -> {
                uiState.update {
                    it.copy(currentStep = OnboardingStep.PROFILE_SETUP)
                }
            }
            OnboardingStep.PROFILE_SETUP -> {
                Log.d("OnboardingViewModel", "completeOnboarding() called")
                // The finishing work runs in viewModelScope, so completeOnboarding returns before
                // it ends, and the work is cancelled if the view model is cleared.
                viewModelScope.launch {
                    uiState.update { it.copy(isLoading = true, errorMessage = null) }
                    try {
                        // 如果有選擇群組，上傳 followed groups
                        if (uiState.value.selectedGroupIds.isNotEmpty()) {
                            Log.d("OnboardingViewModel", "Updating followed groups: ${uiState.value.selectedGroupIds}")
                            // With an empty selection this call is skipped, so the followed groups
                            // are left as they were.
                            authRepository.getCurrentUser()?.id?.let { userId ->
                                uiState.value.selectedGroupIds.forEach { groupRepository.followGroup(userId, it) }
                            }
                            dataSource.onFollowedIdsChanged(uiState.value.selectedGroupIds)
                        }
                        // 使用專用方法確保 onboarding 完成狀態被更新
                        Log.d("OnboardingViewModel", "Attempting to mark onboarding as complete (finish)")
                        val markComplete = profileRepository.markOnboardingComplete()
                        Log.d("OnboardingViewModel", "Onboarding completed successfully, markComplete returned: $markComplete")
                        // isCompleted is set only after markOnboardingComplete returns without
                        // throwing. A throw from either repository call goes to the catch below,
                        // which leaves isCompleted false.
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                isCompleted = true
                            )
                        }
                    } catch (e: Exception) {
                        Log.e("OnboardingViewModel", "Error completing onboarding", e)
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = "無法完成設定，請稍後再試"
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 更新個人資料（在個人資料設定步驟中保存）
     */
    suspend fun saveProfile(context: Context): Boolean {
        val currentState = uiState.value
        return try {
            // For example, "  ab " trims to "ab" and is sent as the username. "   " trims to
            // blank, so it either returns true early when there is no avatar or passes username as
            // null so only the avatar is updated.
            val trimmedUsername = currentState.username.trim()
            val avatarUri = currentState.avatarUri
            
            // 如果没有用户名和頭像，直接返回成功（允许跳过）
            if (trimmedUsername.isBlank() && avatarUri == null) {
                return true
            }
            
            // 如果有用名或頭像，則嘗試更新
            val result = profileRepository.updateProfile(
                username = if (trimmedUsername.isNotBlank()) trimmedUsername else null,
                avatarUri = avatarUri,
                context = context
            )
            
            if (result) {
                Log.d("OnboardingViewModel", "Profile updated successfully")
            } else {
                Log.w("OnboardingViewModel", "Profile update failed but continuing onboarding")
            }
            result
        } catch (e: Exception) {
            Log.e("OnboardingViewModel", "Error updating profile during onboarding", e)
            // 失敗時返回 false
            false
        }
    }
    
    companion object {
    }
}

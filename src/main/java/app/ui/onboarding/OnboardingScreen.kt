/*
 * The onboarding screen over OnboardingViewModel: the group step, then the profile step. "下一步"
 * and "完成" go through completeOnboarding (the second time after saveProfile), "跳過" through
 * SkipOnboardingAction; once the state is completed, onComplete runs. Back on the profile step
 * returns to the group step, otherwise it is onBackClick's, when one is given.
 */
package app.ui.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.onboarding.GroupSelectionStep
import app.onboarding.ProfileSetupStep
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * onComplete defaults to calling onBackClick, so with neither given, finishing onboarding runs
 * nothing here. The view model defaults to the owner-scoped instance.
 */
@Composable
fun OnboardingScreen(
    onBackClick: (() -> Unit)? = null,
    onComplete: () -> Unit = { onBackClick?.invoke() },
    viewModel: OnboardingViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // State is read from uiStateFlow, while the handlers below write through uiState.
    val state by viewModel.uiStateFlow.collectAsState()
    val groups by viewModel.dataSource.groupsFlow.collectAsState()

    // A Unit key reloads the groups once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.dataSource.reloadGroups() }
    // This fires when isCompleted changes, and also on entry if it is already true.
    LaunchedEffect(state.isCompleted) { if (state.isCompleted) onComplete() }

    val profileStep = state.currentStep == OnboardingStep.PROFILE_SETUP
    // back is null only on the group step with no onBackClick. Then the arrow is hidden and
    // BackHandler is disabled, so system back is handled elsewhere.
    val back: (() -> Unit)? = if (profileStep) {
        { viewModel.uiState.update { it.copy(currentStep = OnboardingStep.GROUP_SELECTION) } }
    } else onBackClick
    BackHandler(enabled = back != null) { back?.invoke() }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background).padding(24.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            back?.let { IconButton(onClick = it) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } }
            Text(
                text = if (profileStep) "設定個人資料" else "選擇你喜愛的團體",
                style = AppTypography.titleLarge,
                color = AppColors.textPrimary,
                modifier = Modifier.weight(1f)
            )
            // Skip is disabled while loading, which blocks a second tap during a running request.
            TextButton(onClick = { scope.launch { SkipOnboardingAction(viewModel)() } }, enabled = !state.isLoading) { Text("跳過") }
        }
        if (profileStep) {
            ProfileSetupStep(
                username = state.username,
                avatarUri = state.avatarUri,
                onUsernameChange = { name -> viewModel.uiState.update { it.copy(username = name) } },
                onAvatarSelected = { uri -> viewModel.uiState.update { it.copy(avatarUri = uri) } },
                errorMessage = state.errorMessage,
                modifier = Modifier.weight(1f).padding(top = 24.dp)
            )
        } else {
            GroupSelectionStep(
                groups = groups.allGroups,
                selectedGroupIds = state.selectedGroupIds,
                onToggle = { id ->
                    viewModel.uiState.update { it.copy(selectedGroupIds = if (id in it.selectedGroupIds) it.selectedGroupIds - id else it.selectedGroupIds + id) }
                },
                modifier = Modifier.weight(1f).padding(top = 16.dp)
            )
            // Only the group step shows the error here; the profile step receives it through
            // ProfileSetupStep.
            state.errorMessage?.let { Text(it, style = AppTypography.bodySmall, color = AppColors.error) }
        }
        Spacer(Modifier.padding(8.dp))
        Button(
            onClick = {
                if (profileStep) scope.launch { viewModel.saveProfile(context); viewModel.completeOnboarding() }
                else viewModel.completeOnboarding()
            },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth()
        ) { Text(if (profileStep) "完成" else "下一步") }
    }
}

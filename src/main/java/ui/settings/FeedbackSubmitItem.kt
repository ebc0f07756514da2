/*
 * Places the submit button in a lazy list item and enables it only when both subject and message
 * hold non-blank text and no submission is in progress. A click passes the shared category,
 * subject and message states, the scope and the callbacks to FeedbackSubmitAction and invokes the
 * result. FeedbackButtonContent draws the inside from the same uiState.
 */
package ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

/**
 * 提交按鈕項目
 * 提交許願按鈕
 * 
 * @param subject 許願主題狀態
 * @param message 許願內容狀態
 * @param uiState 回饋 UI 狀態
 * @param category 回饋類別狀態
 * @param viewModel 回饋 ViewModel
 * @param actions 回饋動作回調集合
 */
@Composable
internal fun LazyItemScope.FeedbackSubmitItem(
    viewModel: CoroutineScope,
    actions: FeedbackActions,
    subject: MutableState<String>,
    message: MutableState<String>,
    uiState: State<FeedbackUiState>,
    category: MutableState<ProfileItemModel>
) {
    // Because isNotBlank is used, a subject of only spaces keeps the button disabled. isSubmitting
    // also disables it, so it cannot be tapped again while a submit is running.
    Button(
        onClick = { FeedbackSubmitAction(viewModel, actions, category, subject, message, 0).invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = subject.value.isNotBlank() && 
                message.value.isNotBlank() && 
                !uiState.value.isSubmitting,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.primary,
            disabledContainerColor = AppColors.disabledBaseColor().copy(alpha = 0.5f)
        )
    ) {
        FeedbackButtonContent(uiState)
    }
}

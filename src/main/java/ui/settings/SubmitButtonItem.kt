/*
 * Draws the full-width submit button for the feedback form and hands a click to
 * FeedbackSubmitAction, which is built from the form's states. The button is enabled only when
 * both title and description contain non-whitespace text and the state in canSubmitState is not
 * submitting.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.SubmitButtonItem(
    coroutineScope: CoroutineScope,
    viewModel: FeedbackActions,
    titleState: MutableState<String>,
    descriptionState: MutableState<String>,
    canSubmitState: State<FeedbackUiState>,
    submittingState: MutableState<SeverityLevel>
) {
    // isBlank treats whitespace-only input as empty, so a title of "   " keeps the button
    // disabled.
    val isEnabled = !titleState.value.isBlank() && !descriptionState.value.isBlank()
    
    // The remembered lambda is rebuilt only when coroutineScope or viewModel change; it holds the
    // state objects rather than their values, so a click still reads the latest text.
    Button(
        onClick = remember(coroutineScope, viewModel) {
            { FeedbackSubmitAction(coroutineScope, viewModel, titleState, descriptionState, submittingState, 1).invoke() }
        },
        enabled = isEnabled && !canSubmitState.value.isSubmitting,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonContainer,
            disabledContainerColor = AppColors.muted().copy(alpha = 0.5f)
        ),
    ) {
        ButtonContentLambda2(canSubmitState).invoke(this)
    }
}

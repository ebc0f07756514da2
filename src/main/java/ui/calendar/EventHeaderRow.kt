/*
 * Builds the top bar of the event editor with three children: a cancel button, a title that
 * depends on edit mode, and an empty box. With SpaceBetween, these place the title between the two
 * ends.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun EventHeaderRow(
    showDiscardDialog: MutableState<Boolean>,
    state: State<ReportUiState>,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lambda is remembered against state and onDismiss. When run, it first clears the
        // discard-dialog flag and only then calls onDismiss, so the dialog is already marked
        // hidden when the dismissal runs.
        val onCancel = remember(state, onDismiss) {
            {
                showDiscardDialog.value = false
                onDismiss()
            }
        }
        // The button's inner content comes from CustomTypeSheetLambdas.lambda5.
        TextButton(
            onClick = onCancel,
            colors = ButtonDefaults.textButtonColors(
                contentColor = AppColors.textPrimary
            ),
            content = CustomTypeSheetLambdas.lambda5
        )
        // The title is read from state.value, so this row recomposes whenever isEditMode changes.
        Text(
            if (state.value.isEditMode) "編輯活動" else "創建新活動",
            color = AppColors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = AppTypography.title
        )
        // This empty 48dp box is the third child. Without it, SpaceBetween would push the title to
        // the right edge.
        Box(Modifier.width(48.dp))
    }
}

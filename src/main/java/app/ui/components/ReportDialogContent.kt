/*
 * Wraps the report form in a full-width card, inset 20dp horizontally, on the dark background
 * colour. Its parameters map onto the form's: contentState becomes the reason, detailsState the
 * detail, onCancel the dismiss callback and onSuccess the success callback.
 */
package app.ui.components

import app.ui.theme.AppColors
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
fun ReportDialogContent(
    contentState: MutableState<String>,
    detailsState: MutableState<String>,
    onCancel: () -> Unit,
    scope: CoroutineScope,
    contentId: String,
    reportedUserId: String,
    onSuccess: () -> Unit,
    context: Context,
    isSubmitting: MutableState<Boolean>
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.backgroundDark
        )
    ) {
        // Card's content lambda runs in ColumnScope, which is what allows the ColumnScope
        // extension to be called here. Every state object is passed through unchanged, so the form
        // edits the caller's own state.
        ReportCardContent(
            selectedReason = contentState,
            reasonDetail = detailsState,
            onDismiss = onCancel,
            scope = scope,
            contentId = contentId,
            reportedUserId = reportedUserId,
            onReportSuccess = onSuccess,
            context = context,
            isSubmitting = isSubmitting
        )
    }
}

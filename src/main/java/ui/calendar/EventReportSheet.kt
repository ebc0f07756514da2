package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Stateless: the caller owns the report, the details text and the submitting, success and error
 * flags, and gets every change back through the callbacks.
 */
@Composable
private fun ColumnScope.ReportEventSheetContent(
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    isSubmitting: Boolean,
    report: EventReport,
    onReportChange: (EventReport) -> Unit,
    details: String,
    onDetailsChange: (String) -> Unit,
    showSuccess: Boolean,
    onDismissSuccess: () -> Unit,
    showError: Boolean,
    errorMessage: String,
    onDismissErr: () -> Unit,
    eventTitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onDismiss) { Text("Cancel") }
            // Disabled while isSubmitting so a second tap cannot send the report twice; the
            // half-alpha disabled color keeps the spinner visibly inactive.
            Button(
                onClick = onSubmit,
                enabled = !isSubmitting,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = AppColors.accent, disabledContentColor = AppColors.accent.copy(alpha = 0.5f))
            ) {
                if (isSubmitting) CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(16.dp), color = AppColors.accent)
                else Text("Report")
            }
        }
        // Only the form scrolls; the Cancel and Report row above it stays fixed.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 0.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSection(eventTitle)
            ReportReasonsSection(report, onReportChange)
            AdditionalDetailsSection(details, onDetailsChange)
            // With spacedBy this adds 24 + 24 dp, plus the 16 dp vertical padding, so 64 dp below
            // the details section.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Overlays for the submission result, anchored to the bottom of the sheet
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        if (showSuccess) ReportSuccessDialog(onDismissSuccess)
        // The two flags are checked independently; if both are true, the toast is drawn after, and
        // so over, the dialog.
        if (showError) ErrorToast(errorMessage, onDismissErr)
    }
}

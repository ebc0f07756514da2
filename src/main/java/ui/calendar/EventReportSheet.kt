/*
 * Renders a sheet for reporting an event: EventReportSheet keeps the chosen reason, the details
 * text and a missing-reason flag in remembered state and passes them, with callbacks, into the
 * stateless ReportEventSheetContent. That content shows a fixed cancel/report bar above a
 * scrolling column of header, reason list and details field, then overlays the success dialog or
 * error toast. Tapping report with no reason chosen raises the local flag instead of calling the
 * caller's onSubmit. The smaller composables own no state and only draw the values and callbacks
 * they receive.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppTypography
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
 * Holds no state of its own: the caller passes showError and errorMessage already resolved, so
 * this function only decides layout.
 */
@Composable
private fun ColumnScope.ReportEventSheetContent(
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    isSubmitting: Boolean,
    report: ReportReason?,
    onReportChange: (ReportReason) -> Unit,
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
            // Disabling the button while isSubmitting is true stops repeated taps from sending the
            // same report twice; the spinner takes the label's place until the caller clears the
            // flag.
            Button(
                onClick = onSubmit,
                enabled = !isSubmitting,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = AppColors.accent, disabledContentColor = AppColors.accent.copy(alpha = 0.5f))
            ) {
                if (isSubmitting) CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(16.dp), color = AppColors.accent)
                else Text("Report")
            }
        }
        // Only this inner column scrolls, so the cancel/report bar stays in view. The Spacer adds
        // 24dp and spacedBy adds another 24dp before it, leaving 48dp below the details field.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 0.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSection(eventTitle)
            ReportReasonsSection(report, onReportChange)
            AdditionalDetailsSection(details, onDetailsChange)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Overlays for the submission result, anchored to the bottom of the sheet
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // showSuccess and showError are checked separately, so if the caller sets both, the dialog
        // and the toast appear together.
        if (showSuccess) ReportSuccessDialog(onDismissSuccess)
        if (showError) ErrorToast(errorMessage, onDismissErr)
    }
}

/** Why an event or activity is reported; the description is the text stored as the reason. */
enum class ReportReason(val icon: ImageVector, val description: String) {
    SPAM(Icons.Filled.Block, "垃圾訊息或廣告"),
    INAPPROPRIATE(Icons.Filled.Warning, "不當內容"),
    MISLEADING(Icons.Filled.Info, "錯誤或誤導的資訊"),
    HARASSMENT(Icons.Filled.Report, "騷擾或仇恨言論"),
    OTHER(Icons.Filled.MoreHoriz, "其他")
}

/**
 * The report sheet: a reason and optional details, sent through onSubmit(reason, details). The
 * caller runs the report and tells the outcome back through isSubmitting, showSuccess and
 * errorMessage; onDismissResult closes the outcome.
 */
@Composable
fun ColumnScope.EventReportSheet(
    eventTitle: String,
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
    isSubmitting: Boolean = false,
    showSuccess: Boolean = false,
    errorMessage: String? = null,
    onDismissResult: () -> Unit = {}
) {
    // Because these values are remembered, the selection and typed details survive recomposition.
    // They are lost only when the sheet leaves composition.
    var report by remember { mutableStateOf<ReportReason?>(null) }
    var details by remember { mutableStateOf("") }
    // Set only by a submit with no reason chosen. It lets the sheet show its own prompt without
    // needing the caller.
    var missingReason by remember { mutableStateOf(false) }
    ReportEventSheetContent(
        onDismiss = onDismiss,
        onSubmit = { report?.let { onSubmit(it.description, details) } ?: run { missingReason = true } },
        isSubmitting = isSubmitting,
        report = report,
        onReportChange = { report = it },
        details = details,
        onDetailsChange = { details = it },
        showSuccess = showSuccess,
        onDismissSuccess = onDismissResult,
        showError = errorMessage != null || missingReason,
        errorMessage = errorMessage ?: "請選擇回報原因",
        onDismissErr = { missingReason = false; onDismissResult() },
        eventTitle = eventTitle
    )
}

@Composable
fun HeaderSection(eventTitle: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("回報「$eventTitle」", style = AppTypography.title, color = AppColors.textPrimary)
        Text("請選擇回報原因", style = AppTypography.caption, color = AppColors.textSecondary)
    }
}

@Composable
fun ReportReasonsSection(selected: ReportReason?, onSelect: (ReportReason) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The rows follow the enum's declaration order. A row is highlighted when its reason
        // equals the current selection, so at most one row is highlighted.
        ReportReason.values().forEach { reason ->
            ReportReasonRow(reason, reason == selected) { onSelect(reason) }
        }
    }
}

@Composable
fun ReportReasonRow(reason: ReportReason, selected: Boolean, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = if (selected) AppColors.accent.copy(alpha = 0.12f) else Color.Transparent,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
    ) {
        Row { ReportReasonRowContent(reason, selected) }
    }
}

@Composable
fun AdditionalDetailsSection(details: String, onDetailsChange: (String) -> Unit) {
    // The field sets no length or content limit. Whatever it holds is sent unchanged as the
    // details argument of onSubmit.
    OutlinedTextField(
        value = details,
        onValueChange = onDetailsChange,
        label = { Text("補充說明（選填）") },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    )
}

@Composable
fun ReportSuccessDialog(onDismiss: () -> Unit) {
    // Tapping outside the dialog and pressing its button both call the same onDismiss, so the
    // caller handles either path the same way.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("確定") } },
        text = { Text("感謝回報，我們會盡快審核") }
    )
}

@Composable
fun ErrorToast(message: String, onDismiss: () -> Unit) {
    // The toast has no timeout; it stays until it is tapped, and that tap calls onDismiss.
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = AppColors.warning,
        modifier = Modifier.padding(16.dp).clickable(onClick = onDismiss)
    ) {
        Text(message, color = Color.White, style = AppTypography.body, modifier = Modifier.padding(12.dp))
    }
}

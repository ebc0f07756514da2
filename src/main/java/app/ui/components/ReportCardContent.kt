/*
 * Renders a report form with a title, a required reason field, an optional detail field, and
 * cancel and submit buttons. The text and the submitting flag live in MutableState objects owned
 * by the caller. Each keystroke writes into selectedReason or reasonDetail, which recomposes the
 * counters and the submit button's enabled state. Cancel goes straight to onDismiss, while submit
 * hands the ids, context, callbacks and all three states to scope.LaunchedEffectCoroutine.
 */
package app.ui.components

import app.ui.theme.AppColors.Primary
import app.ui.theme.AppColors.TextPrimary
import app.ui.theme.AppColors.TextSecondary
import app.ui.theme.AppColors.border as BorderColor
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppTypography

/**
 * Declared on ColumnScope so it can sit directly inside column content such as a Card, though it
 * lays out its own inner Column. The caller must keep the same MutableState instances across
 * recompositions, or the typed text resets.
 */
@Composable
fun ColumnScope.ReportCardContent(
    selectedReason: MutableState<String>,
    reasonDetail: MutableState<String>,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    contentId: String,
    reportedUserId: String,
    onReportSuccess: () -> Unit,
    context: Context,
    isSubmitting: MutableState<Boolean>
) {
    // The outer column pads 16dp on every side and stacks the sections from the top, aligned to
    // the start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = "檢舉內容",
            color = TextPrimary,
            style = AppTypography.headline
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "請告訴我們這個內容違反了哪些規則",
            color = TextSecondary,
            style = AppTypography.body
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Reason input
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "檢舉原因",
                color = TextPrimary,
                style = AppTypography.label
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The field is controlled: it shows selectedReason and writes every edit back into it,
            // so that state holds the only copy of the text.
            OutlinedTextField(
                value = selectedReason.value,
                onValueChange = { selectedReason.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(
                        text = "請輸入檢舉原因",
                        color = TextSecondary
                    )
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Primary,
                    unfocusedBorderColor = BorderColor
                )
            )

            // The count is recomputed from the current text on each recomposition, so a reason of
            // "spam" shows 4/100.
            Text(
                text = "${selectedReason.value.length}/100",
                modifier = Modifier
                    .align(Alignment.End),
                color = TextSecondary,
                style = AppTypography.caption
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Detail input
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "詳細說明（選填）",
                color = TextPrimary,
                style = AppTypography.label
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The fixed 120dp height combined with maxLines = 5 keeps the box a constant size;
            // longer text scrolls inside it instead of growing the box.
            OutlinedTextField(
                value = reasonDetail.value,
                onValueChange = { reasonDetail.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                placeholder = {
                    Text(
                        text = "請描述具體原因（最多500字）",
                        color = TextSecondary
                    )
                },
                maxLines = 5,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Primary,
                    unfocusedBorderColor = BorderColor
                )
            )

            // This counter works the same way for the detail text out of 500. An empty detail
            // shows 0/500 and has no effect on whether submit is enabled.
            Text(
                text = "${reasonDetail.value.length}/500",
                modifier = Modifier
                    .align(Alignment.End),
                color = TextSecondary,
                style = AppTypography.caption
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel only calls onDismiss and leaves both text states as they are, so reusing the
            // same state objects shows the earlier input again.
            TextButton(onClick = onDismiss) {
                Text("取消")
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The click passes every input, including isSubmitting, to
            // scope.LaunchedEffectCoroutine; this composable never sets isSubmitting itself and
            // only reads it. The button is enabled only when the trimmed reason is non-empty and
            // no submission is in progress. For example, "  " keeps it disabled, while "spam" with
            // isSubmitting false enables it.
            Button(
                onClick = {
                    scope.LaunchedEffectCoroutine(contentId, reportedUserId, onReportSuccess, context, isSubmitting, reasonDetail, selectedReason)
                },
                enabled = selectedReason.value.trim().isNotEmpty() && !isSubmitting.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Primary
                )
            ) {
                Text("提交檢舉")
            }
        }
    }
}

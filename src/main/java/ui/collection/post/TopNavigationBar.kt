/*
 * Lays out a full-width row with a cancel button at the start, the title in the middle and a
 * publish button at the end. It only forwards taps to onCancel and onPublish. The caller's
 * canPublish and isProcessing decide whether publish is enabled and what its label shows.
 */
package ui.collection.post

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 頂部導航欄 - 取消、標題和發布按鈕
 */
@Composable
internal fun TopNavigationBar(
    onCancel: () -> Unit,
    onPublish: () -> Unit,
    canPublish: Boolean,
    isProcessing: Boolean
) {
    // With SpaceBetween the gaps on each side of the title are equal, so the title is centered
    // only when both buttons are the same width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 取消按鈕
        TextButton(onClick = onCancel) {
            // The cancel button stays enabled even while processing.
            Text(
                text = "取消",
                style = AppTypography.button,
                color = AppColors.textSecondary
            )
        }

        // 標題
        Text(
            text = "建立貼文",
            style = AppTypography.title.copy(
                fontSize = 18.sp
            ),
            color = AppColors.textPrimary
        )

        // 發布按鈕
        TextButton(
            onClick = onPublish,
            enabled = canPublish && !isProcessing
        ) {
            // Publish is disabled while processing even when canPublish is true, and its label
            // then shows the spinner. isActive receives canPublish alone, so when canPublish is
            // false the text is grey.
            PublishButtonLabel(isProcessing = isProcessing, isActive = canPublish)
        }
    }
}

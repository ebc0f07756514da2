/*
 * Draws a fixed, full-width heading with its content centered: a bold title above a smaller
 * subtitle in the secondary text color.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppColors

/**
 * Takes no parameters, so the text cannot change. Because the Column fills the parent's width, the
 * centering is measured across that full width.
 */
@Composable
fun UploadCardTitleContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "上傳小卡",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = "一起為社群共建最完整的小卡圖鑑吧！",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )
    }
}

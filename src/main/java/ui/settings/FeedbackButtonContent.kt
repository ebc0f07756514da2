/*
 * Fills the wish button's row with a white progress spinner while a submission is running, and
 * otherwise with an icon, an 8 dp gap and the label text. Because it reads uiState.value, the
 * content switches on its own whenever the submitting flag changes.
 */
package ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 按鈕內容組件
 * 根據提交狀態顯示不同內容
 * 
 * @param uiState 回饋 UI 狀態
 */
@Composable
internal fun RowScope.FeedbackButtonContent(uiState: State<FeedbackUiState>) {
    // Only isSubmitting decides the branch; the subject and message text do not affect what is
    // drawn here.
    if (uiState.value.isSubmitting) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // No content description is given, since the text beside the icon carries the button's
        // meaning.
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "許願",
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/*
 * Stacks a fixed login-error title above the caller-supplied message in a centered column with 16
 * dp inner padding. The message string is shown exactly as passed. An empty string leaves only the
 * title and its 8 dp bottom gap visible.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.ink

/**
 * 錯誤訊息內容
 * 功能：顯示錯誤標題和描述
 */
@Composable
fun ErrorMessageContent(errorMessage: String) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "登入錯誤",
            color = AppColors.warning,
            style = AppTypography.errorTitleStyle,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // Center alignment matters when a long message wraps, because the column centers only the
        // text block, not each line.
        Text(
            text = errorMessage,
            color = ink, // on ErrorCardContent's white card in either theme
            style = AppTypography.errorMessageStyle,
            textAlign = TextAlign.Center
        )
    }
}

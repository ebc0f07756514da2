package ui.groupdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTypography

/**
 * Retry button label composable
 *
 * 重試按鈕標籤可組合函數
 */
val RetryButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "重試",
        color = Color.White,
        style = AppTypography.buttonStyle
    )
}

/*
 * Draws the inside of the sign-in button as a centered row that switches on a single Boolean
 * state. False shows a "G" glyph followed by the sign-in label. True swaps the glyph for a small
 * spinner and the label for a signing-in text. Reading loadingState.value during composition makes
 * the row recompose each time that state changes.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 登入按鈕內容（Google 樣式）
 * 根據狀態顯示不同內容：G 圖標+文字 或 載入指示器+文字
 */
@Composable
fun SignInButtonContent(loadingState: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (loadingState.value) {
            // The spinner has no end padding, so while loading it sits directly against the label.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.border,
                strokeWidth = 2.dp
            )
        } else {
            // The glyph applies errorTitleStyle's font size on top of buttonStyle, so it renders
            // at a different size than the label; its 8 dp end padding separates the two.
            Text(
                text = "G",
                color = AppColors.surface,
                style = AppTypography.buttonStyle.copy(
                    fontSize = AppTypography.errorTitleStyle.fontSize
                ),
                modifier = Modifier.padding(end = 8.dp)
            )
        }
        Text(
            text = if (loadingState.value) "登入中..." else "使用 Google 登入",
            color = AppColors.border,
            style = AppTypography.buttonStyle
        )
    }
}

/*
 * Draws a rounded input background on a box capped at 280dp wide and centres its content. The hint
 * is composed only while the text is empty. The caller's field is composed after the hint, so the
 * two overlap in the same box.
 */
package ui.collection.album

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * 相簿名稱輸入框的裝飾區塊。名稱為空時顯示置中的佔位文字，
 * 並在其上繪製文字欄位。
 */
@Composable
fun AlbumNamePlaceholder(
    text: String,
    innerTextField: @Composable () -> Unit,
) {
    // The background is applied before the padding, so the rounded fill also covers the 16dp inset
    // around the content.
    Box(
        modifier =
            Modifier
                .widthIn(max = 280.dp) // 最大寬度 = 280dp
                .background(AppColors.inputBackground(), RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The check is exact, so a name made only of spaces still hides the hint.
        if (text.isEmpty()) {
            Text(
                text = "收藏冊名稱",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.textHint(),
                textAlign = TextAlign.Center,
            )
        }
        // 於佔位文字之上繪製文字欄位
        innerTextField()
    }
}

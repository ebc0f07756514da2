/*
 * Wraps a text field's inner field in a rounded box capped at 280dp wide and shows a centered
 * placeholder while the field is empty; the caller supplies the current text and invokes the
 * instance as the field's decoration.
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
 * 名稱輸入框 decoration：中央對齊、限寬 280dp、placeholder「收藏冊名稱」。
 */
class AlbumNameFieldDecoration(
    private val text: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(AppColors.backgroundLight, RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The placeholder appears only when text is exactly empty, so a name made only of
            // spaces hides it.
            if (text.isEmpty()) {
                Text(
                    text = "收藏冊名稱",
                    color = AppColors.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // This is called after the placeholder, so the editable field is drawn on top of it
            // within the centered Box.
            innerTextField()
        }
    }
}

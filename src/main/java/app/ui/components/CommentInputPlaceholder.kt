/*
 * Decoration content for a comment input field: a full-width box, vertically centred at the start,
 * that overlays a hint on the field while the text is empty.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 評論輸入框內部內容
 * @description 輸入為空時顯示提示文字，並繪製輸入框本體
 */
class CommentInputPlaceholder(
    private val replyTo: String?,
    private val inputText: MutableState<String>
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            if (inputText.value.isEmpty()) {
                // A non-null replyTo selects the reply hint; otherwise the general comment hint is
                // shown.
                Text(text = if (replyTo != null) "回覆..." else "留言...", color = AppColors.textSecondary, style = AppTypography.body)
            }
            // Called on every recomposition, after the hint, so the editable field is drawn even
            // while the hint shows.
            innerTextField()
        }
    }
}

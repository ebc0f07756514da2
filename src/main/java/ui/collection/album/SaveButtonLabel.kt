/*
 * Builds the save button's text, switching to an updating label while isEditing and dimming it
 * when saving is not possible.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * 儲存按鈕內容：更新中 / 儲存文字 + 顏色狀態。
 */
class SaveButtonLabel(
    private val isEditing: Boolean,
    private val albumName: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        val label = if (isEditing) "更新中..." else "儲存"
        // The name must be non-blank: "  A " trims to "A" and enables the label, "   " does not;
        // when disabled the text is drawn at 40% alpha.
        val isEnabled = !isEditing && albumName.trim().isNotEmpty()
        Text(
            text = label,
            color = if (isEnabled) AppColors.surface else AppColors.surface.copy(alpha = 0.4f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

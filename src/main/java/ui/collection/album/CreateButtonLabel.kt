/*
 * Builds the action button's text from the current creation step, the creating flag and the
 * entered name.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
fun RowScope.CreateButtonLabel(
    alertBodyRes: AlbumCreationStep,
    isCreating: Boolean,
    name: String,
) {
    // Example: any step other than SETUP, with isCreating true, shows "創建中...".
    val actionLabel =
        when (alertBodyRes) {
            AlbumCreationStep.SETUP -> "下一步"
            else -> if (isCreating) "創建中..." else "創建"
        }
    // Only on PREVIEW is the text semibold, and it drops to 40% alpha while creating or when the
    // trimmed name is empty; "  " trims to empty.
    Text(
        text = actionLabel,
        fontSize = 16.sp,
        fontWeight = if (alertBodyRes == AlbumCreationStep.PREVIEW) FontWeight.SemiBold else FontWeight.Medium,
        color = if (alertBodyRes == AlbumCreationStep.PREVIEW && (isCreating || name.trim().isEmpty())) AppColors.accent.copy(alpha = 0.4f) else AppColors.accent,
    )
}

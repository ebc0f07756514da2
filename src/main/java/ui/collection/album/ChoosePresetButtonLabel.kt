/*
 * Draws a fixed medium-weight 16sp label in the theme's surface color, scoped to RowScope so it
 * can only be placed inside a Row, such as a button's content.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
fun RowScope.ChoosePresetButtonLabel() {
    Text(
        text = "從預設中選擇",
        color = AppColors.surface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}

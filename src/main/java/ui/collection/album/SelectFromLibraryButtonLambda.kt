/*
 * Supplies the content slot for a pick-from-gallery button as a single white, 16 sp, medium-weight
 * label. It uses plain Color.White instead of AppColors, so theme changes never affect it.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object SelectFromLibraryButtonLambda {
    val SELECT_FROM_LIBRARY_BUTTON_LAMBDA: @Composable RowScope.() -> Unit = {
        Text(
            text = "從圖庫中選擇",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

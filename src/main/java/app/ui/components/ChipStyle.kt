/*
 * Bundles a chip's text size, colors, padding and corner radius into an immutable value with two
 * shared presets.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * Style configuration for chips.
 */
data class ChipStyle(
    val fontSize: TextUnit = 12.sp,
    val textColor: Color = AppColors.primary,
    val backgroundColor: Color = AppColors.primary.copy(alpha = 0.1f),
    val horizontalPadding: Dp = 8.dp,
    val verticalPadding: Dp = 4.dp,
    val cornerRadius: Dp = 6.dp
) {
    companion object {
        val Default = ChipStyle()
        /**
         * Halves both default paddings, 8 to 4 dp and 4 to 2 dp, keeping every other value.
         */
        val Compact = ChipStyle(horizontalPadding = 4.dp, verticalPadding = 2.dp)
    }
}

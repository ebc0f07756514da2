/*
 * Draws a rounded, clickable chip whose fill, text color and font weight all switch on the
 * selected flag. Taps go straight to the caller's onClick, which must flip selection itself.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
fun FilterChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    val containerColor = if (selected) AppColors.accent() else AppColors.unselectedChip()
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = containerColor
    ) {
        // Padding sits on the text inside the Surface, so the chip grows around a label inset 16
        // dp horizontally and 8 dp vertically.
        Text(
            text = text,
            color = if (selected) AppColors.selectedChipText() else AppColors.unselectedChipText(),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/*
 * Draws a fixed 36 by 5 dp bar as a parameterless composable object. It uses the secondary text
 * colour at 30% alpha.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.util.roundedBackground

object SheetDragHandle : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // copy(alpha = 0.3f) changes only the transparency, so the bar follows whatever the theme
        // defines as the secondary text colour.
        Box(modifier = roundedBackground(2.5f, Modifier.width(36.dp).height(5.dp), AppColors.TextSecondary.copy(alpha = 0.3f)).padding(vertical = 8.dp))
    }
}

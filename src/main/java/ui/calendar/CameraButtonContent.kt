/*
 * Draws a 70 dp circular camera button that is white when selected and gray otherwise, with the
 * camera icon inset 16 dp.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CameraButtonContent(isSelected: Boolean) {
    Box(contentAlignment = Alignment.Center) {
        // The Surface gives both the circular clip and the fill color; no click handling is
        // attached here, so taps belong to whatever wraps this content.
        Surface(
            modifier = Modifier.size(70.dp),
            shape = CircleShape,
            color = if (isSelected) Color.White else Color.Gray,
            content = {
                Icon(
                    Icons.Default.CameraAlt,
                    contentDescription = "Camera",
                    modifier = Modifier.padding(16.dp)
                )
            }
        )
    }
}

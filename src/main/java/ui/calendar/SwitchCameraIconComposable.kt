/*
 * Draws a fixed 24 dp white front-camera icon centred in a Box, with a Chinese content
 * description; it takes no parameters and no click handler, so a caller must wrap it to make it
 * respond to taps.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraFront
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun SwitchCameraIconComposable() {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            imageVector = Icons.Default.CameraFront,
            contentDescription = "切換鏡頭",
            modifier = Modifier.size(24.dp),
            tint = AppColors.white
        )
    }
}

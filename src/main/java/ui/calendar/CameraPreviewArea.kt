/*
 * Sizes a square camera card from the available width and puts the camera view or the permission
 * prompt inside it.
 */
package ui.calendar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.camera.CameraController

/**
 * 相機內容區：圓角 Surface（邊長最多 350dp）+ CameraView（有權限）或授權提示（無權限）
 */
@Composable
fun BoxWithConstraintsScope.CameraPreviewArea(hasPermission: Boolean, camera: CameraController, delta: Float, scale: (Any?, Any?) -> Unit, maxScale: Float, onRequestPermission: () -> Unit) {
    // This leaves a 16dp margin on each side, capped at 350dp: a 300dp width gives 268dp, and a
    // 500dp width gives 350dp.
    val cardSize = minOf(maxWidth - 32.dp, 350.dp)
    // The 20dp corners match the clip on the camera view inside.
    Surface(modifier = Modifier.size(cardSize), shape = RoundedCornerShape(20.dp), color = Color.Gray.copy(0.2f)) {
        CameraPermissionPrompt(hasPermission, camera, delta, scale, maxScale, onRequestPermission)
    }
}

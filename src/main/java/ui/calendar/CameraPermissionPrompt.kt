/*
 * Shows either a live camera view or a screen asking for permission, depending on hasPermission.
 * With permission, an AndroidView from a remembered factory fills the space, is clipped to 20dp
 * corners, and passes pan, zoom and rotate gestures to TransformGestureSuspend with delta, content
 * and maxScale. Without permission, a centered column shows an icon, a message and a button that
 * calls onRequestPermission.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.CameraController
import app.ui.layout.LayoutHelpers
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 相機區塊內容：有權限→預覽；無權限→提示+授權按鈕
 */
@Composable
internal fun CameraPermissionPrompt(hasPermission: Boolean, rad: CameraController, delta: Float, content: (Any?, Any?) -> Unit, maxScale: Float, onRequestPermission: () -> Unit) =
    if (hasPermission) {
        // The key is rad, so the factory is rebuilt only when the controller changes and is reused
        // on plain recomposition.
        val factory = remember(rad) { CameraViewFactory(rad, 0) }
        // The pointerInput key is Unit, so the gesture detector starts once and is not restarted
        // when the arguments change.
        AndroidView(
            factory = factory,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .pointerInput(Unit) { TransformGestureSuspend(delta, content, maxScale) }
        )
    } else {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Default.CameraAlt, null, Modifier.size(48.dp), AppColors.white.copy(0.8f))
            // Two 16dp spacers separate the icon, the text and the button.
            LayoutHelpers.spacer(16f, Modifier)
            // The icon and the text both use white at 0.8 alpha.
            Text("需要相機權限來拍照", color = AppColors.white.copy(0.8f), textAlign = TextAlign.Center, style = AppTypography.body)
            LayoutHelpers.spacer(16f, Modifier)
            // The button's label comes from GroupCardComposables.lambda37.
            Button(onRequestPermission, content = GroupCardComposables.lambda37, colors = ButtonDefaults.buttonColors(containerColor = AppColors.surface))
        }
    }

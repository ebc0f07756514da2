package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pinch and pan of the full-screen image: zoom stays between 1x and 3x, at 1x both offsets are
 * zero, and panning is limited to half the overflow of the zoomed content on each axis.
 */
fun TransformGestureInput(
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures { _, pan, zoom, _ ->
        scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 3f)
        if (scale.floatValue <= 1f) {
            offsetX.floatValue = 0f
            offsetY.floatValue = 0f
        } else {
            val maxX = (scale.floatValue - 1f) * size.width / 2
            val maxY = (scale.floatValue - 1f) * size.height / 2
            offsetX.floatValue = (offsetX.floatValue + pan.x).coerceIn(-maxX, maxX)
            offsetY.floatValue = (offsetY.floatValue + pan.y).coerceIn(-maxY, maxY)
        }
    }
}

/** Double tap on the full-screen image: back to 1x when zoomed, else zoom to 2x. */
fun TapGestureInput(
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onDoubleTap = {
        if (scale.floatValue > 1f) {
            scale.floatValue = 1f
            offsetX.floatValue = 0f
            offsetY.floatValue = 0f
        } else {
            scale.floatValue = 2f
        }
    })
}

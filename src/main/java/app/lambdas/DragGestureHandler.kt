/*
 * Lets the user drag the four corner handles of a crop quad. A drag is tracked only when it starts
 * within 60 dp of a handle. From then on dragOriginState follows the finger, with Offset.Zero
 * meaning no drag is active. Each move shifts whichever handle is nearest that origin.
 */
package app.lambdas

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import android.graphics.Bitmap

internal suspend fun PointerInputScope.DragGestureHandler(
    density: Density,
    cornerTopLeftState: MutableState<Offset>,
    cornerTopRightState: MutableState<Offset>,
    cornerBottomRightState: MutableState<Offset>,
    cornerBottomLeftState: MutableState<Offset>,
    dragOriginState: MutableState<Offset>,
    activeCornerState: MutableState<Int>,
    imageBitmapState: MutableState<Bitmap?>
) {
    detectDragGestures(
        onDragStart = { touch ->
            val touchSizePx = with(density) { 60.dp.toPx() }
            // Track the drag only when it starts on one of the corner handles
            val onCorner = listOf(
                cornerTopLeftState,
                cornerTopRightState,
                cornerBottomRightState,
                cornerBottomLeftState
            ).any { (touch - it.value).getDistance() < touchSizePx }
            dragOriginState.value = if (onCorner) touch else Offset.Zero
        },
        onDragEnd = {
            dragOriginState.value = Offset.Zero
            activeCornerState.value = 0
        },
        onDrag = { change, dragAmount ->
            val origin = dragOriginState.value
            if (origin != Offset.Zero && imageBitmapState.value != null) {
                // Consuming the change keeps other gesture handlers from acting on a handle drag.
                change.consume()
                // Move the corner handle closest to the current drag position
                val corner = listOf(
                    cornerTopLeftState,
                    cornerTopRightState,
                    cornerBottomRightState,
                    cornerBottomLeftState
                ).minBy { (it.value - origin).getDistance() }
                corner.value += dragAmount
                dragOriginState.value = origin + dragAmount
            }
        }
    )
}

/*
 * Draws a crop overlay: a quadrilateral set by four corner states, with the area outside it dimmed
 * by 50% black, a 2 dp accent border, and circular handles at each corner. On the first draw with
 * nonzero width, it records the canvas size and places the corners 10% of the width in from the
 * edges. Later draws reuse whatever the corner states hold, so other code can move the corners
 * between frames. Mode 0 opens the hole by erasing it with a DstOut blend, and any other mode
 * clips the dim rectangle to the outside of the path.
 */
package app.lambdas

import app.ui.theme.AppColors
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

class QuadOverlayDrawer(
    val initialized: MutableState<Boolean>,
    val canvasSize: MutableState<Size>,
    val topLeft: MutableState<Offset>,
    val topRight: MutableState<Offset>,
    val bottomLeft: MutableState<Offset>,
    val bottomRight: MutableState<Offset>,
    val mode: Int
) : Function1<androidx.compose.ui.graphics.drawscope.DrawScope, kotlin.Unit> {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        when (mode) {
            0 -> {
                // The width check skips zero-size layouts, and initialized makes the setup happen
                // once; for example, a 1000×800 canvas gets corners at (100,100), (900,100),
                // (100,700) and (900,700).
                if (!initialized.value && scope.size.width > 0) {
                    canvasSize.value = scope.size
                    // Both the horizontal and the vertical inset come from the width.
                    val padding = scope.size.width * 0.1f
                    topLeft.value = Offset(padding, padding)
                    topRight.value = Offset(scope.size.width - padding, padding)
                    bottomLeft.value = Offset(padding, scope.size.height - padding)
                    bottomRight.value = Offset(scope.size.width - padding, scope.size.height - padding)
                    initialized.value = true
                }
    
                // The order top-left, top-right, bottom-right, bottom-left traces the outline; any
                // other order would give crossing edges.
                val path =
                    Path().apply {
                        moveTo(topLeft.value.x, topLeft.value.y)
                        lineTo(topRight.value.x, topRight.value.y)
                        lineTo(bottomRight.value.x, bottomRight.value.y)
                        lineTo(bottomLeft.value.x, bottomLeft.value.y)
                        close()
                    }
    
                // Dim the canvas, then punch the cropping area out of the overlay
                val canvas = scope.drawContext.canvas
                // save and restore bracket the dim-and-erase pair, and DstOut clears the dimmed
                // pixels wherever the opaque path is drawn, which leaves the hole.
                canvas.save()
                scope.drawRect(color = Color.Black.copy(alpha = 0.5f), topLeft = Offset.Zero, size = scope.size)
                scope.drawPath(path = path, color = Color.Black, blendMode = BlendMode.DstOut)
                canvas.restore()
    
                // The border and handles are drawn after restore, so they sit above the dimming
                // and the erase does not affect them.
                scope.drawPath(path = path, color = AppColors.accent, style = Stroke(width = with(scope) { 2.dp.toPx() }))
                // Each handle is a 10 dp white disc with an 8 dp accent disc on top of it, which
                // leaves a 2 dp white ring.
                listOf(topLeft.value, topRight.value, bottomLeft.value, bottomRight.value).forEach { corner ->
                    scope.drawCircle(color = Color.White, radius = with(scope) { 10.dp.toPx() }, center = corner)
                    scope.drawCircle(color = AppColors.accent, radius = with(scope) { 8.dp.toPx() }, center = corner)
                }
            }
            else -> {
                // Does the same one-time corner setup as mode 0, with the width and height kept in
                // locals.
                if (!initialized.value && scope.size.width > 0) {
                    canvasSize.value = scope.size
                    val w = scope.size.width
                    val h = scope.size.height
                    val padding = w * 0.1f
                    topLeft.value = Offset(padding, padding)
                    topRight.value = Offset(w - padding, padding)
                    bottomLeft.value = Offset(padding, h - padding)
                    bottomRight.value = Offset(w - padding, h - padding)
                    initialized.value = true
                }
    
                // Create the path for the cropping area (the "hole")
                val path =
                    Path().apply {
                        moveTo(topLeft.value.x, topLeft.value.y)
                        lineTo(topRight.value.x, topRight.value.y)
                        lineTo(bottomRight.value.x, bottomRight.value.y)
                        lineTo(bottomLeft.value.x, bottomLeft.value.y)
                        close()
                    }
    
                // Dim everything outside the cropping area
                scope.clipPath(path, ClipOp.Difference) {
                    // Because of the Difference clip, this rectangle only covers the area outside
                    // the quad, so the hole is never painted and no blend mode is needed.
                    scope.drawRect(
                        color = Color.Black.copy(alpha = 0.5f),
                        topLeft = Offset.Zero,
                        size = scope.size
                    )
                }
    
                // Now draw the border
                scope.drawPath(
                    path = path,
                    color = AppColors.accent,
                    style = Stroke(width = with(scope) { 2.dp.toPx() })
                )
    
                // Draw the corner handles
                listOf(topLeft.value, topRight.value, bottomLeft.value, bottomRight.value).forEach { corner ->
                    scope.drawCircle(
                        color = Color.White,
                        radius = with(scope) { 10.dp.toPx() },
                        center = corner
                    )
                    scope.drawCircle(
                        color = AppColors.accent,
                        radius = with(scope) { 8.dp.toPx() },
                        center = corner
                    )
                }
            }
        }
    }
}

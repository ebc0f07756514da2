/*
 * Applies and toggles a zoom transform held in three shared float states. An instance with kind 0
 * copies scale and offsets onto a GraphicsLayerScope. Any other kind takes an Offset and switches
 * between 2x and reset. Because both kinds use the same MutableFloatStates, a toggle changes what
 * the layer applies on its next run.
 */
package app.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsStateUpdater(
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val kind: Int,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // If kind 0 is given anything other than a GraphicsLayerScope, this cast throws
                // ClassCastException.
                val application = p1 as GraphicsLayerScope
                application.apply {
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                    translationX = offsetX.floatValue
                    translationY = offsetY.floatValue
                }
            }
            else -> {
                // The Offset is only cast. Its position plays no part in the result.
                p1 as Offset
                // Toggle between zoomed-in (2x) and reset (1x, centered)
                var targetScale = 1.0f
                // For example, scale 1.5 resets both offsets to 0 and sets the scale to 1. Scale
                // 1.0 sets the scale to 2 and leaves the offsets as they are.
                if (scale.floatValue > 1.0f) {
                    offsetX.floatValue = 0.0f
                    offsetY.floatValue = 0.0f
                } else {
                    targetScale = 2.0f
                }
                scale.floatValue = targetScale
            }
        }
    }
}

/*
 * Shifts a graphics layer up by offsetY. Both kinds negate it, so 40f gives translationY -40f.
 */
package app.seriesdetail

import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslationYLayer(
    val offsetY: Float,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> scope.translationY = -offsetY
            else -> scope.translationY = -offsetY
        }
    }
}

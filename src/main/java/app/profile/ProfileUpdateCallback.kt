/*
 * Serves several UI handlers from one callback, chosen by caseIndex. Each case casts the incoming
 * value to the type it expects and writes two shared MutableState slots whose meaning changes per
 * case. Those meanings are a payload with a flag, scale and pan for a graphics layer, or a zoom
 * level with camera preview data. A value of the wrong type throws on the cast, and a null state
 * throws on !!.
 */
package app.profile

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.camera.CameraPreviewData
import app.lambdas.CardDetectionView

private class ProfileUpdateCallback(
    private val valueState: androidx.compose.runtime.MutableState<kotlin.Any?>?,
    private val secondaryState: androidx.compose.runtime.MutableState<kotlin.Any?>?,
    private val caseIndex: Int
) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit> {
    override operator fun invoke(value: kotlin.Any?) {
        // Cases 0, 1, 5 and 7 store the payload and set the flag to false, false, false and true;
        // case 2 reverses the slots, writing false first and the error text second.
        when (caseIndex) {
            0 -> {
                // A null Uri changes neither state.
                var it = value as android.net.Uri?
                it?.let {
                    valueState!!.value = it
                    secondaryState!!.value = false
                }
            }
            1 -> {
                var fandoms = value as List<*>
                valueState!!.value = fandoms
                secondaryState!!.value = false
            }
            2 -> {
                var error = value as String
                valueState!!.value = false
                secondaryState!!.value = error
            }
            3 -> {
                val scope = value as GraphicsLayerScope
                // Both axes get the same scale, and the pan comes from the Offset held in the
                // second slot.
                scope.scaleX = (valueState!!.value as kotlin.Number).toFloat()
                scope.scaleY = (valueState!!.value as kotlin.Number).toFloat()
                scope.translationX = (secondaryState!!.value as androidx.compose.ui.geometry.Offset).x
                scope.translationY = (secondaryState!!.value as androidx.compose.ui.geometry.Offset).y
            }
            4 -> {
                // Toggles the scale: 1.5 goes back to 1 and 1 goes to 2, and the pan resets to
                // zero either way.
                var it = value as androidx.compose.ui.geometry.Offset?
                valueState!!.value = if ((valueState!!.value as kotlin.Number).toFloat() > 1f) 1f else 2f
                secondaryState!!.value = androidx.compose.ui.geometry.Offset.Zero
            }
            5 -> {
                var presetUrl = value as String
                valueState!!.value = presetUrl
                secondaryState!!.value = false
            }
            6 -> {
                var imageBytes = value as ByteArray
                valueState!!.value = imageBytes
                CardDetectionView.setFlagValue(secondaryState, true)
            }
            7 -> {
                val url = value as String
                valueState!!.value = url
                secondaryState!!.value = true
            }
            else -> {
                var raw = value as Float
                // Clamped to the 1 to 10 range, so 12.5 becomes 10 and 0.5 becomes 1; the clamped
                // value is what reaches the preview callback, if one is set.
                valueState!!.value = raw.coerceIn(1f, 10f)
                (secondaryState!!.value as CameraPreviewData?)?.callback?.onZoomChanged((valueState!!.value as kotlin.Number).toFloat())
            }
        }
    }
}

/*
 * Publishes a finished crop to Compose state: it stores the received bytes, marks the crop as
 * done, and clears the busy and failed flags, so observers see a completed, successful result.
 */
package app.lambdas

import androidx.compose.runtime.MutableState

class CropResultHandler(
    val croppedData: MutableState<ByteArray?>,
    val cropDone: MutableState<Boolean>,
    val busy: MutableState<Boolean>,
    val failed: MutableState<Boolean>,
    val mode: Int
) : Function1<ByteArray, Unit> {
    override fun invoke(bytes: ByteArray) {
        // Both mode branches make the same four assignments, so the value of mode does not change
        // the outcome.
        when (mode) {
            0 -> {
                croppedData.value = bytes
                cropDone.value = true
                busy.value = false
                failed.value = false
            }
            else -> {
                croppedData.value = bytes
                cropDone.value = true
                busy.value = false
                failed.value = false
            }
        }
    }
}

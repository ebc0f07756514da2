/*
 * Runs DecodeBitmapFallbackCoroutine with the image bytes and result state on the IO dispatcher,
 * keeping that work off the caller's thread.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProcessCapturedImage(
    imageBytes: ByteArray,
    resultState: MutableState<Bitmap?>
) {
    withContext(Dispatchers.IO) {
        DecodeBitmapFallbackCoroutine(imageBytes, resultState)
    }
}

/*
 * Suspending helper that snapshots a graphics layer into an Android bitmap at most once, gated by
 * two caller-owned state holders.
 */
package ui.collection.album

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.delay

/**
 * 需要擷取且尚未有點陣圖時，等待 200 毫秒後
 * 將圖層快照為點陣圖並存入 [capturedBitmap]。
 */
suspend fun CoverBitmapCapture(
    graphicsLayer: GraphicsLayer,
    shouldCapture: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>,
) {
    // Once a bitmap is stored, later calls do nothing and keep the first capture.
    if (shouldCapture.value && capturedBitmap.value == null) {
        delay(200)
        try {
            // On failure the bitmap stays null and shouldCapture is untouched, so a later call
            // tries again.
            capturedBitmap.value = graphicsLayer.toImageBitmap().asAndroidBitmap()
        } catch (e: Exception) {
            // 擷取失敗時略過
        }
    }
}

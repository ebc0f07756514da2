/*
 * Reads a picked image's bytes through the content resolver, waits, then stores them in
 * imageState. Any failure except cancellation shows an error toast and leaves imageState
 * unchanged.
 */
package app.ui.imagesearch

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.collection.LogLevel
import app.collection.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 圖片載入協程邏輯
 */
class LoadImageCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val imageState: MutableState<ArtistDetailState?>,
) {
    suspend operator fun invoke() {
        try {
            val inputStream =
                context.contentResolver.openInputStream(uri)
            val imageBytes = inputStream?.readBytes()
            inputStream?.close()

            // If openInputStream returned null, it stops here with no toast and no state change.
            if (imageBytes == null) return

            delay(700) // Short delay

            imageState.value = ArtistDetailState(imageBytes)
        } catch (e: CancellationException) {
            // Rethrown so cancellation, for example during the delay, stops the load without a
            // toast.
            throw e
        } catch (e: Exception) {
            Logger.showToast(
                "無法載入選擇的圖片",
                LogLevel.ERROR,
            )
        }
    }
}

/** A picked photo's bytes, waiting in the crop view (CardDetectionViewWithImage) of the image search screen. */
class ArtistDetailState(val cardId: ByteArray)

/*
 * Receives downloaded image bytes and writes them, with a format label, into Compose states
 * supplied by the caller, then marks loading as done. With kind 0 the bytes are always labelled
 * gif. Any other kind detects the format from header bytes and drops images larger than 10 MB.
 */
package ui.chat

import android.util.Log
import androidx.compose.runtime.MutableState

/**
 * It implements (ByteArray) -> Unit, so an instance can be passed wherever a plain byte callback
 * is expected.
 */
class GifLoadCallback(
    private val imageBytesState: MutableState<ByteArray?>,
    private val imageTypeState: MutableState<String>,
    private val loadedState: MutableState<Boolean>,
    private val kind: Int
) : (ByteArray) -> Unit {
    override fun invoke(imageData: ByteArray) {
        when (kind) {
            0 -> {
                imageBytesState.value = imageData
                imageTypeState.value = "gif"
                setBooleanState(loadedState, true)
            }

            else -> {
                // Detect the image format from its leading magic bytes
                val imageType = when {
                    // Arrays shorter than 12 bytes are labelled jpg outright, so every later
                    // branch only sees at least 12 bytes.
                    imageData.size < 12 -> "jpg"
                    imageData.size >= 6 && imageData.sliceArray(0..5).let {
                        val gif87aBytes = "GIF87a".toByteArray(Charsets.UTF_8)
                        val gif89aBytes = "GIF89a".toByteArray(Charsets.UTF_8)
                        it.contentEquals(gif87aBytes) || it.contentEquals(gif89aBytes)
                    } -> "gif"

                    imageData.size >= 8 && imageData.sliceArray(0..7)
                        .contentEquals(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) -> "png"

                    imageData.size >= 2 && imageData[0] == (-1).toByte() && imageData[1] == (-40).toByte() -> "jpg"
                    // WebP needs RIFF in bytes 0 to 3 and WEBP in bytes 8 to 11. Any other
                    // unmatched header falls back to jpg.
                    imageData.size >= 12 -> {
                        val riffHeader = imageData.sliceArray(0..3)
                        val webpHeader = imageData.sliceArray(8..11)
                        val riffBytes = "RIFF".toByteArray(Charsets.UTF_8)
                        val webpBytes = "WEBP".toByteArray(Charsets.UTF_8)
                        if (riffHeader.contentEquals(riffBytes) && webpHeader.contentEquals(webpBytes)) "webp" else "jpg"
                    }

                    else -> "jpg"
                }

                // Only accept images up to 10 MB
                if (imageData.size <= 10 * 1024 * 1024) {
                    imageBytesState.value = imageData
                    imageTypeState.value = imageType
                    setBooleanState(loadedState, true)
                } else {
                    // Oversized data is only logged, and the bytes, type and loaded states all
                    // keep their previous values.
                    Log.e("ChatRoomScreen", "Image size exceeds limit")
                }
            }
        }
    }
}

/*
 * Encodes a picked bitmap into bytes and stores the bitmap, the bytes and the MIME type in the
 * upload editor's state. invoke raises hasImageChanged while it works, picks the encoding from the
 * MIME type and compresses into memory. It then writes the results and lowers the flag in a single
 * update. If an exception is thrown, the flag is lowered and an error message is set, and the
 * earlier image fields are left as they were.
 */
package ui.calendar

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.update

/**
 * Compresses a selected image bitmap and updates the editor preview state.
 */
internal class CompressImageJob(
    private val viewModel: UploadEventActivityViewModel,
    private val mimeType: String,
    private val bitmap: android.graphics.Bitmap
) {
    operator fun invoke() {
        try {
            viewModel.uiState.update { it.copy(hasImageChanged = true) }
            val outputStream = ByteArrayOutputStream()
            // Any MIME type other than PNG or WebP is encoded as JPEG, yet the original MIME
            // string is what gets stored in state.
            val compressFormat = when (mimeType) {
                "image/png" -> android.graphics.Bitmap.CompressFormat.PNG
                "image/webp" -> android.graphics.Bitmap.CompressFormat.WEBP
                else -> android.graphics.Bitmap.CompressFormat.JPEG
            }

            // PNG is lossless, so it always gets 100; the lossy formats use 85.
            val quality = if (compressFormat == android.graphics.Bitmap.CompressFormat.PNG) 100 else 85

            bitmap.compress(compressFormat, quality, outputStream)
            val compressedBytes = outputStream.toByteArray()

            viewModel.uiState.update {
                it.copy(
                    selectedImageBitmap = bitmap,
                    selectedImageData = compressedBytes,
                    selectedImageContentType = mimeType,
                    hasImageChanged = false
                )
            }
            Log.d("UploadEventActivityViewModel", "Image updated successfully, size: ${compressedBytes.size} bytes")

        } catch (e: Exception) {
            Log.e("UploadEventActivityViewModel", "Error processing image", e)
            viewModel.uiState.update { it.copy(hasImageChanged = false, errorMessage = "圖片處理失敗：${e.message}") }
        }
    }
}

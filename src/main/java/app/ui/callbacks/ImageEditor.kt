/*
 * Holds the form state for creating a card and turns it into an upload. Each setter replaces part
 * of the immutable state held in a MutableStateFlow, clears any error and runs validate() on the
 * copy, and the UI observes the read-only ui flow. uploadCard takes a snapshot of that state and
 * checks the form. It then converts the front image and the optional back image to JPEG bytes and
 * uploads them through FileUploadService. Finally it passes the returned URLs to
 * CollectionRepository to create the card. The companion helpers decode, downsample and recompress
 * images so each uploaded side is at most 1920 pixels on its longer edge.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.AppDataManager
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import com.zalrivel.zalrivel.data.repository.uploadCard
import com.zalrivel.zalrivel.data.service.FileUploadService
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImageEditor : ViewModel() {
    private val appDataManager = AppDataManager.getInstance()
    private val collectionRepository = CollectionRepository()
    private val fileUploadService = FileUploadService.getInstance()
    /**
     * Single source of truth for the form; every change goes through update, which applies each
     * mutation atomically to the latest value.
     */
    private val _ui = MutableStateFlow(UploadCardUiState("", null, null, emptySet(), "專輯卡", null, null, null, null, emptyList(), emptyList(), emptyList(), false, false, null, null, false))
    val ui: StateFlow<UploadCardUiState> = _ui.asStateFlow()
    init {
        // Runs initialize without blocking construction; it is tied to viewModelScope and so is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            appDataManager.loadInitialData()
            _ui.update { it.copy(availableGroups = appDataManager.groups.value) }
        }
    }
    fun setBackImageUri(uri: Uri) {
        // Each side keeps either a URI or a bitmap, never both: choosing one form clears the
        // other, and the upload tries the URI first.
        _ui.update { it.copy(backImageUri = uri, backImageBitmap = null, errorMessage = null).validate() }
    }

    fun setBackImageFromBitmap(bitmap: Bitmap?) {
        // Passing null clears the back image entirely, so the upload then goes out without a back
        // side.
        _ui.update { it.copy(backImageUri = null, backImageBitmap = bitmap, errorMessage = null).validate() }
    }

    fun setFrontImageUri(uri: Uri) {
        _ui.update { it.copy(frontImageUri = uri, frontImageBitmap = null, errorMessage = null).validate() }
    }

    fun setFrontImageFromBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves no front image at all, and uploadCard refuses to send without front
        // bytes.
        _ui.update { it.copy(frontImageUri = null, frontImageBitmap = bitmap, errorMessage = null).validate() }
    }

    fun setCardName(name: String) {
        _ui.update { it.copy(cardName = name, errorMessage = null).validate() }
    }

    fun setCardType(type: String) {
        _ui.update { it.copy(selectedCardType = type, errorMessage = null).validate() }
    }

    fun setArtistIds(artistIds: List<String>) = selectArtist(artistIds.toSet())

    fun selectArtist(artistIds: Set<String>) {
        // Replaces the whole selection rather than adding to it; the set is passed unchanged to
        // the repository.
        _ui.update { it.copy(selectedArtistIds = artistIds, errorMessage = null).validate() }
    }

    fun selectGroup(groupId: String) {
        // An empty id means no group. Changing group drops the series and artist choices because
        // they were filtered by the old group. It then rebuilds the pick lists from
        // appDataManager's current values, so choosing group "g1" lists only series and artists
        // whose groupId is "g1".
        _ui.update { it.copy(
            selectedGroupId = if (groupId.isEmpty()) null else groupId,
            selectedSeriesId = null,
            selectedArtistIds = emptySet(),
            availableSeries = if (groupId.isNotEmpty()) appDataManager.series.value.filter { it.groupId == groupId } else emptyList(),
            availableArtists = if (groupId.isNotEmpty()) appDataManager.artists.value.filter { it.groupId == groupId } else emptyList(),
            errorMessage = null
        ).validate() }
    }

    fun selectSeries(seriesId: String) {
        // An empty id clears the series, which is then passed to the repository as null.
        _ui.update { it.copy(selectedSeriesId = if (seriesId.isEmpty()) null else seriesId, errorMessage = null).validate() }
    }

    suspend fun uploadCard(context: Context): Boolean {
        // One snapshot is used throughout, so edits made while the upload runs are not part of
        // this card.
        val state = _ui.value

        if (!state.isFormValid) {
            // Reports the first missing piece in a fixed order: name, group, artists, front image,
            // then a generic message for anything else isFormValid rejects.
            val message =
                if (state.cardName.isBlank())
                    "請輸入小卡名稱"
                else if (state.selectedGroupId == null) {
                    "請選擇團體"
                } else if (state.selectedArtistIds.isEmpty()) {
                    "請選擇至少一位偶像"
                } else if (state.frontImageUri == null && state.frontImageBitmap == null) {
                    "請上傳小卡正面照片"
                } else {
                    "請填寫所有必填欄位"
                }
            _ui.update { it.copy(errorMessage = message) }
            return false
        }

        // Marks the upload as in progress before any slow work; every exit below resets
        // isUploading to false.
        _ui.update { it.copy(isUploading = true, errorMessage = null) }

        try {
            // If the URI path yields null, the bitmap is used instead; any exception sets only
            // this side to null.
            val frontImageData = try {
                state.frontImageUri?.let { readImageBytes(context, it) }
                    ?: state.frontImageBitmap?.let { encodeJpeg(it) }
            } catch (e: Exception) {
                android.util.Log.e("UploadCardViewModel", "Error processing front image", e)
                null
            }

            // Uses the same fallback for the back image, but a null result here does not stop the
            // upload; null is passed on as no back side.
            val backImageData = try {
                state.backImageUri?.let { readImageBytes(context, it) }
                    ?: state.backImageBitmap?.let { encodeJpeg(it) }
            } catch (e: Exception) {
                android.util.Log.e("UploadCardViewModel", "Error processing back image", e)
                null
            }

            // encodeJpeg reports failure as an empty array rather than null, so both cases must be
            // checked.
            if (frontImageData == null || frontImageData.isEmpty()) {
                _ui.update { it.copy(isUploading = false, errorMessage = "圖片處理失敗，請重新選擇照片") }
                return false
            }

            android.util.Log.d("UploadCardViewModel", "Uploading card images...")
            // Step 1: Upload images
            val imageUrls = fileUploadService.uploadCardImages(
                frontImageData = frontImageData,
                backImageData = backImageData
            )

            // An empty URL list is treated as upload failure, and no card record is created
            // without image URLs.
            if (imageUrls.isEmpty()) {
                _ui.update { it.copy(isUploading = false, errorMessage = "圖片上傳失敗") }
                return false
            }

            android.util.Log.d("UploadCardViewModel", "Images uploaded successfully: $imageUrls")

            // Step 2: Create card with the uploaded image URLs
            val createdCard = collectionRepository.uploadCard(
                name = state.cardName,
                selectedArtistIds = state.selectedArtistIds,
                selectedSeriesId = state.selectedSeriesId,
                selectedCardType = state.selectedCardType,
                imageUrls = imageUrls
            )

            // A null card means the record was not created even though the images were already
            // uploaded.
            if (createdCard != null) {
                android.util.Log.d("UploadCardViewModel", "Card uploaded successfully: ${createdCard.id}")
                _ui.update { it.copy(isUploading = false, uploadedCard = createdCard) }
                return true
            } else {
                _ui.update { it.copy(isUploading = false, errorMessage = "小卡資料上傳失敗") }
                return false
            }
        } catch (e: Exception) {
            // Anything thrown by the service or repository ends here, and the exception message is
            // shown to the user.
            android.util.Log.e("UploadCardViewModel", "Error uploading card", e)
            _ui.update { it.copy(isUploading = false, errorMessage = "上傳失敗：${e.message}") }
            return false
        }
    }

    /**
     * These helpers keep no state; they log and return null or an empty array instead of throwing,
     * so uploadCard only has to check their results.
     */
    companion object {
        // Helper to read and compress image from URI into ByteArray
        private suspend fun readImageBytes(context: Context, uri: Uri): ByteArray? {
            // Reads the whole stream, decodes it with downsampling and re-encodes it as JPEG, so
            // the original file bytes are never uploaded.
            return try {
                // openInputStream may return null; use closes the stream even when reading fails.
                val bytes = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    try {
                        inputStream.readBytes()
                    } catch (e: OutOfMemoryError) {
                        android.util.Log.e("UploadCardViewModel", "Out of memory reading image", e)
                        null
                    }
                }
                // A null stream, a read that ran out of memory and an empty file are all treated
                // as unreadable.
                if (bytes == null || bytes.isEmpty()) {
                    android.util.Log.e("UploadCardViewModel", "Failed to read image bytes from URI")
                    return null
                }
                val bitmap = try {
                    decodeBitmap(bytes)
                } catch (e: Exception) {
                    android.util.Log.e("UploadCardViewModel", "Failed to decode bitmap", e)
                    null
                } catch (e: OutOfMemoryError) {
                    android.util.Log.e("UploadCardViewModel", "Out of memory decoding bitmap", e)
                    null
                }
                // A null bitmap gives null; a compression failure gives an empty array, which
                // uploadCard also rejects.
                bitmap?.let { encodeJpeg(it) }
            } catch (e: Exception) {
                android.util.Log.e("UploadCardViewModel", "Error getting image data from URI", e)
                null
            } catch (e: OutOfMemoryError) {
                android.util.Log.e("UploadCardViewModel", "Out of memory error processing image", e)
                null
            }
        }

        // Helper to scale down large bitmaps to reduce processing time and memory
        private fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
            // Bounds the longer edge, and the shorter edge scales by the same ratio, e.g.
            // 3000x2000 becomes 1920x1280.
            val maxDimension = 1920
            val width = bitmap.width
            val height = bitmap.height
            
            // Returns the same instance when the bitmap is already small enough, so callers may
            // get their input back.
            if (width <= maxDimension && height <= maxDimension) return bitmap
            
            // Dividing by the larger side keeps both sides at or under 1920; toInt truncates.
            val ratio = maxDimension.toFloat() / (if (width > height) width else height).toFloat()
            val newWidth = (width * ratio).toInt()
            val newHeight = (height * ratio).toInt()
            
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        // Helper to decode bitmap from byte array
        private fun decodeBitmap(bytes: ByteArray): Bitmap? {
            return try {
                // First, decode with inJustDecodeBounds=true to check dimensions
                val options = BitmapFactory.Options().apply {
                    // Bounds-only decoding reads the header and fills outWidth and outHeight
                    // without allocating pixels.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

                // Calculate inSampleSize
                val photoWidth = options.outWidth
                val photoHeight = options.outHeight
                
                // Non-positive sizes mean the bytes are not a decodable image.
                if (photoWidth <= 0 || photoHeight <= 0) {
                    android.util.Log.e("UploadCardViewModel", "Invalid image dimensions: ${photoWidth}x${photoHeight}")
                    return null
                }

                // Determine how much to scale down the image
                val maxDimension = 1920 // Upload limit
                var inSampleSize = 1

                // For an 8000x6000 photo the halves are 4000 and 3000. At inSampleSize 2 the
                // halved height becomes 1500, which is below 1920, so the loop stops. Decoding
                // then uses 2 and yields about 4000x3000, which scaleDownBitmap brings to
                // 1920x1440.
                if (photoHeight > maxDimension || photoWidth > maxDimension) {
                    val halfHeight: Int = photoHeight / 2
                    val halfWidth: Int = photoWidth / 2

                    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                    // halved height and width at or above the maximum dimension.
                    while (halfHeight / inSampleSize >= maxDimension &&
                        halfWidth / inSampleSize >= maxDimension
                    ) {
                        inSampleSize *= 2
                    }
                }

                // Decode bitmap with inSampleSize set
                options.apply {
                    // The same options object is reused for the real decode, so inJustDecodeBounds
                    // must be turned off here or no bitmap is returned.
                    this.inSampleSize = inSampleSize
                    inJustDecodeBounds = false
                    // Use RGB_565 to save memory (half the size of ARGB_8888, acceptable for photos)
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                if (bitmap == null) {
                    android.util.Log.e("UploadCardViewModel", "Failed to decode image from byte array")
                    return null
                }
                
                // Final scale check to ensure we are within limits (since inSampleSize is power of 2)
                scaleDownBitmap(bitmap)
            } catch (e: OutOfMemoryError) {
                android.util.Log.e("UploadCardViewModel", "Out of memory decoding image", e)
                null
            } catch (e: Exception) {
                android.util.Log.e("UploadCardViewModel", "Error decoding image", e)
                null
            } 
        }

        // Helper to compress bitmap to ByteArray; empty on failure
        private fun encodeJpeg(bitmap: Bitmap): ByteArray {
            return try {
                val stream = ByteArrayOutputStream()
                // Scale down before compressing if it's still huge
                val scaledBitmap = scaleDownBitmap(bitmap)
                // Uses quality 90 of 100 and writes into the in-memory stream.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                stream.toByteArray()
            } catch (e: OutOfMemoryError) {
                android.util.Log.e("UploadCardViewModel", "Out of memory compressing bitmap", e)
                // Empty rather than null keeps the return type non-null; callers must test
                // isEmpty.
                ByteArray(0)
            } catch (e: Exception) {
                android.util.Log.e("UploadCardViewModel", "Error compressing bitmap", e)
                ByteArray(0)
            }
        }
    }
}

/*
 * Runs the album actions: creating, deleting and updating albums, and uploading cover images taken
 * either from a device Uri or from a bundled drawable. Each suspend call reports success through
 * its return value, which is the album, true, or an uploaded URL. On failure it returns null or
 * false and writes a user-facing message into one shared error flow that the UI can observe. Album
 * calls first clear that message and require a signed-in user. An uploaded URL fits straight into
 * updateAlbum as newCoverUrl.
 */
package ui.collection.album

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlbumCreationViewModel : ViewModel() {
    
    /**
     * Each view model builds its own service instance and every album call goes through it, while
     * uploads go through the FileUploadService singleton instead.
     */
    private val supabaseService = SupabaseService()
    
    /**
     * Holds only the most recent failure text, so a new failure overwrites an earlier one; null
     * means no current error.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Read-only view for the UI, so only this class can set or clear the message.
     */
    val errorMessages: StateFlow<String?> = _errorMessage.asStateFlow()

    /** True while a picked cover is being uploaded; the sheet shows itself busy meanwhile. */
    private val _recognizing = MutableStateFlow(false)
    val recognizing: StateFlow<Boolean> = _recognizing.asStateFlow()

    /** URL of the cover picked from the library, uploaded by prepareCover. */
    private var preparedCoverUrl: String? = null

    /** Uploads the picked cover at once; a null uri clears an earlier one. */
    suspend fun prepareCover(uri: Uri?, context: Context) {
        preparedCoverUrl = null
        if (uri == null) return
        _recognizing.value = true
        preparedCoverUrl = uploadCoverImage(context, uri)
        _recognizing.value = false
    }

    suspend fun uploadPresetCover(drawableId: Int, context: Context): String? =
        uploadPresetImage(context, drawableId)

    /** Creates the album, then sets its cover (a preset's URL, else the picked image); returns its id. */
    suspend fun createAlbum(title: String, coverUri: Uri?, presetCoverUrl: String?, context: Context): String? {
        val coverUrl = presetCoverUrl ?: coverUri?.let { preparedCoverUrl ?: uploadCoverImage(context, it) }
        if (coverUri != null && coverUrl == null) return null
        val album = createAlbum(title, "") ?: return null
        if (coverUrl != null) updateAlbum(album, title, coverUrl)
        return album.id
    }
    
    suspend fun createAlbum(title: String, description: String): CollectionAlbum? {
        return try {
            // Cleared first so a message from an earlier failed call is not shown during this
            // attempt.
            _errorMessage.value = null

            val user = supabaseService.getCurrentUser()
            if (user == null) {
                _errorMessage.value = "請先登入"
                // Returns from the whole function, not just the try block, so the service is never
                // called without a user.
                return null
            }

            // The user's id is passed as the album's owner; the service result may itself be null,
            // and it is handed straight back to the caller.
            val album = supabaseService.createAlbum(user.id, title, description)

            Log.d("AlbumCreationViewModel", "Album created successfully: ${album?.id}")
            album
        } catch (e: Exception) {
            Log.e("AlbumCreationViewModel", "Error creating album", e)
            // Any thrown error becomes a null result plus a message carrying the exception text,
            // so callers never see the exception itself.
            _errorMessage.value = "創建收藏冊失敗: ${e.message}"
            null
        }
    }
    
    suspend fun deleteAlbum(album: CollectionAlbum): Boolean {
        return try {
            _errorMessage.value = null

            val user = supabaseService.getCurrentUser()
            if (user == null) {
                _errorMessage.value = "請先登入"
                return false
            }

            // Deletion uses the album id alone; the user lookup above serves only as a sign-in
            // check. A false result is handled like a thrown error apart from the message text.
            val success = supabaseService.deleteAlbum(album.id)

            if (success) {
                Log.d("AlbumCreationViewModel", "Album deleted successfully: ${album.id}")
                true
            } else {
                _errorMessage.value = "刪除收藏冊失敗"
                false
            }
        } catch (e: Exception) {
            Log.e("AlbumCreationViewModel", "Error deleting album", e)
            _errorMessage.value = "刪除收藏冊失敗: ${e.message}"
            false
        }
    }
    
    suspend fun updateAlbum(
        album: CollectionAlbum,
        newTitle: String,
        newCoverUrl: String?
    ): CollectionAlbum? {
        return try {
            _errorMessage.value = null
            
            val user = supabaseService.getCurrentUser()
            if (user == null) {
                _errorMessage.value = "請先登入"
                return null
            }
            
            // A null newCoverUrl keeps the current cover: for an album whose coverImageUrl is
            // "a.jpg", passing null sends "a.jpg" again, while passing "b.jpg" replaces it.
            val finalCoverUrl = newCoverUrl ?: album.coverImageUrl
            
            val success = supabaseService.updateAlbum(
                albumId = album.id,
                title = newTitle,
                coverImageUrl = finalCoverUrl
            )
            
            if (success) {
                Log.d("AlbumCreationViewModel", "Album updated successfully: ${album.id}")
                // The returned album is built locally from the values just sent rather than
                // re-read, so description and other fields are carried over unchanged from the
                // given album.
                album.copy(
                    title = newTitle,
                    coverImageUrl = finalCoverUrl
                )
            } else {
                Log.e("AlbumCreationViewModel", "Failed to update album")
                _errorMessage.value = "更新收藏冊失敗"
                null
            }
        } catch (e: Exception) {
            Log.e("AlbumCreationViewModel", "Error updating album", e)
            _errorMessage.value = "更新收藏冊失敗: ${e.message}"
            null
        }
    }
    
    /**
     * Unlike the album calls, this does not clear the error flow first, so an earlier message
     * stays until a later call replaces it.
     */
    suspend fun uploadCoverImage(context: Context, uri: Uri): String? {
        return try {
            Log.d("AlbumCreationViewModel", "Uploading cover image: $uri")
            
            // The Uri read runs on the IO dispatcher so the caller's dispatcher, often the main
            // thread, is not blocked by it.
            val data = withContext(Dispatchers.IO) {
                uri.readBytes(context)
            }
            if (data == null) {
                Log.e("AlbumCreationViewModel", "Failed to convert URI to ByteArray")
                _errorMessage.value = "圖片格式無效"
                return null
            }
            
            val extension = context.getFileExtension(uri)
            // A random UUID name keeps uploads from colliding; with an extension of png the name
            // is the UUID followed by ".png".
            val fileName = "${UUID.randomUUID()}.$extension"
            
            val url = FileUploadService.getInstance().uploadGenericMedia(data, fileName)
            
            if (url != null) {
                Log.d("AlbumCreationViewModel", "Cover image uploaded successfully: $url")
            } else {
                Log.e("AlbumCreationViewModel", "Failed to upload cover image")
                _errorMessage.value = "圖片上傳失敗"
            }
            // A failed upload also yields null, with the message already set above.
            url
        } catch (e: Exception) {
            Log.e("AlbumCreationViewModel", "Error uploading cover image", e)
            _errorMessage.value = "圖片上傳失敗: ${e.message}"
            null
        }
    }
    
    suspend fun uploadPresetImage(context: Context, drawableId: Int): String? {
        return try {
            Log.d("AlbumCreationViewModel", "Uploading preset image: $drawableId")
            
            // decodeResource returns null when the resource cannot be decoded as a bitmap, for
            // example a vector drawable. Decoding and compressing here run on the caller's
            // dispatcher, not on IO.
            val bitmap = android.graphics.BitmapFactory.decodeResource(context.resources, drawableId)
            if (bitmap == null) {
                Log.e("AlbumCreationViewModel", "Failed to decode drawable resource")
                _errorMessage.value = "預設圖片載入失敗"
                return null
            }
            
            val stream = java.io.ByteArrayOutputStream()
            // Re-encodes as JPEG at quality 80 whatever the source format, which is why the file
            // name below always ends in .jpg; JPEG keeps no transparency.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream)
            val data = stream.toByteArray()
            
            val fileName = "${UUID.randomUUID()}.jpg"
            
            val url = FileUploadService.getInstance().uploadGenericMedia(data, fileName)
            
            if (url != null) {
                Log.d("AlbumCreationViewModel", "Preset image uploaded successfully: $url")
            } else {
                Log.e("AlbumCreationViewModel", "Failed to upload preset image")
                _errorMessage.value = "預設圖片上傳失敗"
            }
            url
        } catch (e: Exception) {
            Log.e("AlbumCreationViewModel", "Error uploading preset image", e)
            _errorMessage.value = "預設圖片上傳失敗: ${e.message}"
            null
        }
    }
}

/** 讀取 Uri 指向的內容 */
private fun Uri.readBytes(context: Context): ByteArray? =
    context.contentResolver.openInputStream(this)?.use { it.readBytes() }

/** 依 MIME 類型取得副檔名 */
private fun Context.getFileExtension(uri: Uri): String =
    android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"

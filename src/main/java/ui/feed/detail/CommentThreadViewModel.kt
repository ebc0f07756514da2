/*
 * Holds the reply list for one comment thread and reorders it by creation time. The replies sit in
 * a single state flow that the screen collects. refreshReplies starts a reload in the view model's
 * scope, and sortReplies rearranges the replies already in state according to the state's current
 * sort order. Because the sort reads both the replies and the order from that state, it should run
 * after replies have arrived or after the order has changed.
 */
package ui.feed.detail

import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.ZalrivelApplication
import com.zalrivel.zalrivel.data.repository.CommentRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommentThreadViewModel(internal val parentComment: Comment) : ViewModel() {

    companion object {
        private const val TAG = "CommentThreadViewModel"

        /**
         * Only the text before the first dot is parsed, so fractional seconds and any zone suffix
         * that follows them are dropped. A string that can't be parsed becomes the current moment,
         * so such a reply is placed as if it had just been written.
         */
        @JvmStatic
        fun parseDate(dateString: String): Date {
            return try {
                val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
                val cleanDateString = dateString.substringBefore(".")
                format.parse(cleanDateString) ?: Date()
            } catch (e: Exception) {
                Log.w(TAG, "Failed to parse date: $dateString", e)
                Date()
            }
        }
    }

    internal val repository = CommentRepository()

    /**
     * Starts with no replies, no flags set, no messages, and the newest-first order.
     */
    internal val _uiState = MutableStateFlow(
        CommentThreadUiState()
    )
    val uiState = _uiState.asStateFlow()



    fun refreshReplies() {
        viewModelScope.launch {
            loadReplies()
        }
    }

    fun sortReplies() {
        val currentComments = _uiState.value.replies
        // An empty list has nothing to reorder, so the method returns before touching state or
        // logging.
        if (currentComments.isEmpty()) return

        val sortedComments = when (_uiState.value.sortOrder) {
            // Descending by parsed time puts the latest reply first. Kotlin's sort is stable, so
            // replies with equal times keep their current relative order.
            CommentSortOrder.NEWEST -> currentComments.sortedByDescending { parseDate(it.createdAt) }
            CommentSortOrder.OLDEST -> currentComments.sortedBy { parseDate(it.createdAt) }
            // Replies carry no like count, so this order keeps them as loaded.
            CommentSortOrder.MOST_LIKED -> currentComments
        }

        _uiState.update { it.copy(replies = sortedComments) }
        Log.d(TAG, "Sorted ${sortedComments.size} replies by ${_uiState.value.sortOrder}")
    }

    /** First load of the thread screen. */
    suspend fun loadThread() = loadReplies()

    /** A picked reply image is held until the reply is sent. */
    fun onMediaSelected(uri: Uri?) = ReplyActions(this, 0)(uri)

    fun setSortOrder(order: CommentSortOrder) {
        _uiState.update { it.copy(sortOrder = order) }
        sortReplies()
    }

    /**
     * Posts a reply to the parent comment, uploading the held image first; on success the image is
     * released and the replies reload, otherwise the error is shown.
     */
    suspend fun sendReply(imageUri: String?, text: String) {
        _uiState.update { it.copy(isPostingReply = true, error = null) }
        try {
            val mediaUrl = imageUri?.let { uploadReplyImage(it) ?: throw IllegalStateException("圖片上傳失敗") }
            val posted = repository.postComment(parentComment.feedId, text, parentComment.id, mediaUrl)
            if (posted != null) {
                _uiState.update { it.copy(selectedCommentImage = null) }
                loadReplies()
            } else {
                _uiState.update { it.copy(error = "回覆失敗") }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error sending reply", e)
            _uiState.update { it.copy(error = e.message ?: "回覆失敗") }
        } finally {
            _uiState.update { it.copy(isPostingReply = false) }
        }
    }

    private suspend fun uploadReplyImage(imageUri: String): String? {
        val resolver = ZalrivelApplication.instance.contentResolver
        val uri = Uri.parse(imageUri)
        val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(uri)?.use { it.readBytes() } } ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        return FileUploadService.getInstance().uploadGenericMedia(bytes, "${UUID.randomUUID()}.$extension")
    }
}

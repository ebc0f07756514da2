/*
 * The discussion detail screen's view model (DiscussionDetailViewModel in its log lines): one
 * discussion feed with its comments, like status and recommendations. Creating it loads the
 * signed-in user, the feed with its comments and like status, the recommendations, and counts one
 * view; the loads themselves are the action classes beside it (LoadFeedDetailsCoroutine,
 * LoadCommentsAction2, PostCommentCoroutine, DeleteCommentAction ...).
 */
package ui.feed.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.CommentRepository
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import com.zalrivel.zalrivel.domain.model.DeepLink
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class DiscussionActions(@JvmField val discussionId: String, feed: Feed?) : ViewModel() {

    internal val feedRepository = FeedRepository.getInstance()
    internal val commentRepository = CommentRepository()
    internal val authRepository = AuthRepository()

    @JvmField
    val uiState = MutableStateFlow(DiscussionDetailUiState(feed = feed, currentFeed = feed))
    internal val _uiState get() = uiState

    val feedId: String get() = discussionId

    init {
        viewModelScope.launch {
            LoadCurrentUserAction(this@DiscussionActions)()
            LoadFeedDetailsCoroutine(this@DiscussionActions).run()
            LoadRecommendationsCoroutine(this@DiscussionActions).run()
            IncrementViewCountAction(this@DiscussionActions)()
        }
    }

    suspend fun loadComments() = LoadCommentsAction2(this)()

    /** Reloads the feed, its comments and its like status, e.g. after a failed delete. */
    suspend fun reloadDiscussion() = LoadFeedDetailsCoroutine(this).run()

    /** Orders the comments by the state's sort order; the pinned comment stays on top. */
    fun mapComments(comments: List<Comment>): List<Comment> {
        val sorted = when (_uiState.value.sortOrder) {
            CommentSortOrder.NEWEST -> comments.sortedByDescending { CommentThreadViewModel.parseDate(it.createdAt) }
            CommentSortOrder.OLDEST -> comments.sortedBy { CommentThreadViewModel.parseDate(it.createdAt) }
            // Comments carry no like count, so this order keeps them as loaded.
            CommentSortOrder.MOST_LIKED -> comments
        }
        return sorted.sortedByDescending { it.isPinned }
    }

    /** Uploads the picked comment image and returns its address, or null when it can't be read or sent. */
    suspend fun uploadCommentImage(context: Context, imageUri: String): String? {
        val uri = Uri.parse(imageUri)
        val bytes = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        return FileUploadService.getInstance().uploadGenericMedia(bytes, "${UUID.randomUUID()}.$extension")
    }

    /** Shares the discussion's link. */
    fun share(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, DeepLink.FeedItem(feedId).getUrlString())
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/*
 * The fuller journal detail's view model (JournalDetailScreen in JournalDetailComposables.kt):
 * one journal feed with its comments, like status and recommendations, seeded with the feed opened
 * from a list and its related feeds (journalList, browsed by index). Creating it loads the signed-in
 * user, the feed with its comments, the recommendations, and counts one view; the loads themselves
 * are the classes beside it (LoadCurrentUserContinuation, LoadFeedCoroutine, LoadCommentsContinuation,
 * LoadRecommendationsAction, IncrementViewCountJob, DeleteCommentJob, PostCommentWithMediaAction).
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
import com.zalrivel.zalrivel.domain.model.DeepLink
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.FeedEditSession
import java.util.UUID

class JournalDetailViewModel(
    initialFeedId: String,
    initialFeed: Feed?,
    initialRelatedFeeds: List<Feed>
) : ViewModel() {

    internal val feedRepository = FeedRepository.getInstance()
    internal val commentRepository = CommentRepository()
    internal val authRepository = AuthRepository()

    @JvmField
    val feedId: String = initialFeedId

    @JvmField
    val uiState = MutableStateFlow(
        JournalDetailUiState(
            currentFeed = initialFeed,
            journalList = initialRelatedFeeds,
            currentIndex = initialRelatedFeeds.indexOfFirst { it.id == initialFeedId }.coerceAtLeast(0),
            isLoading = initialFeed == null
        )
    )

    init {
        viewModelScope.launch {
            LoadCurrentUserContinuation(this@JournalDetailViewModel)()
            LoadFeedCoroutine(this@JournalDetailViewModel)()
            LoadRecommendationsAction(this@JournalDetailViewModel)()
            IncrementViewCountJob(this@JournalDetailViewModel).invoke()
        }
        // The composer's edit of this journal (FeedEditSession.feedSubmitted) loads it again.
        viewModelScope.launch { FeedEditSession.getInstance().feedSubmitted.filter { it == feedId }.collect { LoadFeedCoroutine(this@JournalDetailViewModel)() } }
    }

    /** Shows the loaded feed and reads whether the signed-in user likes it. */
    suspend fun processFeedData(feed: Feed) {
        uiState.update { it.copy(currentFeed = feed) }
        val isLiked = feedRepository.isFeedLiked(feed.id)
        uiState.update { it.copy(isFeedLiked = isLiked) }
    }

    suspend fun loadComments() = LoadCommentsContinuation(this)()

    /** Shows the journal before or after the current one in journalList, with its like status and comments. */
    fun onPrevious() = showJournalAt(uiState.value.currentIndex - 1)

    fun onNext() = showJournalAt(uiState.value.currentIndex + 1)

    private fun showJournalAt(index: Int) {
        val feed = uiState.value.journalList.getOrNull(index) ?: return
        uiState.update { it.copy(currentIndex = index, currentFeed = feed, comments = emptyList()) }
        viewModelScope.launch {
            processFeedData(feed)
            loadComments()
        }
    }

    /** The shown message (an error or a done delete) was shown. */
    fun clearMessage() {
        uiState.update { it.copy(error = null, deleteSuccessMessage = null) }
    }

    /** Where the camera writes the comment picture it is taking. */
    var capturedPhotoUri: String? = null

    fun onPhotoCaptured(success: Boolean) {
        if (success) uiState.update { it.copy(selectedCommentImage = capturedPhotoUri) }
    }

    /** Pins the comment on the journal (null unpins) and reloads the comments. */
    suspend fun togglePin(commentId: String?) {
        try {
            if (commentRepository.toggleCommentPin(uiState.value.currentFeed?.id ?: feedId, commentId)) {
                uiState.update { it.copy(currentFeed = it.currentFeed?.copy(pinnedCommentId = commentId)) }
                loadComments()
            }
        } catch (e: Exception) {
            android.util.Log.e("JournalDetailViewModel", "Error toggling comment pin", e)
        }
    }

    /** Keeps the loaded order with the pinned comment on top. */
    fun mapComments(comments: List<Comment>): List<Comment> = comments.sortedByDescending { it.isPinned }

    fun onDelete(commentId: String) {
        viewModelScope.launch { DeleteCommentJob(this@JournalDetailViewModel, commentId).invoke() }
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

    /** Shares the link of the shown journal. */
    fun share(context: Context) {
        val id = uiState.value.currentFeed?.id ?: feedId
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, DeepLink.FeedItem(id).getUrlString())
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/*
 * Holds the state of the discussion-creation screen, uploads the user's chosen media, and declares
 * the row shapes used to read and write discussions, feeds and groups. Screens observe the
 * read-only uiState, while code in the same module writes through mutableUiState. Construction
 * starts two independent coroutines: one calls loadUserProfile, and the other goes through
 * loadData to call loadGroups with this view model. uploadImages2 turns a list of URIs into
 * uploaded URLs before the serializable data classes carry them into insert or update payloads.
 */
package com.zalrivel.zalrivel.ui.discussion

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.fileExtensionOf
import app.ui.discussion.DiscussionCreationUiState
import app.ui.discussion.loadUserProfile
import com.zalrivel.zalrivel.ui.journal.validateMediaFile
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.net.URL
import java.util.UUID

class DiscussionCreationViewModel : ViewModel() {
    /**
     * Internal rather than private, so code in this module can update the state; observers get
     * only the read-only view below.
     */
    internal val mutableUiState = MutableStateFlow(DiscussionCreationUiState())
    val uiState: StateFlow<DiscussionCreationUiState> = mutableUiState.asStateFlow()
    
    internal val supabase = SupabaseService.getInstance()
    internal val profileRepository = ProfileRepository()
    private val fileUploadService = FileUploadService.getInstance()
    
    /**
     * Both coroutines run in viewModelScope and are cancelled when the view model is cleared.
     * Nothing orders the profile load against the groups load.
     */
    init {
        viewModelScope.launch {
            loadUserProfile()
        }
        loadData()
    }

    /**
     * Requires a signed-in user, then uploads each URI one at a time and returns the URLs in input
     * order. Any failure aborts the whole call with an exception, so a partial list is never
     * returned.
     */
    internal suspend fun uploadImages2(context: Context, imageUris: List<Uri>): List<String> {
        android.util.Log.d("DiscussionCreationViewModel", "uploadImages() called with ${imageUris.size} images")
        val mediaUrls = mutableListOf<String>()
        
        return try {
            // Check authentication
            val user = supabase.auth.currentUserOrNull()
            // The safe call covers the case of no current user, which is then reported as not
            // authenticated before any upload starts.
            if (user?.id == null) {
                throw Exception("User not authenticated")
            }
            
            // forEachIndexed is inline, so the suspending calls inside it are allowed and run
            // strictly in sequence.
            imageUris.forEachIndexed { index, uri ->
                try {
                    android.util.Log.d("DiscussionCreationViewModel", "Uploading image ${index + 1}/${imageUris.size}: $uri")
                    val uriString = uri.toString()
                    
                    if (uriString.startsWith("http://") || uriString.startsWith("https://")) {
                        // If it's an HTTP URL (GIF), download first
                        android.util.Log.d("DiscussionCreationViewModel", "Detected HTTP URL (GIF), downloading first")
                        val data = withContext(Dispatchers.IO) {
                            URL(uriString).readBytes()
                        }

                        // The suffix check ignores case, so "clip.MP4" gets ".mp4". Any other
                        // ending, including "a.gif?x=1" or ".webp", falls through to ".gif".
                        val fileName = if (uriString.endsWith(".gif", ignoreCase = true)) {
                            UUID.randomUUID().toString() + ".gif"
                        } else if (uriString.endsWith(".mp4", ignoreCase = true)) {
                            UUID.randomUUID().toString() + ".mp4"
                        } else {
                            UUID.randomUUID().toString() + ".gif"
                        }

                        val url = fileUploadService.uploadGenericMedia(data, fileName)
                            ?: throw Exception("Upload failed for GIF ${index + 1}")
                        mediaUrls.add(url)
                        android.util.Log.d("DiscussionCreationViewModel", "Successfully uploaded GIF ${index + 1}: $url")
                    } else {
                        // Read data
                        val data = withContext(Dispatchers.IO) {
                            // openInputStream can return null. The safe call then yields null, and
                            // the elvis throws instead of uploading empty data.
                            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                        } ?: throw Exception("Failed to read image file")

                        // Validate file
                        val fileExtension = fileExtensionOf(context, uri)
                        // A non-null result is an error message, and it is thrown as is. Only this
                        // local-file branch runs the validation.
                        val error = validateMediaFile(fileExtension, data)
                        if (error != null) {
                            throw Exception(error)
                        }

                        // The random UUID keeps names unique across uploads, giving for example
                        // "<uuid>.png" for a png file.
                        val fileName = UUID.randomUUID().toString() + "." + fileExtension
                        val url = fileUploadService.uploadGenericMedia(data, fileName)
                            ?: throw Exception("Upload failed for image ${index + 1}")
                        mediaUrls.add(url)
                        android.util.Log.d("DiscussionCreationViewModel", "Successfully uploaded image ${index + 1}: $url")
                    }
                } catch (e: Exception) {
                    android.util.Log.e("DiscussionCreationViewModel", "Failed to upload image ${index + 1}", e)
                    throw Exception("上傳第${index + 1}張圖片失敗：${e.message}")
                }
            }
            
            android.util.Log.d("DiscussionCreationViewModel", "Successfully uploaded all ${mediaUrls.size} images")
            mediaUrls
            
        } catch (e: Exception) {
            android.util.Log.e("DiscussionCreationViewModel", "Error uploading images", e)
            throw e
        }
    }

    /**
     * The like and comment counts default to the string "0". discussionId links this feed row to
     * the discussion it announces.
     */
    @Serializable
    data class FeedInsertData(
        val id: String,
        @SerialName("user_id") val userId: String,
        val type: String,
        @SerialName("like_count") val likeCount: String = "0",
        @SerialName("comment_count") val commentCount: String = "0",
        @SerialName("discussion_id") val discussionId: String
    )
    
    /**
     * Clears only isSuccess, leaving every other field of the state unchanged.
     */
    fun resetState() {
        mutableUiState.update { it.copy(isSuccess = false) }
    }
    
    /**
     * Each call launches a new coroutine, so repeated calls can run loadGroups concurrently.
     */
    fun loadData() {
        viewModelScope.launch {
            loadGroups(this@DiscussionCreationViewModel)
        }
    }
    
    /**
     * avatarUrl defaults to null, so rows without that field still decode.
     */
    @Serializable
    data class GroupResponse(
        val id: String,
        val name: String,
        @SerialName("avatar_url") val avatarUrl: String? = null
    )
    
    /**
     * Pairs a user with a group, one object per membership.
     */
    @Serializable
    data class UserGroupRelation(
        @SerialName("user_id") val userId: String,
        @SerialName("group_id") val groupId: String
    )
    
    /**
     * The id is supplied by the caller rather than generated here. Every optional link field
     * defaults to null.
     */
    @Serializable
    data class DiscussionInsertData(
        val id: String,
        val title: String,
        val content: String,
        @SerialName("user_id") val userId: String,
        @SerialName("media_urls") val mediaUrls: List<String>? = null,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("activity_id") val activityId: String? = null,
        @SerialName("music_id") val musicId: String? = null,
        @SerialName("collection_album_id") val collectionAlbumId: String? = null
    )
    
    /**
     * Has no id or user_id, so an update built from it carries only content, media and link
     * fields.
     */
    @Serializable
    data class DiscussionUpdateData(
        val title: String,
        val content: String,
        @SerialName("media_urls") val mediaUrls: List<String>? = null,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("activity_id") val activityId: String? = null,
        @SerialName("music_id") val musicId: String? = null,
        @SerialName("collection_album_id") val collectionAlbumId: String? = null
    )
    
    /**
     * Links one feed row to one group. A feed shared with several groups needs one instance per
     * group.
     */
    @Serializable
    data class FeedGroupRelation(
        @SerialName("feed_id") val feedId: String,
        @SerialName("group_id") val groupId: String
    )
    
    /**
     * discussion_id is nullable, so feed rows without a linked discussion still decode.
     */
    @Serializable
    data class FeedIdResponse(
        @SerialName("discussion_id") val discussionId: String? = null
    )
    
    /**
     * Only id is required, so partial selections of feed columns still decode.
     */
    @Serializable
    data class FeedResponse(
        val id: String,
        val title: String? = null,
        val content: String? = null,
        @SerialName("media_urls") val mediaUrls: List<String>? = null,
        val type: String? = null,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("activity_id") val activityId: String? = null,
        @SerialName("music_id") val musicId: String? = null,
        @SerialName("collection_album_id") val collectionAlbumId: String? = null
    )
    
    /**
     * The group details arrive nested under the "group" key next to the plain group_id.
     */
    @Serializable
    data class FeedGroupResponse(
        @SerialName("group_id") val groupId: String? = null,
        val group: GroupResponse? = null
    )

    companion object
}

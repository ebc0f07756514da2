/*
 * Holds the journal-creation screen state in one StateFlow and moves it between a media panel and
 * a settings panel. On creation it starts loading the profile and followed groups at the same
 * time, and typing a topic either loads suggestions or clears them. The posting helpers form a
 * chain of data: uploadMedia turns a local content URI or an http(s) link into a stored URL, and
 * insertJournal writes the journal row. createFeedEntry then writes a feed row that points to that
 * journal id, and linkFeedToGroups attaches the returned feed id to group ids. The nested
 * serializable classes mirror rows read from backend tables.
 */
package com.zalrivel.zalrivel.ui.journal

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.Journal
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.ui.journal.JournalCreationUiState
import app.ui.journal.JournalPanel
import app.ui.journal.TopicSuggestionsLoader
import app.ui.journal.UserProfileLoader
import app.profile.fileExtensionOf
import com.zalrivel.zalrivel.domain.model.MusicGroup
import kotlinx.coroutines.coroutineScope
import java.net.URL
import java.util.ArrayList
import java.util.UUID

class JournalCreationViewModel : ViewModel() {
    /**
     * The loaders receive this view model and can write here; uiState exposes a read-only view of
     * the same flow.
     */
    val uiStateFlow = MutableStateFlow(JournalCreationUiState())
    val uiState: StateFlow<JournalCreationUiState> = uiStateFlow.asStateFlow()
    internal val supabase = SupabaseService.getInstance()
    internal val profileRepository = ProfileRepository()
    private val fileUploadService = FileUploadService.getInstance()
    internal val feedRepository = FeedRepository.getInstance()

    init {
        Log.d("JournalCreationViewModel", "ViewModel init")
        // The two loads are launched separately so they run concurrently; viewModelScope uses a
        // supervisor job, so a failure in one does not cancel the other.
        viewModelScope.launch {
            loadProfileData()
        }
        viewModelScope.launch {
            loadFollowedGroups()
        }
    }

    /**
     * Only the reminder flag is cleared; topic, caption, media and selections are kept.
     */
    fun resetState() {
        uiStateFlow.update {
            it.copy(showGroupSelectionReminder = false)
        }
    }

    fun showSettings() {
        uiStateFlow.update {
            // Because update is inline, this return leaves showSettings itself, so with no media
            // chosen the state is not written at all.
            if (it.currentStep == JournalPanel.MEDIA && it.selectedMediaUri == null) return
            // The move happens only from MEDIA; on SETTINGS the same state comes back unchanged.
            if (it.currentStep == JournalPanel.MEDIA) {
                it.copy(currentStep = JournalPanel.SETTINGS)
            } else {
                it
            }
        }
    }

    fun showMedia() {
        uiStateFlow.update {
            // The reverse move happens only from SETTINGS, and any other step is left as it is.
            if (it.currentStep == JournalPanel.SETTINGS) {
                it.copy(currentStep = JournalPanel.MEDIA)
            } else {
                it
            }
        }
    }

    fun setTopic(topic: String) {
        // The topic is stored before suggestions are requested, so insertJournal later reads the
        // latest text; an empty topic clears the list instead of querying.
        uiStateFlow.update { it.copy(topic = topic) }
        if (topic.isNotEmpty()) {
            viewModelScope.launch {
                loadTopicSuggestions(topic)
            }
        } else {
            viewModelScope.launch {
                clearTopicSuggestions()
            }
        }
    }

    fun updateCaption(caption: String) {
        uiStateFlow.update { it.copy(caption = caption) }
    }

    fun toggleGroupSelection(group: MusicGroup) {
        uiStateFlow.update {
            // Membership uses MusicGroup equality: with {A}, toggling A gives {} and toggling B
            // gives {A, B}.
            it.copy(selectedGroups = if (group in it.selectedGroups) it.selectedGroups - group else it.selectedGroups + group)
        }
    }

    /**
     * coroutineScope hands the loader a scope whose child jobs must all finish before this
     * function returns.
     */
    private suspend fun loadProfileData() = coroutineScope { UserProfileLoader(this@JournalCreationViewModel)(this) }

    private suspend fun loadFollowedGroups() = FollowedGroupsLoader(this).load()

    /**
     * Runs the suggestion loader for the given topic text in a scope that waits for its children.
     */
    private suspend fun loadTopicSuggestions(topic: String) = coroutineScope { TopicSuggestionsLoader(topic, this@JournalCreationViewModel)(this) }

    private fun clearTopicSuggestions() {
        uiStateFlow.update { it.copy(topicSuggestions = emptyList()) }
    }

    companion object

    /**
     * Throws if no user is signed in. The id is made on the client so it can be returned without
     * reading back the insert, and linkFeedToGroups uses it.
     */
    internal suspend fun createFeedEntry(id: String): String {
        val currentUser = supabase.auth.currentUserOrNull()
        val currentUserId = currentUser?.id ?: throw Exception("User not authenticated")

        val feedId = UUID.randomUUID().toString()
        val feedData = mapOf(
            "id" to feedId,
            "user_id" to currentUserId,
            "type" to "journal",
            "like_count" to "0",
            "comment_count" to "0",
            "journal_id" to id
        )

        supabase.from("feed")
            .insert(listOf(feedData))

        return feedId
    }

    /**
     * Builds one feed_group row per group id, all carrying the same feed id s; for example, two
     * ids give two rows.
     */
    internal suspend fun linkFeedToGroups(s: String, selectedGroups: List<String>) {
        val feedGroupRelations = selectedGroups.map { groupId ->
            mapOf(
                "feed_id" to s,
                "group_id" to groupId
            )
        }
        supabase.from("feed_group")
            .insert(feedGroupRelations)
    }

    /**
     * The topic comes from the current UI state, not from a parameter, and the column is written
     * only when it is non-empty.
     */
    internal suspend fun insertJournal(mediaUrl: String, caption: String): Journal {
        val currentUser = supabase.auth.currentUserOrNull()
        val currentUserId = currentUser?.id ?: throw Exception("User not authenticated")
        val journalId = UUID.randomUUID().toString()
        val journalData = mutableMapOf(
            "id" to journalId,
            "user_id" to currentUserId,
            "media_url" to mediaUrl,
            "caption" to caption
        )
        val topic = uiStateFlow.value.topic
        if (topic.isNotEmpty()) {
            journalData["topic"] = topic
        }

        supabase.from("journal")
            .insert(listOf(journalData))

        // A failure to update topic stats is logged and swallowed, so the journal insert still
        // counts as successful.
        if (topic.isNotEmpty()) {
            try {
                val feedRepository = FeedRepository()
                feedRepository.updateTopicStats(topic)
            } catch (e: Exception) {
                Log.e("JournalCreationViewModel", "Failed to update topic stats", e)
            }
        }

        val journal = Journal(
            journalId,
            "",
            currentUserId,
            caption,
            mediaUrl,
            if (topic.isNotEmpty()) topic else null
        )
        return journal
    }

    internal suspend fun uploadMedia(context: Context, uri: Uri): String {

        Log.d("JournalCreationViewModel", "uploadMedia() called with URI: $uri")

        try {
            val uriString = uri.toString()
            // Remote links take this path: the bytes are downloaded and uploaded again without
            // validateMediaFile.
            if (uriString.startsWith("http://") || uriString.startsWith("https://")) {
                Log.d(
                    "JournalCreationViewModel",
                    "Detected HTTP URL, downloading GIF first"
                )

                val bytes = withContext(Dispatchers.IO) {
                    URL(uriString).readBytes()
                }

                Log.d("JournalCreationViewModel", "Downloaded GIF, size: ${bytes.size} bytes")

                // The extension comes only from the URL suffix, ignoring case: ".../a.MP4" gives
                // mp4, and any other ending, such as a query string, falls back to gif.
                val fileExt = when {
                    uriString.endsWith(".gif", true) -> "gif"
                    uriString.endsWith(".mp4", true) -> "mp4"
                    else -> "gif"
                }
                // A random UUID plus the extension keeps each stored key unique, for example
                // "<uuid>.gif".
                val objectKey = "${UUID.randomUUID()}.$fileExt"
                Log.d("JournalCreationViewModel", "Generated object key for GIF: $objectKey")

                val uploadedUrl = fileUploadService.uploadGenericMedia(bytes, objectKey)
                    ?: throw Exception("Upload failed - no URL returned")

                Log.d("JournalCreationViewModel", "Successfully uploaded GIF to: $uploadedUrl")
                return uploadedUrl
            } else {
                val bytes = withContext(Dispatchers.IO) {
                    // A null stream from the content resolver becomes an exception instead of an
                    // empty upload.
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                } ?: throw Exception("Failed to read media file")

                Log.d("JournalCreationViewModel", "Media data size: ${bytes.size} bytes")

                val fileExt = fileExtensionOf(context, uri)
                Log.d(
                    "JournalCreationViewModel",
                    "Detected file extension: $fileExt"
                )

                // A non-null result is the rejection message and aborts the upload before anything
                // is sent.
                val validationError = validateMediaFile(fileExt, bytes)
                if (validationError != null) {
                    throw Exception(validationError)
                }

                val objectKey = "${UUID.randomUUID()}.$fileExt"
                Log.d("JournalCreationViewModel", "Generated object key: $objectKey")

                val uploadedUrl = fileUploadService.uploadGenericMedia(bytes, objectKey)
                    ?: throw Exception("Upload failed - no URL returned")

                Log.d(
                    "JournalCreationViewModel",
                    "Successfully uploaded media to: $uploadedUrl"
                )
                return uploadedUrl
            }
        } catch (e: Exception) {
            Log.e("JournalCreationViewModel", "Error uploading media", e)
            // Every failure in either path, including a null upload URL, is rethrown with this
            // prefix; only the message carries over, not the original exception as cause.
            throw Exception("上傳失敗：${e.message}")
        }
    }

    /**
     * Maps a feed_group row, matching the maps built in linkFeedToGroups.
     */
    @Serializable
    data class FeedGroupRelation(
        @SerialName("feed_id")
        val feedId: String,
        @SerialName("group_id")
        val groupId: String
    )

    @Serializable
    data class GroupResponse(
        val id: String,
        val name: String,
        @SerialName("avatar_url")
        val avatarUrl: String? = null
    )

    @Serializable
    data class UserGroupRelation(
        @SerialName("user_id")
        val userId: String,
        @SerialName("group_id")
        val groupId: String
    )

    /**
     * The nullable fields with defaults let rows decode when those columns are null or missing.
     */
    @Serializable
    data class JournalResponse(
        val id: String,
        val caption: String? = null,
        val topic: String? = null,
        @SerialName("media_url")
        val mediaUrl: String? = null
    )

    @Serializable
    data class FeedResponse(
        val id: String,
        @SerialName("journal_id")
        val journalId: String? = null
    )

    /**
     * The nested group object and its id both default to null, so a row without the joined group
     * still decodes.
     */
    @Serializable
    data class FeedGroupResponse(
        @SerialName("group_id")
        val groupId: String? = null,
        val group: GroupResponse? = null
    )
}

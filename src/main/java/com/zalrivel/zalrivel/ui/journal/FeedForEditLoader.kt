/*
 * Loads an existing post for editing by reading the feed row, then the journal row it points to,
 * then the feed's group links joined with group details, and copies caption, topic, media URL and
 * linked groups into the view model's UI state. The steps run in this order because the journal
 * lookup needs the feed row's journal id. A missing row or a thrown exception ends the load with
 * an error message, and every exit clears isLoading.
 */
package com.zalrivel.zalrivel.ui.journal

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.update

/**
 * Helper class to load feed data for editing.
 */
class FeedForEditLoader(
    private val feedId: String,
    private val viewModel: JournalCreationViewModel
) {
    suspend fun load() {
        val _uiState = viewModel.uiStateFlow
        val supabase = viewModel.supabase
        try {
            Log.d("JournalCreationViewModel", "Loading feed data for editing: $feedId")

            // Load feed data
            val feedResponse = supabase.from("feed")
                .select {
                    filter { eq("id", feedId) }
                }
                .decodeList<JournalCreationViewModel.FeedResponse>()
                .firstOrNull()

            // Without the feed row there is no journal id to follow, so the load stops here.
            if (feedResponse == null) {
                _uiState.update { it.copy(isLoading = false, errorMessage = "無法載入貼文資料") }
                return
            }

            // Load journal data
            val journalResponse = supabase.from("journal")
                .select {
                    // A null journalId is still queried, sent as an empty id; if no journal row
                    // comes back, the check below ends the load.
                    filter { eq("id", feedResponse.journalId ?: "") }
                }
                .decodeList<JournalCreationViewModel.JournalResponse>()
                .firstOrNull()

            if (journalResponse == null) {
                _uiState.update { it.copy(isLoading = false, errorMessage = "無法載入貼文資料") }
                return
            }

            // Load feed's group associations
            val feedGroups = supabase.from("feed_group")
                .select(Columns.raw("""
                                group_id,
                                group:group_id(id, name, avatar_url)
                            """)) {
                    // Filters on the feed id passed in, not on the journal id.
                    filter { eq("feed_id", feedId) }
                }
                .decodeList<JournalCreationViewModel.FeedGroupResponse>()

            // Update UI state
            val caption = journalResponse.caption ?: ""
            val topic = journalResponse.topic ?: ""
            val mediaUrl = journalResponse.mediaUrl
            // Links whose joined group came back null are dropped, and a missing avatar URL
            // becomes an empty string.
            val associatedGroups = feedGroups.mapNotNull { fg -> fg.group?.let { MusicGroup(it.id, it.name, it.avatarUrl ?: "") } }

            _uiState.update {
                it.copy(
                    isLoading = false,
                    originalMediaUrl = mediaUrl,
                    caption = caption,
                    selectedGroups = associatedGroups.toSet(),
                    topic = topic
                )
            }

            Log.d("JournalCreationViewModel", "Feed data loaded successfully for editing")
        } catch (e: Exception) {
            Log.e("JournalCreationViewModel", "Error loading feed for editing", e)
            // The exception message is inserted into the text, so it reads "null" when the
            // exception carries no message.
            _uiState.update { it.copy(isLoading = false, errorMessage = "載入失敗：${e.message}") }
        }
    }
}

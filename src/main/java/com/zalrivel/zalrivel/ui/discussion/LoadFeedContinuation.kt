package com.zalrivel.zalrivel.ui.discussion

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.update

private suspend fun loadFeed(viewModel: DiscussionCreationViewModel, feedId: String) {
    try {
        viewModel.mutableUiState.update { it.copy(isLoading = true, successMessage = null) }

        // 從 feed table 載入資料
        val feedResponses: List<DiscussionCreationViewModel.FeedResponse> = viewModel.supabase
            .from("feed")
            .select(Columns.ALL) {
                filter {
                    eq("id", feedId)
                }
            }
            .decodeList<DiscussionCreationViewModel.FeedResponse>()

        // Only the first matching row is used; with none, the form fields stay untouched and an
        // error is shown.
        val feed = feedResponses.firstOrNull()
        if (feed == null) {
            viewModel.mutableUiState.update { it.copy(isLoading = false, error = "無法載入貼文資料") }
            return
        }

        // 載入關聯的團體
        val feedGroups: List<DiscussionCreationViewModel.FeedGroupResponse> = viewModel.supabase
            .from("feed_group")
            .select(Columns.raw("""
                            group_id,
                            group:group_id(id, name, avatar_url)
                        """)) {
                filter {
                    eq("feed_id", feedId)
                }
            }
            .decodeList<DiscussionCreationViewModel.FeedGroupResponse>()

        // Link rows whose embedded group came back null are dropped, and a missing avatar becomes
        // an empty string.
        val groups = feedGroups.mapNotNull { fg ->
            fg.group?.let { MusicGroup(it.id, it.name, it.avatarUrl ?: "") }
        }

        viewModel.mutableUiState.update {
            // Null title, content and media become empty values so these form fields never hold
            // null; the selected IDs are copied as is, null included.
            it.copy(
                isLoading = false,
                title = feed.title ?: "",
                content = feed.content ?: "",
                uploadedImages = feed.mediaUrls ?: emptyList(),
                selectedEventId = feed.eventId,
                selectedActivityId = feed.activityId,
                selectedMusicId = feed.musicId,
                selectedAlbumId = feed.collectionAlbumId,
                selectedGroups = groups
            )
        }
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Error loading feed for editing", e)
        // The raw exception message is appended to the shown error.
        viewModel.mutableUiState.update { it.copy(isLoading = false, error = "載入失敗：${e.message}") }
    }
}

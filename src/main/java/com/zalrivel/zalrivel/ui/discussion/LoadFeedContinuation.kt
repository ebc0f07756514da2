/*
 * Fills the discussion editor's UI state from a stored post. It marks loading, follows the feed
 * row to its discussion row for the text, media and linked IDs, then reads the feed's group links
 * and writes everything in one state update. Every exit clears isLoading, and any thrown exception
 * becomes an errorMessage instead of propagating to the caller.
 */
package com.zalrivel.zalrivel.ui.discussion

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.update

internal suspend fun loadFeed(viewModel: DiscussionCreationViewModel, feedId: String) {
    try {
        // Clearing isSuccess keeps an earlier success flag from showing while this load runs.
        viewModel.mutableUiState.update { it.copy(isLoading = true, isSuccess = false) }

        // 從 feed table 載入資料: the feed row names its discussion, which holds the fields
        val discussionId = viewModel.supabase.from("feed").select { filter { eq("id", feedId) } }
            .decodeList<DiscussionCreationViewModel.FeedIdResponse>().firstOrNull()?.discussionId
        val feedResponses: List<DiscussionCreationViewModel.FeedResponse> = viewModel.supabase
            .from("discussion")
            .select(Columns.ALL) {
                filter {
                    eq("id", discussionId ?: "")
                }
            }
            .decodeList<DiscussionCreationViewModel.FeedResponse>()

        // Only the first matching discussion row is used. An empty result ends the load with an
        // error message and leaves the form fields as they were.
        val feed = feedResponses.firstOrNull()
        if (feed == null) {
            viewModel.mutableUiState.update { it.copy(isLoading = false, errorMessage = "無法載入貼文資料") }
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

        // Links whose embedded group is null are dropped, and a missing avatar becomes an empty
        // string. For example, two links with one lacking its group row yield one MusicGroup.
        val groups = feedGroups.mapNotNull { fg ->
            fg.group?.let { MusicGroup(it.id, it.name, it.avatarUrl ?: "") }
        }

        // A null title or content becomes an empty string and null media becomes an empty list.
        // The four linked IDs are copied as-is, nulls included, and toSet() collapses groups that
        // compare equal.
        viewModel.mutableUiState.update {
            it.copy(
                isLoading = false,
                title = feed.title ?: "",
                content = feed.content ?: "",
                originalMediaUrls = feed.mediaUrls ?: emptyList(),
                eventId = feed.eventId,
                activityId = feed.activityId,
                musicId = feed.musicId,
                collectionAlbumId = feed.collectionAlbumId,
                selectedGroups = groups.toSet()
            )
        }
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Error loading feed for editing", e)
        // The text embeds e.message, which prints as null when the exception carries none.
        viewModel.mutableUiState.update { it.copy(isLoading = false, errorMessage = "載入失敗：${e.message}") }
    }
}

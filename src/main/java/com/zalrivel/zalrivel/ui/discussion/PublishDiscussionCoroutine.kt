package com.zalrivel.zalrivel.ui.discussion

import android.content.Context
import android.util.Log
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update
import app.ui.discussion.DiscussionCreationUiState
import ui.feed.FeedViewModel
import java.util.UUID

/**
 * Publishes the discussion being composed: uploads any new local images, inserts the
 * discussion row, a feed row referring to it and one feed_group row per selected group.
 * On success the state is reset and the new feed id is passed to [onSuccess].
 */
internal suspend fun DiscussionCreationViewModel.publishDiscussion(
    context: Context,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    // This is set before the try block, so both the success path and the catch block clear it.
    mutableUiState.update {
        it.copy(isLoading = true)
    }
    try {
        // Throwing here sends an unauthenticated user through the catch block, which calls onError
        // and clears isLoading.
        val currentUser = supabase.auth.currentUserOrNull()
            ?: throw Exception("User not authenticated")
        val userId = currentUser.id

        // Local images that still have to be uploaded
        val imagesToUpload = mutableUiState.value.selectedImagesData

        val uploadedUrls = if (imagesToUpload.isNotEmpty()) {
            uploadImages2(context, imagesToUpload)
        } else {
            emptyList()
        }

        // In edit mode the already stored media URLs are kept in front of the new ones
        val finalMediaIds = if (mutableUiState.value.isEditMode) {
            // For example, existing [a, b] plus uploaded [c] gives [a, b, c].
            mutableUiState.value.originalMediaUrls + uploadedUrls
        } else {
            uploadedUrls
        }

        Log.d("DiscussionCreationViewModel", "Media URLs: ${finalMediaIds.size} total (${mutableUiState.value.originalMediaUrls.size} original, ${uploadedUrls.size} new)")

        // Ids are generated here rather than by the database, so the feed row can refer to the
        // discussion without reading back the insert result.
        val postId = UUID.randomUUID().toString()

        val discussionInsert = DiscussionCreationViewModel.DiscussionInsertData(
            id = postId,
            title = mutableUiState.value.title.trim(),
            content = mutableUiState.value.content.trim(),
            userId = userId,
            mediaUrls = if (finalMediaIds.isEmpty()) null else finalMediaIds,
            eventId = mutableUiState.value.eventId,
            activityId = mutableUiState.value.activityId,
            musicId = mutableUiState.value.musicId,
            collectionAlbumId = mutableUiState.value.collectionAlbumId
        )

        // The discussion row goes in first because the feed row's referred_id points at postId,
        // and feed_group rows point at feedId in turn.
        supabase.from("discussion").insert(discussionInsert)

        // Feed entry pointing at the new discussion
        val feedId = UUID.randomUUID().toString()
        val feedInsert = DiscussionCreationViewModel.FeedInsertData(
            id = feedId,
            userId = userId,
            type = "discussion",
            discussionId = postId
        )

        supabase.from("feed").insert(feedInsert)

        // Link the feed entry to the selected music groups
        if (mutableUiState.value.selectedGroups.isNotEmpty()) {
            val feedGroupInserts = mutableUiState.value.selectedGroups.map { group ->
                DiscussionCreationViewModel.FeedGroupRelation(
                    feedId = feedId,
                    groupId = group.id
                )
            }
            supabase.from("feed_group").insert(feedGroupInserts)
        }

        mutableUiState.update {
            it.copy(isLoading = false, errorMessage = null)
        }

        val feedViewModel = FeedViewModel.getInstance()
        // The new id is set before refresh() is called.
        feedViewModel.lastPublishedFeedId.value = feedId
        FeedViewModel.getInstance().refreshFeeds()

        // Clear the composed content
        mutableUiState.value = DiscussionCreationUiState()

        onSuccess(feedId)

    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Error publishing discussion", e)
        mutableUiState.update {
            it.copy(isLoading = false, errorMessage = "發布失敗：${e.message}")
        }
        onError(e.message ?: "發布失敗")
    }
}

/*
 * Saves edits to an existing discussion: it sets loading, finds the discussion through the feed ID
 * held by EditSession, uploads any new images and writes the merged fields to the discussion
 * table. It then replaces the feed's group links and passes the feed ID to onSuccess. Any
 * exception clears loading, stores an error message and calls onError.
 */
package com.zalrivel.zalrivel.ui.discussion

import android.content.Context
import android.util.Log
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update
import session.EditSession

suspend fun DiscussionCreationViewModel.saveDiscussion(
    context: Context,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    val supabase = supabase
    val uiState = mutableUiState

    // Set loading state
    uiState.update { 
        it.copy(isLoading = true)
    }

    try {
        // 取得正在編輯的 Feed ID 及其討論 ID
        val currentFeedId = EditSession.getInstance().getFeedId() ?: throw Exception("編輯資料遺失")
        // The discussion ID is read from the matching feed row; if no row matches, firstOrNull
        // yields null and the thrown exception lands in the catch below.
        val discussionId = supabase.from("feed")
            .select { filter { eq("id", currentFeedId) } }
            .decodeList<DiscussionCreationViewModel.FeedIdResponse>()
            .firstOrNull()?.discussionId ?: throw Exception("Discussion not found")

        // 上傳圖片或執行純文字模式
        val uploadedUrls = if (uiState.value.selectedImagesData.isEmpty()) {
            emptyList()
        } else {
            // 只有當有新圖片時才上傳
            uploadImages2(
                context,
                uiState.value.selectedImagesData
            )
        }

        // Build the full payload
        val allUrls = uiState.value.originalMediaUrls + uploadedUrls
        // Kept media URLs come first and new uploads after; an empty combined list, such as zero
        // kept URLs and no new images, is sent as null.
        val updateData = DiscussionCreationViewModel.DiscussionUpdateData(
            uiState.value.title.trim(),
            uiState.value.content.trim(),
            if (allUrls.isEmpty()) null else allUrls,
            uiState.value.eventId,
            uiState.value.activityId,
            uiState.value.musicId,
            uiState.value.collectionAlbumId
        )

        supabase.from("discussion").update(updateData) {
            filter { eq("id", discussionId) }
        }

        // 重新建立 Feed 與樂團的關聯
        supabase.from("feed_group").delete {
            filter { eq("feed_id", currentFeedId) }
        }

        if (uiState.value.selectedGroups.isNotEmpty()) {
            val relations = uiState.value.selectedGroups.map { group ->
                DiscussionCreationViewModel.FeedGroupRelation(currentFeedId, group.id)
            }
            supabase.from("feed_group").insert(relations)
        }

        uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = null
            )
        }
        onSuccess(currentFeedId)
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Error updating discussion", e)
        uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = "更新失敗：${e.message}"
            )
        }
        onError(e.message ?: "更新失敗")
    }
}

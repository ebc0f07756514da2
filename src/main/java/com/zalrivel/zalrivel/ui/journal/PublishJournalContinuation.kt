/*
 * Publishes the journal draft held in the view model's UI state. It either updates the journal
 * behind an existing feed, or creates a new journal and feed, and then links the feed to the
 * selected groups. On success the feed id goes out through the shared edit session, editing is
 * cleared, the state resets to a fresh draft and onSuccess gets the id. Any exception sets
 * errorMessage and calls onError instead.
 */
package com.zalrivel.zalrivel.ui.journal

import android.content.Context
import android.util.Log
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update
import session.FeedEditSession
import app.ui.journal.JournalCreationUiState

internal suspend fun JournalCreationViewModel.publishJournalContinuation(
    context: Context,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit
) {
        uiStateFlow.update { it.copy(isLoading = true, errorMessage = null) }
        try {
            val state = uiStateFlow.value
            val editingFeedId = FeedEditSession.getInstance().getEditingFeedId()
            val feedId: String

            // Edit mode needs both the state flag and a session feed id; if either is missing, the
            // code creates a new journal instead.
            if (state.isEditMode && editingFeedId != null) {
                // 編輯模式
                val feedMap = supabase.from("feed")
                    .select {
                        filter { eq("id", editingFeedId) }
                    }
                    .decodeSingleOrNull<JournalCreationViewModel.FeedResponse>()

                // A missing feed row, or one without a journal id, ends the edit through the outer
                // catch.
                val journalId = feedMap?.journalId
                    ?: throw Exception("Journal not found")

                // Upload the newly selected media if there is one; otherwise preserve the existing URL
                val selectedUri = state.selectedMediaUri
                val newMediaUrl = if (selectedUri != null) {
                    uploadMedia(context, selectedUri)
                } else {
                    // Example: with no new URI and originalMediaUrl "a.mp4", the journal keeps
                    // "a.mp4"; with neither value, publishing fails.
                    state.originalMediaUrl ?: throw Exception("No media available")
                }

                // 更新日誌內容與媒體
                val updateData = JournalUpdateData(
                    state.caption.trim(),
                    state.topic.trim().takeIf { it.isNotEmpty() },
                    newMediaUrl
                )

                supabase.from("journal")
                    .update(updateData) {
                        filter { eq("id", journalId) }
                    }

                feedId = editingFeedId

                // 移除舊的群組連結
                supabase.from("feed_group")
                    .delete {
                        filter { eq("feed_id", feedId) }
                    }

                // 連結到圈子群組
                if (state.selectedGroups.isNotEmpty()) {
                    val groupIds = state.selectedGroups.map { it.id }
                    linkFeedToGroups(feedId, groupIds)
                }
            } else {
                // 新增模式
                val uploadedVideoUrl = state.selectedMediaUri?.let { uriStr ->
                    uploadMedia(context, uriStr)
                } ?: throw Exception("No media selected")
                val newJournal = insertJournal(uploadedVideoUrl, state.caption)
                feedId = createFeedEntry(newJournal.id)

                // 連結到圈子群組
                if (state.selectedGroups.isNotEmpty()) {
                    val groupIds = state.selectedGroups.map { it.id }
                    linkFeedToGroups(feedId, groupIds)
                }

                // 更新主題統計（只在新增模式）
                try {
                    val topicNames = state.topic.trim().toString()
                    if (topicNames.isNotEmpty()) {
                        feedRepository.updateTopicStats(topicNames)
                    }
                } catch (e: Exception) {
                    Log.e("JournalCreationViewModel", "Failed to update topic stats", e)
                }
            }

            // 關閉 loading
            uiStateFlow.update { it.copy(isLoading = false) }

            // tryEmit does not suspend, so publishing goes on whether or not the id is accepted.
            FeedEditSession.getInstance().feedSubmitted.tryEmit(feedId)
            FeedEditSession.getInstance().clearEditing()

            // 清除草稿
            uiStateFlow.value = JournalCreationUiState()

            // 呼叫 success
            onSuccess(feedId)

        } catch (e: Exception) {
            uiStateFlow.update { it.copy(isLoading = false, errorMessage = e.message ?: "發布失敗") }
            onError(e.message ?: "發布失敗")
        }
}

/*
 * Loads the replies of parentComment from the repository into _uiState, then sorts them with
 * sortReplies. isLoading is set and any old error is cleared first.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * ============================================================================
 * 載入回覆協程
 * ============================================================================
 */
suspend fun CommentThreadViewModel.loadReplies() {
    try {
        Log.d("CommentThreadViewModel", "Loading replies for comment: ${parentComment.id}")

        // 設置載入狀態並清除錯誤
        _uiState.update { it.copy(isLoading = true, error = null) }

        // 從倉儲載入回覆
        val replies = repository.loadCommentReplies(parentComment.id)

        // The replies are stored with isLoading cleared before sortReplies runs, so the state
        // briefly holds them in repository order.
        Log.d("CommentThreadViewModel", "Loaded ${replies.size} replies")

        // 更新狀態
        _uiState.update { state ->
            state.copy(
                replies = replies,
                isLoading = false
            )
        }

        // 排序
        sortReplies()

    } catch (e: Exception) {
        Log.e("CommentThreadViewModel", "Error loading replies", e)
        // On failure the previous replies stay as they were. Only the loading flag is cleared and
        // the error set, with fixed text when the exception has no message.
        _uiState.update {
            it.copy(
                isLoading = false,
                error = e.message ?: "載入回覆時發生錯誤"
            )
        }
    }
}

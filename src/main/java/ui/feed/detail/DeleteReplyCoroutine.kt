/*
 * Removes the reply from _uiState first, then asks the repository to delete it. If deletion
 * reports failure or throws, refreshReplies restores the list and an error message is set.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * ============================================================================
 * 刪除回覆協程
 * ============================================================================
 */

suspend fun CommentThreadViewModel.deleteReply(commentId: String) {
    try {
        // 樂觀刪除
        _uiState.update { state ->
            state.copy(replies = state.replies.filterNot { it.id == commentId })
        }

        // 刪除
        val success = repository.deleteComment(commentId)

        // A false result leaves the reply missing locally, so the list is reloaded before the
        // error is shown.
        if (!success) {
            // 失敗：重新載入
            refreshReplies()
            _uiState.update { it.copy(error = "刪除回覆失敗") }
            return
        }

        Log.d("CommentThreadViewModel", "Reply deleted successfully: $commentId")

    } catch (e: Exception) {
        Log.e("CommentThreadViewModel", "Error deleting reply", e)
        // Exceptions get the same recovery as a false result, with fixed text when the exception
        // has no message.
        refreshReplies()
        _uiState.update { it.copy(error = e.message ?: "刪除回覆時發生錯誤") }
    }
}

/*
 * Publishes the current draft. It marks the submission as started, collects card ids and group ids
 * from the state, asks the repository to create the post, then either resets the draft while
 * keeping a success message or records an error. An empty image URL list is always sent.
 */
package ui.collection.post

import java.util.UUID

import kotlinx.coroutines.flow.update

internal suspend fun CollectionPostCreationViewModel.submitPost() {
    // 設置提交狀態
    mutableState.update { prev -> prev.copy(isSubmitting = true, errorMessage = null) }

    // Any Exception in this block ends in the catch below, which resets isSubmitting. This
    // includes a null result and a group id that UUID.fromString rejects.
    try {
        // 暫時不上傳圖片
        val imageUrls = emptyList<String>()

        if (!mutableState.value.selectedPhotos.isEmpty()) {
            // 尚未支援圖片上傳
        }

        // 提取選中卡片的 IDs
        val cardIds = mutableState.value.selectedCards.map { it.id }

        // 提取選中群組的 IDs
        val groupIds = mutableState.value.selectedGroupIds.map { UUID.fromString(it) }

        // 創建貼文
        val postId = repository.createCollectionPost(
            mutableState.value.content,
            imageUrls,
            cardIds,
            groupIds
        )

        // A null postId is turned into a thrown exception, so the catch stores "Failed to create
        // post".
        if (postId == null) {
            throw Exception("Failed to create post")
        }

        // 發布成功
        mutableState.update {
            // This copy is then replaced by a fresh default state that carries only
            // successMessage, which clears the content, photos, cards and groups.
            it.copy(
                isSubmitting = false,
                successMessage = "貼文發布成功"
            )
        }

        // 重置狀態
        mutableState.value = CollectionPostCreationUiState(successMessage = mutableState.value.successMessage)

    } catch (e: Exception) {
        // 發布失敗
        mutableState.update { prev ->
            prev.copy(
                isSubmitting = false,
                errorMessage = e.message ?: "發布失敗，請稍後再試"
            )
        }
    }
}

/*
 * Mirrors the state holder into itself: each state emitted by viewModel.uiState is
 * written back through update. Since every JournalDetailUiState field is copied, the stored
 * state afterwards equals the emitted one.
 */
package ui.feed.detail

import kotlinx.coroutines.flow.update

/**
 * Helfer-klasse til at samle state i JournalDetailViewModel
 */
class JournalStateCollector(private val viewModel: JournalDetailViewModel) {
    suspend fun collect() {
        // collect suspends the caller while the flow emits, returning only when it completes or
        // the coroutine is cancelled.
        viewModel.uiState.collect { uiState ->
            viewModel.uiState.update { 
                // A field added to JournalDetailUiState must be listed here too, or its held value
                // is kept instead.
                it.copy(
                    currentFeed = uiState.currentFeed,
                    journalList = uiState.journalList,
                    currentIndex = uiState.currentIndex,
                    comments = uiState.comments,
                    recommendedJournals = uiState.recommendedJournals,
                    isLoading = uiState.isLoading,
                    isLoadingComments = uiState.isLoadingComments,
                    isLoadingRecommendations = uiState.isLoadingRecommendations,
                    isFeedLiked = uiState.isFeedLiked,
                    replyingTo = uiState.replyingTo,
                    replyingToUsername = uiState.replyingToUsername,
                    error = uiState.error,
                    showNavigationButtons = uiState.showNavigationButtons,
                    pinnedCommentId = uiState.pinnedCommentId,
                    currentUserId = uiState.currentUserId,
                    sortOrder = uiState.sortOrder,
                    selectedCommentImage = uiState.selectedCommentImage,
                    isUploadingCommentImage = uiState.isUploadingCommentImage,
                    isPostingComment = uiState.isPostingComment,
                    deleteSuccessMessage = uiState.deleteSuccessMessage
                )
            }
        }
    }
}

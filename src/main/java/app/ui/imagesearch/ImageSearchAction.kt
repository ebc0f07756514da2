/*
 * Runs an image search and writes the outcome into the controller state, with every path clearing
 * isSearching and setting hasSearched. Errors arrive in two ways: as a failed Result from the
 * repository or as a thrown exception. Both clear the results, store the message in searchError
 * and show an error toast.
 */
package app.ui.imagesearch

import android.util.Log
import app.collection.LogLevel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Perform image search
 */
suspend fun ImageSearchController.imageSearch(
    imageBytes: ByteArray,
    currentState: ImageSearchUiState
) {
    try {
        Log.d("ImageSearchViewModel", "Starting image search with ${imageBytes.size} bytes of image data")

        // The group comes from the caller's state snapshot, not the live state, so a group change
        // made during the call does not affect this search.
        val searchResult = imageSearchRepository.searchCardsByImage(
            imageBytes,
            currentState.selectedGroupId,
            20
        )

        val failure = searchResult.exceptionOrNull()
        if (failure != null) {
            val errorMessage = failure.message ?: "搜尋時發生未知錯誤"
            state.update {
                it.copy(
                    isSearching = false,
                    searchError = errorMessage,
                    searchResults = emptyList(),
                    hasSearched = true
                )
            }
            logger.showToast(errorMessage, LogLevel.ERROR)
            Log.e("ImageSearchViewModel", "Image search failed", failure)
            return
        }

        // This cannot throw, because the failure case has already returned above.
        val response = searchResult.getOrThrow()

        state.update {
            it.copy(
                isSearching = false,
                searchResults = response.cards,
                hasSearched = true
            )
        }

        // An empty list is a normal outcome, reported at INFO level rather than as an error.
        if (response.cards.isNotEmpty()) {
            logger.showToast("以下是 ${response.cards.size} 張可能相同的小卡", LogLevel.SUCCESS)
            Log.d("ImageSearchViewModel", "Image search completed: found ${response.cards.size} cards")
        } else {
            logger.showToast("沒有找到可能相同的小卡", LogLevel.INFO)
            Log.d("ImageSearchViewModel", "Image search completed: no matching cards found")
        }

    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val errorMessage = e.message ?: "搜尋時發生未知錯誤"
        state.update {
            it.copy(
                isSearching = false,
                searchError = errorMessage,
                searchResults = emptyList(),
                hasSearched = true
            )
        }
        logger.showToast(errorMessage, LogLevel.ERROR)
        Log.e("ImageSearchViewModel", "Unexpected error during image search", e)
    }
}

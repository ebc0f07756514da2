/*
 * Loads the user's uploaded cards into the view model's state, which moves from loading to either
 * success or an error.
 */
package ui.myuploads

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * 載入使用者已上傳的卡片
 */
class LoadUploadedCardsJob internal constructor(private val viewModel: MyUploadsViewModel) {
    suspend fun load() {
        try {
            // Clearing any old error at the start means a retry hides the previous failure while
            // it loads.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true, errorMessage = null)

            val cards = viewModel.collectionRepository.fetchUserUploadedCards()

            viewModel.uiState.value = viewModel.uiState.value.copy(
                allCards = cards,
                isLoading = false,
            )

            Log.d("MyUploadsViewModel", "Loaded ${cards.size} uploaded cards")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("MyUploadsViewModel", "Error loading uploaded cards", e)
            // Any exception leaves allCards unchanged, so earlier cards stay visible alongside the
            // error message.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = "載入上傳紀錄失敗",
            )
        }
    }
}

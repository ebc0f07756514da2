/*
 * Flips the card's collection membership through the view model's collection manager, choosing add
 * or remove from the current state flag. The flag and message change only after the call returns,
 * so on failure the flag is left as it was and an error is shown instead, with a login prompt when
 * the user is not authenticated.
 */
package app.carddetail

import android.util.Log
import com.zalrivel.zalrivel.data.UserCollectionError
import kotlinx.coroutines.flow.update

internal class ToggleCollectionAction(
    private val viewModel: CardDetailViewModel,
) {
    suspend fun toggle() {
        try {
            if (viewModel.mutableState.value.isInCollection) {
                viewModel.collectionManager.removeFromCollection(viewModel.cardId)
                viewModel.mutableState.update { it.copy(isInCollection = false, toastMessage = "已從收藏移除") }
            } else {
                viewModel.collectionManager.addToCollection(viewModel.cardId)
                viewModel.mutableState.update { it.copy(isInCollection = true, toastMessage = "已加入收藏") }
            }
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error toggling collection", e)
            val errorMessage = when (e) {
                is UserCollectionError.NotAuthenticated -> "請先登入"
                else -> "收藏操作失敗"
            }
            viewModel.mutableState.update { it.copy(errorMessage = errorMessage) }
        }
    }
}

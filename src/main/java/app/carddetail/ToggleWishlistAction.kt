/*
 * Flips the wishlist flag for the card after checking for a signed-in Supabase user, and stops
 * early with an error when there is none. A row is inserted into the wishlist table when the
 * card is not yet wishlisted, and the user's row is removed when it already is; then the state flag
 * and message change. Either way the statistics are loaded again. An exception leaves the flag as it was and sets an error.
 */
package app.carddetail

import android.util.Log
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

internal class ToggleWishlistAction(
    private val viewModel: CardDetailViewModel,
) {
    suspend fun toggle() {
        try {
            val userId = viewModel.supabaseClient.auth.currentUserOrNull()?.id
            if (userId == null) {
                viewModel.mutableState.update { it.copy(errorMessage = "請先登入") }
                return
            }

            // Captured once so the insert or delete decision, the new flag and the message all use
            // the same value.
            val currentlyInWishlist = viewModel.mutableState.value.isInWishlist

            if (!currentlyInWishlist) {
                viewModel.supabaseClient.from("wishlist").insert(
                    mapOf(
                        "user_id" to userId,
                        "card_id" to viewModel.cardId,
                    ),
                )
            } else {
                viewModel.supabaseClient.from("wishlist").delete {
                    filter {
                        eq("user_id", userId)
                        eq("card_id", viewModel.cardId)
                    }
                }
            }
            viewModel.mutableState.update {
                it.copy(
                    isInWishlist = !currentlyInWishlist,
                    toastMessage = if (currentlyInWishlist) "已從願望清單移除" else "已加入願望清單",
                )
            }
            viewModel.loadStatistics()
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error toggling wishlist", e)
            viewModel.mutableState.update { it.copy(errorMessage = "願望清單操作失敗") }
        }
    }
}

/*
 * Deletes a card and its linked rows through the view model's Supabase client, and reports the
 * result both in view-model state and through the caller's callbacks. It first requires a
 * signed-in user and a true isCurrentUserUploader flag already in state. It then removes rows from
 * four link tables, each in its own try; a card_artist failure fails the whole call, and a failure
 * in the other three is only logged. The card row is deleted last. A card_artist failure or a
 * failure of that last delete reaches the outer catch, which sets errorMessage and calls onError.
 */
package app.carddetail

import android.util.Log
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

suspend fun deleteCardAndRelated(
    viewModel: CardDetailViewModel,
    onError: (String) -> Unit,
    onSuccess: () -> Unit
) {
    try {
        // 1. Check permission first (current user must be the uploader)
        val currentUserId = viewModel.supabaseClient.auth.currentUserOrNull()?.id
        // The uploader flag is read from state that checkUploaderStatus writes, so it is only as
        // current as that call's last run.
        if (currentUserId == null || !viewModel.mutableState.value.isCurrentUserUploader) {
            val msg = "無權限刪除此小卡"
            viewModel.mutableState.update { it.copy(errorMessage = msg) }
            onError(msg)
            return  // Stop this function and run nothing else inside
        }
        // 2. Delete card_artist records
        try {
            // These four deletes filter card_id on viewModel.cardId. A failure here is rethrown to
            // the outer catch; a failure in the other three is logged at debug level, and the next
            // step still runs.
            viewModel.supabaseClient.from("card_artist")
                .delete {
                    filter { eq("card_id", viewModel.cardId) }
                }
        } catch (e: Exception) {
            // Stop here so the card row is not deleted
            Log.e("CardDetailViewModel", "Error deleting card_artist records", e)
            throw e
        }
        // 3. Delete collection records
        try {
            viewModel.supabaseClient.from("collection")
                .delete {
                    filter { eq("card_id", viewModel.cardId) }
                }
        } catch (e: Exception) {
            Log.d("CardDetailViewModel", "No collection records to delete or already deleted")
        }

        // 4. Delete wishlist records
        try {
            viewModel.supabaseClient.from("wishlist")
                .delete {
                    filter { eq("card_id", viewModel.cardId) }
                }
        } catch (e: Exception) {
            Log.d("CardDetailViewModel", "No wishlist records to delete or already deleted")
        }
        // 5. Delete collection_album_card records
        try {
            viewModel.supabaseClient.from("collection_album_card")
                .delete {
                    filter { eq("card_id", viewModel.cardId) }
                }
        } catch (e: Exception) {
            Log.d("CardDetailViewModel", "No collection_album_card records to delete or already deleted")
        }
        // 6. Finally delete the card itself
        viewModel.supabaseClient.from("card").delete {
            filter { eq("id", viewModel.cardId) }
        }

        Log.d("CardDetailViewModel", "Successfully deleted card: ${viewModel.cardId}")
        // State gets the toast before onSuccess runs.
        viewModel.mutableState.update { it.copy(toastMessage = "小卡已刪除") }
        onSuccess()
    } catch (e: Exception) {
        Log.e("CardDetailViewModel", "Error deleting card", e)
        // If e.message is null, the template renders the text "null".
        val msg = "刪除失敗：${e.message}"
        viewModel.mutableState.update { it.copy(errorMessage = msg) }
        onError(msg)
    }
}

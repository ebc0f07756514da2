/*
 * Loads the signed-in user's collection albums into the view model's card state, and keeps the
 * busy flag true for the whole attempt.
 */
package ui.collection.usercollection

import android.util.Log

class LoadAlbumsContinuation(
    private val viewModel: UserCollectionViewModel,
) {
    suspend operator fun invoke() {
        viewModel._isAlbumsLoading.value = true
        try {
            val user = viewModel.supabaseService.getCurrentUser()
            // With no user, the card state keeps its previous albums and only a warning is logged.
            if (user != null) {
                val albums = viewModel.supabaseService.fetchUserCollectionAlbums(user.id)
                viewModel._albums.value = albums
                Log.d("UserCollectionViewModel", "Loaded ${albums.size} albums")
            } else {
                Log.w("UserCollectionViewModel", "No current user, cannot load albums")
            }
        } catch (e: Exception) {
            Log.e("UserCollectionViewModel", "Error loading albums", e)
        } finally {
            // This runs after success, a missing user or an error, so the busy flag is always
            // cleared.
            viewModel._isAlbumsLoading.value = false
        }
    }

}

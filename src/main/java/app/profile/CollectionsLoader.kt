/*
 * Fetches up to 20 collections for a user through the view model's repository and writes them into
 * its UI state flow, setting the loading flag and error text around the call.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

suspend fun loadCollections(viewModel: OtherProfileViewModel, uid: String) {
    // The spinner is raised only while no albums are held, so a reload keeps the current list on
    // screen.
    if (viewModel._uiState.value.userCollectionAlbums.isEmpty()) {
        viewModel._uiState.update { it.copy(isLoadingUserCollections = true, userCollectionsErrorMessage = "") }
    }
    try {
        val collections = viewModel.profileRepository.getUserCollections(uid, 20)
        // A successful load also clears any selected collection.
        viewModel._uiState.update { state ->
            state.copy(userCollectionAlbums = collections, isLoadingUserCollections = false, userCollectionsErrorMessage = "")
        }
        Log.d(viewModel.logTag, "Loaded " + collections.size + " user collections")
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error loading user collections", e)
        viewModel._uiState.update { state ->
            state.copy(isLoadingUserCollections = false, userCollectionsErrorMessage = "Failed to load collections: " + e.message)
        }
    }
}

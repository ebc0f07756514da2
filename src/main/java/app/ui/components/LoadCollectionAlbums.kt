/*
 * Loads the signed-in user's rows from the Supabase collection_album table into the view model's
 * UI state. It raises loading first and lowers it on every exit. With no session, or on any
 * exception, it publishes an empty list with a message instead.
 */
package app.ui.components

import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The picker's load (the sheet calls it when it opens), in the view model's scope. */
fun CollectionAlbumSearchViewModel.loadAlbums() {
    viewModelScope.launch { loadCollectionAlbums(this@loadAlbums) }
}

internal suspend fun loadCollectionAlbums(viewModel: CollectionAlbumSearchViewModel) {
    val supabase = viewModel.supabase
    val _uiState = viewModel.uiState
    _uiState.value = _uiState.value.copy(isLoading = true)

    try {
        // Stops here without querying when no user is signed in.
        val userId = supabase.auth.currentUserOrNull()?.id ?: run {
            _uiState.value = _uiState.value.copy(albums = emptyList(), isLoading = false, errorMessage = "請先登入")
            return
        }

        val result = supabase.from("collection_album")
            .select { filter { eq("user_id", userId) } }
            .decodeList<CollectionAlbum>()

        _uiState.value = _uiState.value.copy(
            albums = result,
            isLoading = false,
            errorMessage = null
        )
    } catch (e: Exception) {
        _uiState.value = _uiState.value.copy(albums = emptyList(), isLoading = false, errorMessage = "載入失敗：${e.message}")
    }
}

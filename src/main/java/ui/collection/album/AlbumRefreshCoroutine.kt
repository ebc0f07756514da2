/*
 * Reloads the signed-in user's albums into the view model's UI state. It marks loading, checks for
 * a current user, fetches all collection_album rows, keeps only the user's own, sorts them with
 * AlbumCreatedAtComparator and publishes the list. Every path, including a caught exception, ends
 * with isLoading set to false.
 */
package ui.collection.album

import android.util.Log
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The picker's load (AlbumSelectionSheet calls it when it opens), in the view model's scope. */
fun AlbumViewModel.loadAlbums() {
    viewModelScope.launch { AlbumRefreshCoroutine(this@loadAlbums).invoke() }
}

class AlbumRefreshCoroutine(private val viewModel: AlbumViewModel) {
    suspend fun invoke() {
        try {
            // Clearing errorMessage here drops any earlier failure text before the new attempt.
            viewModel.mutableUiState.update { it.copy(isLoading = true, errorMessage = null) }

            val userId = viewModel.supabase.auth.currentUserOrNull()?.id
            // With no session, it stops with a sign-in message and leaves the current album list
            // as it was.
            if (userId == null) {
                viewModel.mutableUiState.update { it.copy(isLoading = false, errorMessage = "請先登入") }
                return
            }

            // Selects every row with no server-side filter, so ownership is decided on the client
            // below.
            val response = viewModel.supabase.from("collection_album")
                .select(columns = Columns.ALL)
            // Keep only the albums owned by the signed-in user
            val albums = response.decodeList<CollectionAlbum>()
                .filter { it.userId == userId }
                .sortedWith(AlbumCreatedAtComparator())

            viewModel.mutableUiState.update {
                it.copy(
                    albums = albums,
                    isLoading = false
                )
            }

            Log.d("CollectionAlbumViewModel", "Loaded ${albums.size} albums")
        } catch (e: Exception) {
            Log.e("CollectionAlbumViewModel", "Error loading albums", e)
            viewModel.mutableUiState.update {
                it.copy(isLoading = false, errorMessage = "載入收藏庫失敗")
            }
        }
    }
}

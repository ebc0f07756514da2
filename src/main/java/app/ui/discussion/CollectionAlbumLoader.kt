package app.ui.discussion

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlin.coroutines.cancellation.CancellationException

/**
 * Responsible for fetching a single [CollectionAlbum] by ID from Supabase.
 *
 * @param client        Supabase client for the DB query.
 * @param albumState    Output slot — set to the loaded album on success.
 * @param loadingState  Output slot — true while a fetch is in flight.
 * @param errorState    Output slot — true on fetch failure.
 */
class CollectionAlbumLoader(
    private val client: SupabaseClient,
    private val albumState: MutableState<CollectionAlbum?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) {
    /**
     * Load the album identified by [albumId].
     *
     * Skips the network call entirely when [albumId] is null or when the album
     * has already been loaded.
     */
    suspend fun load(albumId: String?) {
        // A loaded album wins even over a null id. Nothing here clears it, so a reload needs
        // albumState reset from outside.
        if (albumState.value != null) return // already loaded
        if (albumId == null) return

        loadingState.value = true
        // Cleared on each attempt so a retry hides the previous error while loading.
        errorState.value = false
        try {
            val results = client.from("collection_album").select {
                filter { eq("id", albumId) }
            }.decodeList<CollectionAlbum>()
            // No matching row leaves the album null with error false, so the next load() queries
            // again.
            albumState.value = results.firstOrNull()
            loadingState.value = false
        } catch (e: CancellationException) {
            loadingState.value = false
            throw e
        } catch (_: Exception) {
            errorState.value = true
            loadingState.value = false
        }
    }
}

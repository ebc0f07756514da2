/*
 * Runs album creation as a suspend lambda: sets the saving flag, clears the view model's error,
 * creates the album from the trimmed name and current cover, then passes a non-null album to
 * onSaved.
 */
package ui.collection.album

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.CoroutineScope

class AlbumSaveLambda(
    private val viewModel: AlbumCreationViewModel,
    private val onSaved: (CollectionAlbum) -> Unit,
    private val isSaving: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val coverUrlState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isSaving.value = true
        viewModel.errorMessage.value = null
        val album = viewModel.createAlbum(nameState.value.trim(), coverUrlState.value)
        // Reset before the null check, so a failed create also ends saving.
        isSaving.value = false
        if (album != null) {
            onSaved(album)
        }
    }
}

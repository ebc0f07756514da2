package ui.collection.album

import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.CoroutineScope

/**
 * A suspending callable handed the caller's coroutine scope. The scope argument is not used here.
 */
class AlbumCardAddLambda(
    private val viewModel: AlbumCreationViewModel,
    private val album: CollectionAlbum,
    private val onAdded: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback only runs when the view model reports success
        if (viewModel.saveAlbum(album)) {
            onAdded()
        }
    }
}

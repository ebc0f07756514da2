/*
 * Each call starts a fresh ShareAlbumImageTask in the given scope. The task gets the saving flag,
 * the captured bitmap state, the album, its cards and the context.
 */
package ui.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.collection.album.ShareAlbumImageTask

/** The album share screen's save button: shares the captured album image in the given scope. */
class SaveAlbumAction(
    private val scope: CoroutineScope,
    private val isSaving: MutableState<Boolean>,
    private val bitmapState: MutableState<Bitmap?>,
    private val album: CollectionAlbum,
    private val cards: List<Card>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once. The task runs in scope, so it stops if that scope is cancelled.
        scope.launch { ShareAlbumImageTask(isSaving, bitmapState, album, cards, context)() }
    }
}

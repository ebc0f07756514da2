/*
 * A two-argument suspend function whose action depends on kind: kind 0 applies a transform to the
 * second argument and emits the result to the collector passed first; any other kind reads an
 * album and an amount and passes them to the view model's addToCollection. The private constructor
 * means kind always matches the type of the target.
 */
package app.viewmodel.flow

import app.carddetail.CardDetailViewModel
import com.zalrivel.zalrivel.data.remote.CollectionAlbum
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that either emits a transformed value to a collector,
 * or adds an album to the collection.
 */
internal class AlbumSaveLambda private constructor(
    private val kind: Int,
    private val target: Any
) : suspend (Any?, Any?) -> Unit {

    constructor(viewModel: CardDetailViewModel) : this(1, viewModel)

    constructor(transform: suspend (Any?) -> Any?) : this(0, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val result = (target as suspend (Any?) -> Any?)(second)
                collector.emit(result)
            }
            else -> {
                // A null album still calls addToCollection, passing null for both the id and the
                // title.
                val album = first as CollectionAlbum?
                val amount = second as Double?
                (target as CardDetailViewModel).addToCollection(album?.id, album?.title, amount)
            }
        }
    }
}

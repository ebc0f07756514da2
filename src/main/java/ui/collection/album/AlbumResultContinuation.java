/*
 * Holds the suspended state of AlbumCreationViewModel.deleteAlbum; album and owner are left for
 * that method to fill and read between suspensions.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for AlbumCreationViewModel method
public final class AlbumResultContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public AlbumCreationViewModel owner;
    public CollectionAlbum album;
    public final AlbumCreationViewModel repository;

    public AlbumResultContinuation(AlbumCreationViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The resumed value is saved and the sign bit set, the usual Kotlin resume marker, before
        // deleteAlbum is re-entered with a null first argument and this continuation.
        flags |= Integer.MIN_VALUE;
        return repository.deleteAlbum(null, this);
    }
}

/*
 * Holds the suspended state of AlbumCreationViewModel.createAlbum; query, title and owner are left
 * for that method to fill and read between suspensions.
 */
package ui.collection.album;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for AlbumCreationViewModel
public final class AlbumQueryContinuation extends ContinuationImpl {
    public String query;
    public Object result;
    public int flags;
    public AlbumCreationViewModel owner;
    public String title;
    public final AlbumCreationViewModel repository;

    public AlbumQueryContinuation(AlbumCreationViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The resumed value goes into result and the sign bit is set, the usual Kotlin resume
        // marker, before createAlbum is re-entered with two nulls and this object.
        flags |= Integer.MIN_VALUE;
        return repository.createAlbum(null, null, this);
    }
}

/*
 * Holds the suspended state of AlbumCreationViewModel.updateAlbum, with albumName, description,
 * album and owner as slots that method fills and reads across suspension points.
 */
package ui.collection.album;

import com.zalrivel.zalrivel.domain.model.CollectionAlbum;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for updateAlbum method
public final class AlbumSaveContinuation extends ContinuationImpl {
    public String albumName;
    public String description;
    public Object result;
    public int flags;
    public AlbumCreationViewModel owner;
    public CollectionAlbum album;
    public final AlbumCreationViewModel repository;

    public AlbumSaveContinuation(AlbumCreationViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Once the resumed value is stored and the sign bit is set as the Kotlin resume marker,
        // updateAlbum is called again with all three ordinary arguments null and this continuation
        // last.
        flags |= Integer.MIN_VALUE;
        return repository.updateAlbum(null, null, null, this);
    }
}

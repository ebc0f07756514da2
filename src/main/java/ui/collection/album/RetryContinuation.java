/*
 * Holds the suspended state of AlbumCreationViewModel.uploadPresetImage; unlike the other
 * continuations here it saves only owner, result and flags.
 */
package ui.collection.album;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for AlbumCreationViewModel method
public final class RetryContinuation extends ContinuationImpl {
    public int flags;
    public AlbumCreationViewModel owner;
    public Object result;
    public final AlbumCreationViewModel repository;

    public RetryContinuation(AlbumCreationViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After the sign bit is set as the Kotlin resume marker, uploadPresetImage is re-entered
        // with null, zero and this continuation.
        flags |= Integer.MIN_VALUE;
        return repository.uploadPresetImage(null, 0, this);
    }
}

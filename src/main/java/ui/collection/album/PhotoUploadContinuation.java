/*
 * Holds the suspended state of AlbumCreationViewModel.uploadCoverImage: photoUri, context and
 * owner are slots that method fills and reads, and result keeps the value it resumes with.
 */
package ui.collection.album;

import android.content.Context;
import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation class for AlbumCreationViewModel method
public final class PhotoUploadContinuation extends ContinuationImpl {
    public Uri photoUri;
    public Object result;
    public int flags;
    public AlbumCreationViewModel owner;
    public Context context;
    public final AlbumCreationViewModel repository;

    public PhotoUploadContinuation(AlbumCreationViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is the usual Kotlin resume marker; uploadCoverImage is then re-entered with
        // two nulls and this continuation.
        flags |= Integer.MIN_VALUE;
        return repository.uploadCoverImage(null, null, this);
    }
}

/*
 * Reads all content behind a Uri through the Context's ContentResolver and returns the bytes as
 * the coroutine result. It returns null when the resolver gives no stream or when any step throws.
 * The data field holds the scope passed to create, and invokeSuspend never suspends, so the result
 * comes back in one call.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import coroutines.SuspendLambda;

import functions.Function2;

import continuation.Continuation;

import scopes.CoroutineScope;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import core.UnitValue;

import core.Failure;

import internal.CloseableSupport;

import app.concurrency.StreamBytes;

/**
 * Reads all bytes behind the uri; yields null when the stream is missing or reading fails.
 */
public final class ReadUriBytesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    /**
     * Assigned only in create, to the scope argument. invokeSuspend reads it but does not
     * otherwise use it.
     */
    public Object data;

    public ReadUriBytesJob(Uri uri, Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReadUriBytesJob job = new ReadUriBytesJob(this.uri, this.context, continuation);
        // Stores the launching scope so that invokeSuspend can read it from this instance.
        job.data = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadUriBytesJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.data;
        Context context = this.context;
        Uri uri = this.uri;
        Object bytes;
        try {
            // Opening the stream can throw. Any such throwable is caught by the outer handler and
            // ends as a null result.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                bytes = null;
            } else {
                try {
                    // On a read failure the stream is closed with the error attached, and the
                    // error is rethrown to the outer handler.
                    bytes = StreamBytes.readBytes(inputStream);
                } catch (Throwable th) {
                    CloseableSupport.closeFinally(inputStream, th);
                    throw th;
                }
                // Closes only after a successful read. An exception thrown by close also turns
                // into a Failure.
                inputStream.close();
            }
        } catch (Throwable th2) {
            // Every throwable is wrapped as a Failure value instead of propagating to the caller.
            bytes = ResultKt.createFailure(th2);
        }
        // A Failure maps to null, so a missing stream and a read error both return null and cannot
        // be told apart.
        return !(bytes instanceof Failure) ? bytes : null;
    }
}

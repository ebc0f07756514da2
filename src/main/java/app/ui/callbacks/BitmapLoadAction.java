/*
 * Converts a Bitmap into JPEG bytes at quality 95 and publishes the result through two Compose
 * states. bytesState receives the byte array first, and only then does doneState become true. The
 * work runs inside invokeSuspend without suspending, and invoke builds a copy bound to the
 * continuation. If compression throws, the throwable is rethrown unchanged and neither state is
 * set.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import java.io.ByteArrayOutputStream;

import coroutines.SuspendLambda;

import functions.Function2;

import continuation.Continuation;

import scopes.CoroutineScope;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import core.UnitValue;

import internal.CloseableSupport;

/**
 * Compresses the bitmap to JPEG bytes and publishes them to the given states.
 */
public final class BitmapLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    /**
     * Receives the compressed byte[]. It is written only after compression succeeds.
     */
    public final MutableState bytesState;
    /**
     * Set to Boolean.TRUE after bytesState is filled and is never set back to false here.
     */
    public final MutableState doneState;

    public BitmapLoadAction(Bitmap bitmap, MutableState bytesState, MutableState doneState, Continuation continuation) {
        this.bitmap = bitmap;
        this.bytesState = bytesState;
        this.doneState = doneState;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapLoadAction(this.bitmap, this.bytesState, this.doneState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes;
            try {
                // Compression writes into an in-memory stream, with quality 95 on the 0 to 100
                // scale.
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, byteArrayOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                try {
                    // The original throwable propagates, and closeFinally closes the stream with
                    // that failure attached.
                    throw th;
                } finally {
                    CloseableSupport.closeFinally(byteArrayOutputStream, th);
                }
            }
            // Closing happens after toByteArray has copied the data, so bytes stays valid.
            byteArrayOutputStream.close();
            // The bytes are stored before the done flag, so anything reacting to doneState already
            // finds the bytes in place.
            this.bytesState.setValue(bytes);
            this.doneState.setValue(Boolean.TRUE);
            return UnitValue.value;
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without declaring them. The
            // RuntimeException return type only lets this throw statement compile.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

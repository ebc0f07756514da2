/*
 * Decodes the captured image bytes into a bitmap and publishes it through the given Compose state.
 * create builds a fresh instance for each launch and invoke chains create with invokeSuspend. The
 * work finishes in one step without suspending.
 */
package app.lambdas;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class DecodeBitmapCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState $bitmaps;
    public final byte[] $imageBytes;

    public DecodeBitmapCoroutine(byte[] imageBytes, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$imageBytes = imageBytes;
        this.$bitmaps = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DecodeBitmapCoroutine(this.$imageBytes, this.$bitmaps, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // decodeByteArray returns null for bytes it cannot decode, so the state can become
            // null. Only thrown exceptions reach the catch, which logs them and leaves the state
            // as it was.
            this.$bitmaps.setValue(BitmapFactory.decodeByteArray(this.$imageBytes, 0, this.$imageBytes.length));
        } catch (Exception e) {
            Log.e("ManualCrop", "Failed to decode image", e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

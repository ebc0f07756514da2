/*
 * Decodes the current image bytes into a bitmap and stores it in the given Compose state,
 * finishing in one step without suspending. create binds a fresh instance to the same bytes and
 * state with a new continuation, and invoke chains create with invokeSuspend.
 */
package app.lambdas;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class DecodeBitmapFallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final byte[] $currentImageBytes;
    public final MutableState $imageBitmap;

    public DecodeBitmapFallbackCoroutine(byte[] currentImageBytes, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$currentImageBytes = currentImageBytes;
        this.$imageBitmap = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object create, kotlin.coroutines.Continuation continuation) {
        return new DecodeBitmapFallbackCoroutine(this.$currentImageBytes, this.$imageBitmap, continuation);
    }

    @Override
    public final Object invoke(Object invoke, Object invoke2) {
        return ((DecodeBitmapFallbackCoroutine) create((kotlinx.coroutines.CoroutineScope) invoke, (kotlin.coroutines.Continuation) invoke2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            MutableState mutableState = this.$imageBitmap;
            byte[] imageBytes = this.$currentImageBytes;
            // Empty or unreadable bytes make decodeByteArray return null, which is stored. Only
            // exceptions, such as a null array failing on its length inside the try, reach the
            // catch and leave the state unchanged.
            mutableState.setValue(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        } catch (Exception e) {
            Log.e("ManualCrop", "Failed to decode image", e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

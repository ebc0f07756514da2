/*
 * Decodes the current image bytes into a bitmap and stores it in the given Compose state,
 * finishing in one step without suspending. create binds a fresh instance to the same bytes and
 * state with a new continuation, and invoke chains create with invokeSuspend.
 */
package app.lambdas;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class DecodeBitmapFallbackCoroutine extends W4.j_2 implements e5.n_2 {
    public final byte[] $currentImageBytes;
    public final MutableState $imageBitmap;

    public DecodeBitmapFallbackCoroutine(byte[] currentImageBytes, MutableState mutableState, U4.d_2 continuation) {
        super(2, continuation);
        this.$currentImageBytes = currentImageBytes;
        this.$imageBitmap = mutableState;
    }

    @Override
    public final U4.d_2 create(Object create, U4.d_2 continuation) {
        return new DecodeBitmapFallbackCoroutine(this.$currentImageBytes, this.$imageBitmap, continuation);
    }

    @Override
    public final Object invoke(Object invoke, Object invoke2) {
        return ((DecodeBitmapFallbackCoroutine) create((y6.C_2) invoke, (U4.d_2) invoke2)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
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
        return Q4.B_2.a;
    }
}

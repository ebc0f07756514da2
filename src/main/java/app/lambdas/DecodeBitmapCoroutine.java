/*
 * Decodes the captured image bytes into a bitmap and publishes it through the given Compose state.
 * create builds a fresh instance for each launch and invoke chains create with invokeSuspend. The
 * work finishes in one step without suspending.
 */
package app.lambdas;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class DecodeBitmapCoroutine extends W4.j_2 implements e5.n_2 {
    public final MutableState $bitmaps;
    public final byte[] $imageBytes;

    public DecodeBitmapCoroutine(byte[] imageBytes, MutableState mutableState, U4.d_2 continuation) {
        super(2, continuation);
        this.$imageBytes = imageBytes;
        this.$bitmaps = mutableState;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        return new DecodeBitmapCoroutine(this.$imageBytes, this.$bitmaps, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapCoroutine) create((y6.C_2) obj, (U4.d_2) obj2)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        try {
            // decodeByteArray returns null for bytes it cannot decode, so the state can become
            // null. Only thrown exceptions reach the catch, which logs them and leaves the state
            // as it was.
            this.$bitmaps.setValue(BitmapFactory.decodeByteArray(this.$imageBytes, 0, this.$imageBytes.length));
        } catch (Exception e) {
            Log.e("ManualCrop", "Failed to decode image", e);
        }
        return Q4.B_2.a;
    }
}

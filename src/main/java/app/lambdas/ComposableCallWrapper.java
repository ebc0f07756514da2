/*
 * Replays a composable call with arguments captured when that call first ran, so the runtime can
 * recompose it later. Each constructor stores its arguments in generic slots and fixes mode.
 * invoke casts the slots back and calls the target with the current composer. Mode 0 replays
 * CardDetectionView.CameraContent and mode 1 replays AsyncImage.OptimizedAsyncImage, which is why
 * the slots have no single type.
 */
package app.lambdas;

import android.content.Context;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.ui.components.AsyncImage;
import app.ui.components.ImageContentType;
import v2.CameraSession;

import java.util.concurrent.ExecutorService;

public final class ComposableCallWrapper implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * Declared as Q4.e_2 because it receives a ComposableLambda in mode 1 and an kotlin.jvm.functions.Function1 callback
     * in mode 0.
     */
    public final Q4.e_2 seventhArg;
    public final Object eighthArg;
    /**
     * In mode 1 this holds the caller's changed flags. In mode 0 it is an ordinary int passed as
     * the fourth argument to CameraContent, not a flag set.
     */
    public final int changedBits;
    /**
     * In mode 1 this is the defaults mask passed last to OptimizedAsyncImage. In mode 0 it is the
     * caller's changed flags, which invoke ORs with 1.
     */
    public final int defaultBits;
    public final int mode;

    public ComposableCallWrapper(String str, String str2, Modifier modifier, ContentScale contentScale, RoundedCornerShape roundedCornerShape, ImageContentType imageContentType, ComposableLambda composableLambda, ComposableLambda secondComposableLambda, int changedBits, int defaultBits) {
        this.mode = 1;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = modifier;
        this.fourthArg = contentScale;
        this.fifthArg = roundedCornerShape;
        this.sixthArg = imageContentType;
        this.seventhArg = composableLambda;
        this.eighthArg = secondComposableLambda;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ComposableCallWrapper(CameraSession cameraSession, Context context, androidx.lifecycle.w_2 lifecycleOwner, int changedBits, B.I_2 imageCapture, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, ExecutorService executorService, int defaultBits) {
        this.mode = 0;
        this.firstArg = cameraSession;
        this.secondArg = context;
        this.thirdArg = lifecycleOwner;
        this.changedBits = changedBits;
        this.fourthArg = imageCapture;
        this.fifthArg = onAction;
        this.sixthArg = firstCallback;
        this.seventhArg = secondCallback;
        this.eighthArg = executorService;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Number) obj2).intValue();
                // OR with 1 sets the low bit, which the Compose runtime treats as forced
                // recomposition; for example, captured flags 6 become 7 before updateChangedFlags
                // adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1);
                CardDetectionView.CameraContent((CameraSession) this.firstArg, (Context) this.secondArg, (androidx.lifecycle.w_2) this.thirdArg, this.changedBits, (B.I_2) this.fourthArg, (kotlin.jvm.functions.Function0) this.fifthArg, (kotlin.jvm.functions.Function1) this.sixthArg, (kotlin.jvm.functions.Function1) this.seventhArg, (ExecutorService) this.eighthArg, (Composer) obj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Here changedBits carries the flags, the reverse of mode 0, and defaultBits is
                // passed on untouched as the defaults mask.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AsyncImage.OptimizedAsyncImage((String) this.firstArg, (String) this.secondArg, (Modifier) this.thirdArg, (ContentScale) this.fourthArg, (RoundedCornerShape) this.fifthArg, (ImageContentType) this.sixthArg, (ComposableLambda) this.seventhArg, (ComposableLambda) this.eighthArg, (Composer) obj, updateChangedFlags2, this.defaultBits);
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * The block GifSelectionHandler launches on the IO dispatcher once a GIF is picked: it registers
 * the GIF's share with Tenor (registerTenorShare, which swallows its own failures).
 */
package app.ui.components;

import com.zalrivel.zalrivel.data.model.TenorGif;

/**
 * A two-argument suspend block whose first argument is ignored; label records progress, 0 before
 * the registration call and 1 after it.
 */
public final class BuildersKt5 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int label;
    public final TenorGif $gif;

    /**
     * Keeps the picked gif; arity 2 is passed to the superclass.
     */
    public BuildersKt5(TenorGif gif, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$gif = gif;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a new instance carrying the same gif, so label starts again at 0.
        return new BuildersKt5(this.$gif, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BuildersKt5) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            kotlin.ResultKt.throwOnFailure(value);
            this.label = 1;
            // If registerTenorShare suspends, this returns the suspension marker, and the block
            // resumes later with label 1.
            if (TenorShareRegistrationKt.registerTenorShare(this.$gif, this) == suspended) {
                return suspended;
            }
        } else if (this.label == 1) {
            // Resume path: a failed result is rethrown, and otherwise the block finishes with
            // Unit.
            kotlin.ResultKt.throwOnFailure(value);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}

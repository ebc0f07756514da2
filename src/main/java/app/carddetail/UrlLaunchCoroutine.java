/*
 * A coroutine body that, each time it is started, reads the toastMessage of the current
 * CardDetailUiState. When a message is set, it hands the message and the captured Context to
 * g5.a_2.M. It finishes on its first step with Unit and keeps nothing between runs.
 */
package app.carddetail;

import android.content.Context;

import androidx.compose.runtime.State;

import functions.Function2;
import U4.Continuation;
import V4.CoroutineSingletons;
import W4.SuspendLambda;
import y6.CoroutineScope;

public final class UrlLaunchCoroutine extends SuspendLambda implements Function2 {
    public final State $uiState$delegate;
    public final Context $context;

    public UrlLaunchCoroutine(State state, Context context, Continuation continuation) {
        super(2, continuation);
        this.$uiState$delegate = state;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UrlLaunchCoroutine(this.$uiState$delegate, this.$context, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UrlLaunchCoroutine coroutine = (UrlLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Q4.Unit result = Q4.Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // The delegate must hold a CardDetailUiState, or this cast throws ClassCastException.
        String toastMessage = ((CardDetailUiState) this.$uiState$delegate.getValue()).toastMessage;
        // A null message means there is nothing to show, so the call is skipped and the run simply
        // ends.
        if (toastMessage != null) {
            g5.a_2.M(this.$context, toastMessage);
        }
        return Q4.Unit.INSTANCE;
    }
}

/*
 * A coroutine body that, each time it is started, reads the toastMessage of the current
 * CardDetailUiState. When a message is set, it shows the message in a short Toast over the captured
 * Context. It finishes on its first step with Unit and keeps nothing between runs.
 */
package app.carddetail;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class UrlLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UrlLaunchCoroutine coroutine = (UrlLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The delegate must hold a CardDetailUiState, or this cast throws ClassCastException.
        String toastMessage = ((CardDetailUiState) this.$uiState$delegate.getValue()).getToastMessage();
        // A null message means there is nothing to show, so the call is skipped and the run simply
        // ends.
        if (toastMessage != null) {
            android.widget.Toast.makeText(this.$context, toastMessage, android.widget.Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}

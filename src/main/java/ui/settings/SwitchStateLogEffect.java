/*
 * Coroutine body of arity 2 that writes the switch's enabled and loading values to the debug log
 * once per run. invoke builds a fresh copy through create and runs its body at once.
 */
package ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

public final class SwitchStateLogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean loading;

    public SwitchStateLogEffect(boolean enabled, boolean loading, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.loading = loading;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance that carries the copied flags and the given completion, so
        // two launches never share a continuation.
        return new SwitchStateLogEffect(this.enabled, this.loading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SwitchStateLogEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.d("NotificationSettingsItem", "Switch state - enabled: " + this.enabled + ", isLoading: " + this.loading);
        return Unit.INSTANCE;
    }
}

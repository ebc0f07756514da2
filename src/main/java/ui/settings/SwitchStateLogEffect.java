/*
 * Coroutine body of arity 2 that writes the switch's enabled and loading values to the debug log
 * once per run. invoke builds a fresh copy through create and runs its body at once.
 */
package ui.settings;

import android.util.Log;

public final class SwitchStateLogEffect extends W4.j_2 implements e5.n_2 {
    public final boolean enabled;
    public final boolean loading;

    public SwitchStateLogEffect(boolean enabled, boolean loading, U4.d_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.loading = loading;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 completion) {
        // Each run gets a new instance that carries the copied flags and the given completion, so
        // two launches never share a continuation.
        return new SwitchStateLogEffect(this.enabled, this.loading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SwitchStateLogEffect) create((y6.C_2) scope, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        Log.d("NotificationSettingsItem", "Switch state - enabled: " + this.enabled + ", isLoading: " + this.loading);
        return Q4.B_2.a;
    }
}

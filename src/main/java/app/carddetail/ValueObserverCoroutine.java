/*
 * A coroutine body that, once started in a CoroutineScope, reads the current value of a captured
 * UI state and finishes without suspending. invoke builds a fresh copy through create, runs it
 * with Unit as the resume value and returns Unit.
 */
package app.carddetail;

import androidx.compose.runtime.State;

import functions.Function0;
import functions.Function2;
import U4.Continuation;
import V4.CoroutineSingletons;
import W4.SuspendLambda;
import y6.CoroutineScope;

public final class ValueObserverCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $onVisibilityChange;
    public final State $uiState;

    public ValueObserverCoroutine(Continuation continuation, State state, Function0 function0) {
        super(2, continuation);
        this.$onVisibilityChange = function0;
        this.$uiState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance holding the same state and callback, so one run never
        // shares a continuation with another.
        return new ValueObserverCoroutine(continuation, this.$uiState, this.$onVisibilityChange);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ValueObserverCoroutine coroutine = (ValueObserverCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Q4.Unit result = Q4.Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and the caller always sees Unit.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        this.$uiState.getValue();
        return Q4.Unit.INSTANCE;
    }
}

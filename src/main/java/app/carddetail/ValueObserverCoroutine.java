/*
 * A coroutine body that, once started in a CoroutineScope, reads the current value of a captured
 * UI state and finishes without suspending. invoke builds a fresh copy through create, runs it
 * with Unit as the resume value and returns Unit.
 */
package app.carddetail;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ValueObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueObserverCoroutine coroutine = (ValueObserverCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and the caller always sees Unit.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.$uiState.getValue();
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Replaces the value of one MutableState with the result of Q_2.S applied to that value, read as a
 * Set, and to the current ProfileTab from a second MutableState. The body never suspends, so
 * invoke runs it to completion on a fresh instance and returns Unit.
 */
package ui.profile.components;

import app.profile.ProfileTab;

import kotlin.ResultKt;
import kotlin.Unit;

import R4.Q_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final
class SetStateUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $stateSet;
    public final MutableState $selectedState;

    public SetStateUpdateSuspend(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$stateSet = mutableState;
        this.$selectedState = mutableState2;
    }

    /**
     * Passes both MutableState references to the new instance, so every run reads and writes the
     * same two states.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetStateUpdateSuspend(
                this.$stateSet,
                this.$selectedState,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetStateUpdateSuspend setStateUpdateSuspend = (SetStateUpdateSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        setStateUpdateSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.$stateSet;
        // The read, compute and write happen in one step with no suspension between them.
        // $stateSet must hold a Set and $selectedState a ProfileTab, or the casts throw
        // ClassCastException.
        mutableState.setValue(Q_2.S((Set) mutableState.getValue(), (ProfileTab) this.$selectedState.getValue()));
        return Unit.INSTANCE;
    }
}

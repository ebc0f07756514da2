/*
 * Runs a callback once when a list is empty and a flag is false, inside a coroutine body that
 * never suspends. invoke builds a fresh copy bound to the given continuation and runs its body at
 * once, returning Unit.
 */
package ui.profile.components;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final
class EmptyListSuspendCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $isLatestNull;
    public final boolean $latestRefreshTimestamp;
    public final Function0 $myCards;

    public EmptyListSuspendCheck(List list, boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$isLatestNull = list;
        this.$latestRefreshTimestamp = z;
        this.$myCards = function0;
    }

    /**
     * Copies all three captured values into a new instance, so each launch starts from the same
     * inputs. The receiver argument is not kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyListSuspendCheck(
                this.$isLatestNull,
                this.$latestRefreshTimestamp,
                this.$myCards,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        EmptyListSuspendCheck emptyListSuspendCheck = (EmptyListSuspendCheck) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        emptyListSuspendCheck.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before the list is read.
        ResultKt.throwOnFailure(obj);
        // Example: an empty list with false calls $myCards, while an empty list with true, or any
        // non-empty list, does nothing.
        if (this.$isLatestNull.isEmpty() && !this.$latestRefreshTimestamp) {
            this.$myCards.invoke();
        }
        return Unit.INSTANCE;
    }
}

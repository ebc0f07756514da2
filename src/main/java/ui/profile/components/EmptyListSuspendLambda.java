/*
 * Calls $onEmpty when $items has no elements and $refresh is false, from a suspend lambda whose
 * body finishes without suspending.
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
class EmptyListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $items;
    public final boolean $refresh;
    public final Function0 $onEmpty;

    public EmptyListSuspendLambda(List list, boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$refresh = z;
        this.$onEmpty = function0;
    }

    /**
     * Each call gets its own instance carrying the same list, flag and callback, plus the new
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyListSuspendLambda(
                this.$items,
                this.$refresh,
                this.$onEmpty,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The body completes synchronously, so Unit is returned directly instead of
        // COROUTINE_SUSPENDED.
        EmptyListSuspendLambda emptyListSuspendLambda = (EmptyListSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        emptyListSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both parts must hold: with $refresh true the callback is skipped even for an empty list.
        if (this.$items.isEmpty() && !this.$refresh) {
            this.$onEmpty.invoke();
        }
        return Unit.INSTANCE;
    }
}

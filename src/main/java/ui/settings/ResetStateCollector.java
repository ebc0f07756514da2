/*
 * Coroutine body that calls reload on a BlockedUsersViewModel once each time it is started, with
 * no suspension point before it returns.
 */
package ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlockedUsersViewModel $this_collectIn;

    public ResetStateCollector(BlockedUsersViewModel blockedUsersViewModel, Continuation continuation) {
        super(2, continuation);
        this.$this_collectIn = blockedUsersViewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same view model and the new continuation,
        // so separate runs share no coroutine state.
        return new ResetStateCollector(this.$this_collectIn, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only used to build the instance and is not read
        // afterward.
        return ((ResetStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before reload is reached.
        ResultKt.throwOnFailure(obj);
        this.$this_collectIn.reload();
        return Unit.INSTANCE;
    }
}

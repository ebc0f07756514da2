/*
 * Runs as a coroutine body that starts two child coroutines, FriendRefreshCoroutine and
 * FriendSyncCoroutine, for the same view model and then writes a copied FriendUiState back into
 * the view model's state flow. The scope reaches the body through create, which stores it in the
 * scope field of a new instance. invoke always goes through create before invokeSuspend, so scope
 * is set before the body reads it. The body has no suspension point of its own: it launches,
 * updates state and returns.
 */
package ui.friend;

import coroutine.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FriendListStarter extends SuspendLambda implements Function2 {
    /**
     * Set by create from the scope handed to invoke; the body casts it back to CoroutineScope.
     */
    public Object scope;
    public final FriendViewModel viewModel;

    public FriendListStarter(FriendViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        FriendListStarter starter = new FriendListStarter(this.viewModel, completion);
        starter.scope = obj;
        return starter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        FriendListStarter starter = (FriendListStarter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope $this$launch = (CoroutineScope) this.scope;
        // Both children get the same scope and view model, and the code does not wait for either
        // before it moves on to the state update below.
        CoroutineLauncher.launch($this$launch, null, new FriendRefreshCoroutine(this.viewModel, null), 3);
        CoroutineLauncher.launch($this$launch, null, new FriendSyncCoroutine(this.viewModel, null), 3);
        MutableStateFlow mutableStateFlow;
        Object value;
        // compare-and-set loop over the view model's state
        do {
            mutableStateFlow = this.viewModel.state;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, FriendUiState.copy$default((FriendUiState) value, null, null, null, null, null, null, false, false, false, null, 2047)));
        return Unit.INSTANCE;
    }
}

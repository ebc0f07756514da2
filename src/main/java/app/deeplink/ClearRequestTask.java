/*
 * Coroutine body that passes null to j on resultMutable, the field HistoryRequestTask hands its
 * key-value Pair to. create builds a fresh instance holding the same view model, and invoke runs
 * its invokeSuspend immediately with Unit. Nothing suspends, and Unit is always returned.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearRequestTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ClearRequestTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearRequestTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearRequestTask coroutine = (ClearRequestTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before j is called.
        ResultKt.throwOnFailure(result);
        // Calls j with null, not the k method HistoryRequestTask uses.
        viewModel.resultMutable.j(null);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that passes null to j on userIdMutable, the field BookRequestTask hands its
 * key-value Pair to. create builds a fresh instance holding the same view model, and invoke runs
 * it immediately with Unit. The body has no suspension point and returns Unit.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearHistoryTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ClearHistoryTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearHistoryTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearHistoryTask coroutine = (ClearHistoryTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and userIdMutable is left unchanged.
        ResultKt.throwOnFailure(result);
        // Calls j with null, not the k method BookRequestTask uses.
        viewModel.userIdMutable.j(null);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that hands Boolean.FALSE to k on isLoadingMutable, the opposite of SetTrueTask.
 * Unlike StateUpdateTask and JournalTask, which also pass FALSE, it changes nothing else. create
 * builds a fresh instance holding the same view model, and invoke runs its invokeSuspend
 * immediately with Unit. The body never suspends and always returns Unit.
 */
package app.deeplink;

import B6.r0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ResetFlagTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetFlagTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetFlagTask coroutine = (ResetFlagTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and isLoadingMutable keeps its value.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        Boolean value = Boolean.FALSE;
        r0 loading = viewModel.isLoadingMutable;
        // Throws NullPointerException if isLoadingMutable is null.
        loading.getClass();
        loading.k(null, value);
        return Unit.INSTANCE;
    }
}

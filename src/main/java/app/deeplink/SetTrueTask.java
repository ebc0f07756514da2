/*
 * Coroutine body that hands Boolean.TRUE to k on the view model's isLoadingMutable. ResetFlagTask,
 * StateUpdateTask and JournalTask pass Boolean.FALSE to the same field. create makes a fresh
 * instance bound to the given completion, and invoke runs it at once with Unit, so the body
 * completes without suspending.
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

public final class SetTrueTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public SetTrueTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the view model is captured, so every copy does the same thing.
        return new SetTrueTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetTrueTask coroutine = (SetTrueTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and isLoadingMutable is left as it was.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        Boolean value = Boolean.TRUE;
        r0 loading = viewModel.isLoadingMutable;
        // Throws NullPointerException if isLoadingMutable is null.
        loading.getClass();
        loading.k(null, value);
        return Unit.INSTANCE;
    }
}

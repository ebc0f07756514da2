/*
 * Coroutine body that passes null to j on actionMutable, the field the card, group and series
 * tasks hand their labelled pairs to. create makes a fresh instance for the given completion, and
 * invoke runs it immediately with Unit. The body never suspends and always returns Unit.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearGroupTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ClearGroupTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearGroupTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearGroupTask coroutine = (ClearGroupTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and actionMutable is left unchanged.
        ResultKt.throwOnFailure(result);
        // Calls j, not the k method the setter tasks use.
        viewModel.actionMutable.j(null);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that passes null to j on messageMutable, the same method FlowEmitTask calls with
 * its stored message. create builds a fresh instance with the same view model, and invoke runs it
 * immediately with Unit. The body never suspends and always returns Unit.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlowTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ClearFlowTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearFlowTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearFlowTask coroutine = (ClearFlowTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and j is not called.
        ResultKt.throwOnFailure(result);
        // Same method and field as FlowEmitTask, with null in place of the message.
        viewModel.messageMutable.j(null);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that passes the stored message to j on the view model's messageMutable.
 * ClearFlowTask passes null to the same method. create copies viewModel and message into a fresh
 * instance, and invoke runs it at once with Unit, so the call happens in one step without
 * suspending.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlowEmitTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String message;

    public FlowEmitTask(DeepLinkViewModel viewModel, Continuation completion, String message) {
        super(2, completion);
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FlowEmitTask(viewModel, completion, message);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FlowEmitTask coroutine = (FlowEmitTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and j is not called.
        ResultKt.throwOnFailure(result);
        // The message goes in exactly as stored, with no null or empty check.
        viewModel.messageMutable.j(message);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that builds a Pair from a caller-given key and value and hands it to k on the
 * view model's resultMutable. create copies both strings and the view model into a fresh instance,
 * and invoke runs that instance's invokeSuspend at once with Unit and returns Unit. Nothing
 * suspends, so the whole body runs in one step.
 */
package app.deeplink;

import B6.r0;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HistoryRequestTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String key;
    public final String value;

    public HistoryRequestTask(DeepLinkViewModel viewModel, String key, String value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The receiver argument is ignored, so a new instance depends only on the fields captured
        // at construction.
        String key = this.key;
        String value = this.value;
        return new HistoryRequestTask(viewModel, key, value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HistoryRequestTask coroutine = (HistoryRequestTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here and resultMutable is left unchanged.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        r0 flow = viewModel.resultMutable;
        // Unlike the card, group and series tasks, the first element is the caller's key and not a
        // fixed label. For example, key "a" and value "b" give Pair("a", "b").
        Pair label = new Pair(key, value);
        flow.getClass();
        flow.k(null, label);
        return Unit.INSTANCE;
    }
}

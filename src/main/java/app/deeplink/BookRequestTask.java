/*
 * Coroutine body that builds a Pair from a caller-given key and value and hands it to k on the
 * view model's userIdMutable. create copies the view model and both strings into a fresh instance,
 * and invoke runs that instance's invokeSuspend at once with Unit. The shape matches
 * HistoryRequestTask; only the target field differs.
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

public final class BookRequestTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String key;
    public final String value;

    public BookRequestTask(DeepLinkViewModel viewModel, String key, String value, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The receiver is ignored, so each new instance carries the same key and value as this
        // one.
        String key = this.key;
        String value = this.value;
        return new BookRequestTask(viewModel, key, value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BookRequestTask coroutine = (BookRequestTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before userIdMutable is touched.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        r0 flow = viewModel.userIdMutable;
        // Key and value go in as given, with no null or empty check. For example, key "k", value
        // "v" gives Pair("k", "v").
        Pair label = new Pair(key, value);
        flow.getClass();
        flow.k(null, label);
        return Unit.INSTANCE;
    }
}

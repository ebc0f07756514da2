/*
 * Coroutine body that pairs the fixed label "series" with the stored seriesId and hands the Pair
 * to k on actionMutable. create copies viewModel and seriesId into a fresh instance for the given
 * completion, and invoke runs that instance's invokeSuspend immediately with Unit. No step
 * suspends, so the body finishes in one call.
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

public final class SeriesLoadTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String seriesId;

    public SeriesLoadTask(DeepLinkViewModel viewModel, Continuation completion, String seriesId) {
        super(2, completion);
        this.viewModel = viewModel;
        this.seriesId = seriesId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SeriesLoadTask(viewModel, completion, seriesId);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SeriesLoadTask coroutine = (SeriesLoadTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before actionMutable is touched.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        // The label distinguishes this pair from the "card" and "group" pairs that share
        // actionMutable. For example, seriesId "7" gives Pair("series", "7").
        Pair label = new Pair("series", seriesId);
        r0 flow = viewModel.actionMutable;
        // Throws NullPointerException if actionMutable is null.
        flow.getClass();
        flow.k(null, label);
        return Unit.INSTANCE;
    }
}

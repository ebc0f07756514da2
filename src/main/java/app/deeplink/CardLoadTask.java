/*
 * Coroutine body that, when run, pairs the fixed label "card" with the stored cardId and hands
 * that Pair to k on the view model's actionMutable. create copies viewModel and cardId into a
 * fresh instance bound to the given completion, and invoke runs that fresh instance's
 * invokeSuspend at once with Unit. Each launch therefore works on its own copy, and the body has
 * no suspension point.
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

public final class CardLoadTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String cardId;

    public CardLoadTask(DeepLinkViewModel viewModel, Continuation completion, String cardId) {
        // The arity of two matches invoke's (scope, completion) pair.
        super(2, completion);
        this.viewModel = viewModel;
        this.cardId = cardId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CardLoadTask(viewModel, completion, cardId);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CardLoadTask coroutine = (CardLoadTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before the view model is touched.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        Pair label = new Pair("card", cardId);
        r0 flow = viewModel.actionMutable;
        // Throws NullPointerException here if actionMutable is null, so k is never reached with a
        // null receiver.
        flow.getClass();
        flow.k(null, label);
        return Unit.INSTANCE;
    }
}

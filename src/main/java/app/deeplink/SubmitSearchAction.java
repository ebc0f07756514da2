/*
 * Coroutine body that applies a search query in three steps. It hands the query to k on
 * feedTypeMutable, hands FeedSource.FEED to k on feedIdMutable, then calls updateSearchQuery with
 * the query on FeedViewModel's shared instance. ResetAllTask later passes null to j on both
 * fields. create copies viewModel and query into a fresh instance, and invoke runs it immediately
 * with Unit.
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
import ui.feed.FeedViewModel;

public final class SubmitSearchAction extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String query;

    public SubmitSearchAction(DeepLinkViewModel viewModel, Continuation completion, String query) {
        super(2, completion);
        // The local is never stored; only viewModel and query are kept.
        FeedSource feedSource = FeedSource.FEED;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String query = this.query;
        FeedSource feedSource = FeedSource.FEED;
        return new SubmitSearchAction(viewModel, completion, query);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SubmitSearchAction coroutine = (SubmitSearchAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either field or the feed view model is touched.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        r0 typeFlow = viewModel.feedTypeMutable;
        String query = this.query;
        typeFlow.getClass();
        // The query goes to feedTypeMutable exactly as given, with no trimming or empty check.
        typeFlow.k(null, query);
        FeedSource feedSource = FeedSource.FEED;
        r0 idFlow = viewModel.feedIdMutable;
        idFlow.getClass();
        // Always FeedSource.FEED, whatever the query is.
        idFlow.k(null, feedSource);
        // Runs last, after both view model fields hold the new values.
        FeedViewModel.Companion.getInstance().updateSearchQuery(query);
        return Unit.INSTANCE;
    }
}

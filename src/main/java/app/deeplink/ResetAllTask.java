/*
 * Coroutine body that undoes SubmitSearchAction. It passes null to j on feedTypeMutable and
 * feedIdMutable, then resets FeedViewModel's shared instance. That reset cancels any running
 * search job, replaces uiState with a copy built by FeedUiState.copy, and calls refreshFeeds.
 * create makes a fresh instance for the given completion, and invoke runs it immediately with
 * Unit.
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
import kotlinx.coroutines.Job;
import ui.feed.FeedUiState;
import ui.feed.FeedViewModel;

public final class ResetAllTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ResetAllTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetAllTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetAllTask coroutine = (ResetAllTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any field or job is touched.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        viewModel.feedTypeMutable.j(null);
        // Both view model fields are cleared before the feed view model is reset.
        viewModel.feedIdMutable.j(null);
        FeedViewModel feedViewModel = FeedViewModel.Companion.getInstance();
        Job searchJob = feedViewModel.searchJob;
        // A null job is skipped, so the reset also works when no search has started.
        if (searchJob != null) {
            searchJob.cancel(null);
        }
        // The copy starts from uiState's current value, so fields the copy call keeps carry over.
        r0 uiState = feedViewModel.uiState;
        uiState.k(null,
                FeedUiState.copy((FeedUiState) uiState.getValue(), null, null, null, false, false, false, false, "", false, false, null, null,
                0, null, null, 127487));
        // Runs after the cancel and the state replacement, so the refresh starts from the reset
        // state.
        feedViewModel.refreshFeeds();
        return Unit.INSTANCE;
    }
}

/*
 * Cancels any search job held in searchJob, then starts a new one only when the selected tab is
 * SEARCH and the query is not blank. The new DebouncedSearchAction is launched in the captured
 * scope with the view model and query state, and its job is stored back in searchJob. Because
 * every run cancels the stored job first, a run that fails the check leaves no search running from
 * this effect.
 */
package ui.friend;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.zalrivel.zalrivel.domain.model.FriendListTab;
import coroutine.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class SearchDebounceEffect extends SuspendLambda implements Function2 {
    /**
     * New searches are launched here; the scope handed to invoke is not used for them.
     */
    public final CoroutineScope $scope;
    public final MutableState<String> $query;
    public final MutableState<Job> $searchJob;
    public final State<FriendUiState> $state$delegate;
    public final FriendViewModel $viewModel;

    public SearchDebounceEffect(CoroutineScope $scope, MutableState<Job> $searchJob, State<FriendUiState> $state$delegate, MutableState<String> $query, FriendViewModel $viewModel, Continuation continuation) {
        super(2, continuation);
        this.$scope = $scope;
        this.$searchJob = $searchJob;
        this.$state$delegate = $state$delegate;
        this.$query = $query;
        this.$viewModel = $viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        MutableState<String> query = this.$query;
        FriendViewModel viewModel = this.$viewModel;
        // Ignores the scope argument and copies only the captured fields, so every run launches
        // into the same captured $scope.
        return new SearchDebounceEffect(this.$scope, this.$searchJob, this.$state$delegate, query, viewModel, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        SearchDebounceEffect effect = (SearchDebounceEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cancelling before the check stops an outdated search even when no new one is allowed,
        // for example after switching tabs or clearing the query.
        Job job = (Job) this.$searchJob.getValue();
        if (job != null) {
            job.cancel(null);
        }
        // isBlank treats a query made only of whitespace as empty, so such a query cancels the old
        // search and starts none.
        if (((FriendUiState) this.$state$delegate.getValue()).selectedTab == FriendListTab.SEARCH && !StringsKt.isBlank((String) this.$query.getValue())) {
            this.$searchJob.setValue(CoroutineLauncher.launch(this.$scope, null, new DebouncedSearchAction(this.$viewModel, this.$query, null), 3));
        }
        return Unit.INSTANCE;
    }
}

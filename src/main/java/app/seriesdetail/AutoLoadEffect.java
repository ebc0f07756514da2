/*
 * Coroutine body, run with a scope and a continuation, that decides whether to start loading the
 * next page of cards. It reads the loading flag first from the passed Compose state and then from
 * the view model's state flow. Only when both say nothing is loading and the flow reports more
 * cards does it launch LoadCardsContinuation in the view model's scope. The body never suspends,
 * so it returns unit at once.
 */
package app.seriesdetail;

import app.viewmodel.flow.MutableStateFlow;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import results.ResultKt;

import functions.Function2;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import async.CoroutineLauncher;
import async.CoroutineScope;

import core.UnitValue;

public final class AutoLoadEffect extends SuspendLambda implements Function2 {
    public final State uiState;
    public final DiscussionThreadViewModel viewModel;

    public AutoLoadEffect(DiscussionThreadViewModel viewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uiState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that keeps the same view model and state but binds the
        // new continuation.
        return new AutoLoadEffect(this.viewModel, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body at once and returns unit whatever the body returns, since the body has no
        // suspension point.
        AutoLoadEffect autoLoadEffect = (AutoLoadEffect) create((CoroutineScope) obj, (Continuation) continuation);
        UnitValue unitValue = UnitValue.value;
        autoLoadEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MutableStateFlow mutableStateFlow;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        var isLoading = ((SeriesDetailUiState) this.uiState.getValue()).isLoadingMoreCards;
        if (!isLoading) {
            mutableStateFlow = this.viewModel.state;
            isLoading = ((SeriesDetailUiState) mutableStateFlow.getValue()).isLoadingMoreCards;
            // Start loading the next page only when nothing is loading and more cards exist.
            if (!isLoading && ((SeriesDetailUiState) mutableStateFlow.getValue()).hasMoreCards) {
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, new LoadCardsContinuation(this.viewModel, null), 3);
            }
        }
        return UnitValue.value;
    }
}

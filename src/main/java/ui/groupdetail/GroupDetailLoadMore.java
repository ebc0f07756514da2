/*
 * Decides, once per run, whether to start loading the next page of cards. invoke builds a fresh
 * copy through create and calls invokeSuspend directly. invokeSuspend reads the view model's
 * uiState once. It then either logs a skip or hands E_2.z the view model's scope and a new
 * LoadMoreCards bound to that same state snapshot. The body never suspends, so it always returns
 * Unit.
 */
package ui.groupdetail;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import y6.E_2;

public final class GroupDetailLoadMore extends SuspendLambda implements Function2 {
    public final GroupDetailViewModel this$0;

    public GroupDetailLoadMore(GroupDetailViewModel groupDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = groupDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GroupDetailLoadMore(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupDetailLoadMore) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        GroupDetailViewModel groupDetailViewModel = this.this$0;
        GroupDetailUiState groupDetailUiState = (GroupDetailUiState) groupDetailViewModel.uiState.getValue();
        boolean hasMore = groupDetailUiState.hasMoreCards;
        boolean isLoading = groupDetailUiState.isLoadingMoreCards;
        // Skips when no pages remain or a load is already running. For example, hasMore true with
        // isLoading true only logs, so repeated triggers during a load start nothing new.
        if (!hasMore || isLoading) {
            Log.d("GroupDetailViewModel", "Skipping load more - hasMore: " + hasMore + ", isLoading: " + isLoading);
        } else {
            E_2.z(ViewModelKt.getViewModelScope(groupDetailViewModel), null, new LoadMoreCards(groupDetailUiState, groupDetailViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}

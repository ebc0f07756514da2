/*
 * Runs as a coroutine body that requests more cards for the artist screen. It first checks
 * isLoadingMoreCards on the Compose state. It then re-reads the view model's uiState and starts
 * ReloadCardsSuspendLambda in the view model's scope only when that state is neither loading nor
 * out of cards. It never suspends and returns Unit right after handing off the work.
 */
package ui.artistdetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import B6.r0;

import kotlinx.coroutines.CoroutineScope;

import y6.E_2;

public final class ArtistDetailLaunchEffect extends SuspendLambda implements Function2 {
    public final ArtistDetailViewModel viewModel;
    public final State uiState;

    public ArtistDetailLaunchEffect(ArtistDetailViewModel artistDetailViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = artistDetailViewModel;
        this.uiState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each run, so every launch gets its own continuation while
        // sharing the same view model and state.
        return new ArtistDetailLaunchEffect(this.viewModel, this.uiState, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ArtistDetailLaunchEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        if (!((ArtistDetailUiState) this.uiState.getValue()).isLoadingMoreCards) {
            ArtistDetailViewModel artistDetailViewModel = this.viewModel;
            r0 mutableStateFlow = artistDetailViewModel.uiState;
            // Both values are read from the view model's flow. With isLoadingMoreCards false but
            // hasMoreCards false, nothing is started.
            if (!((ArtistDetailUiState) mutableStateFlow.getValue()).isLoadingMoreCards && ((ArtistDetailUiState) mutableStateFlow.getValue()).hasMoreCards) {
                E_2.z(ViewModelKt.getViewModelScope(artistDetailViewModel), null, new ReloadCardsSuspendLambda(artistDetailViewModel, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}

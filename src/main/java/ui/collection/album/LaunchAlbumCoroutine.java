/*
 * Runs as a two-argument suspend lambda that does no album work itself. Instead, it passes the
 * view model's own scope, together with a new ButtonClickAction for the same viewModel and
 * albumId, to y6.E_2.z, then returns Unit without suspending.
 */
package ui.collection.album;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Launches ButtonClickAction in the view model's scope
public final class LaunchAlbumCoroutine extends SuspendLambda implements Function2 {
    public final AlbumDetailViewModel viewModel;
    public final String albumId;

    public LaunchAlbumCoroutine(AlbumDetailViewModel viewModel, String albumId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.albumId = albumId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Gives the new instance the same viewModel and albumId and binds it to the given
        // completion; the value argument is unused.
        return new LaunchAlbumCoroutine(viewModel, albumId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is created on each invoke and its body runs immediately with Unit.
        LaunchAlbumCoroutine coroutine = (LaunchAlbumCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        AlbumDetailViewModel viewModel = this.viewModel;
        String albumId = this.albumId;
        // The scope comes from ViewModelKt.getViewModelScope rather than the scope running this
        // lambda, and ButtonClickAction gets a null continuation; y6.E_2.z also receives null and
        // 3.
        y6.E_2.z(ViewModelKt.getViewModelScope(viewModel), null, new ButtonClickAction(viewModel, albumId, null), 3);
        return Unit.INSTANCE;
    }
}

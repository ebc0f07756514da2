/*
 * Runs, as a two-argument suspend lambda in a CoroutineScope, a single loadAlbum call on the
 * captured AlbumDetailViewModel with the captured albumId, and finishes without suspending.
 */
package ui.collection.album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine class for AlbumDetailViewModel
public final class FetchAlbumCoroutine extends SuspendLambda implements Function2 {
    public final AlbumDetailViewModel viewModel;
    public final String albumId;

    public FetchAlbumCoroutine(AlbumDetailViewModel viewModel, String albumId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.albumId = albumId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance carrying the same viewModel and albumId, bound to the new
        // completion; the value argument is not used.
        return new FetchAlbumCoroutine(viewModel, albumId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke makes a new instance through create and runs its body at once with Unit, so
        // every call triggers exactly one loadAlbum.
        FetchAlbumCoroutine coroutine = (FetchAlbumCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to F.f_2.D before loadAlbum runs.
        F.f_2.D(result);
        viewModel.loadAlbum(albumId);
        return Unit.INSTANCE;
    }
}

/*
 * Calls loadAlbum once on the captured AlbumDetailViewModel with the captured albumId when run as
 * a two-argument suspend lambda, completing without suspending.
 */
package ui.collection.album;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine class for viewModel.loadAlbum
public final class ReloadAlbumCoroutine extends SuspendLambda implements Function2 {
    public final AlbumDetailViewModel viewModel;
    public final String albumId;

    public ReloadAlbumCoroutine(AlbumDetailViewModel viewModel, String albumId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.albumId = albumId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies viewModel and albumId into a new instance tied to the given completion and
        // ignores the value argument.
        return new ReloadAlbumCoroutine(viewModel, albumId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every invoke goes through create, so each call gets its own instance and runs its body
        // right away with Unit.
        ReloadAlbumCoroutine coroutine = (ReloadAlbumCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result passed in is handed to F.f_2.D first, and only then is loadAlbum called.
        F.f_2.D(result);
        viewModel.loadAlbum(albumId);
        return Unit.INSTANCE;
    }
}

/*
 * Reads two caller-owned Compose MutableState flags, isLoading and isRefreshing, and calls
 * loadAlbum only when both are false, raising isRefreshing for the duration of that call. Because
 * create hands the same state objects to every new instance, all runs read and write the caller's
 * flags rather than copies. The body never suspends, so the check, the set, the load and the reset
 * happen in one uninterrupted pass.
 */
package ui.collection.album;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Reloads the album unless a load or a refresh is already running
public final class GuardedRefreshCoroutine extends SuspendLambda implements Function2 {
    public final AlbumDetailViewModel viewModel;
    public final String albumId;
    public final MutableState isLoading;
    public final MutableState isRefreshing;

    public GuardedRefreshCoroutine(AlbumDetailViewModel viewModel, String albumId, MutableState isLoading, MutableState isRefreshing, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.albumId = albumId;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState isLoading = this.isLoading;
        MutableState isRefreshing = this.isRefreshing;
        // The state objects are passed on, not copied, so a refresh started from this instance
        // updates the flags the composable observes.
        return new GuardedRefreshCoroutine(viewModel, albumId, isLoading, isRefreshing, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is made and run immediately with Unit on each invoke.
        GuardedRefreshCoroutine coroutine = (GuardedRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        // Both values are unboxed as Boolean, so each state must hold a non-null Boolean; a null
        // would throw here.
        if (!(Boolean) isLoading.getValue()) {
            MutableState isRefreshing = this.isRefreshing;
            if (!(Boolean) isRefreshing.getValue()) {
                // Trace: isLoading false and isRefreshing false sets isRefreshing true, loads,
                // then sets it false; if either flag is already true, nothing changes.
                isRefreshing.setValue(Boolean.TRUE);
                viewModel.loadAlbum(albumId);
                isRefreshing.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}

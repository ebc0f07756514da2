/*
 * A suspend block for a CollectionAlbumSearchViewModel that, when run, passes BuildersKt1 for that
 * view model to y6.E_2.z together with the scope androidx.lifecycle.Y_2.j returns for it, then
 * finishes without suspending.
 */
package app.ui.components;

public final class ScopeLaunchSuspend extends W4.j_2 implements e5.n_2 {
    public final CollectionAlbumSearchViewModel viewModel;

    public ScopeLaunchSuspend(CollectionAlbumSearchViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        // The scope argument is dropped here; only the scope derived from the view model is used
        // later.
        return new ScopeLaunchSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScopeLaunchSuspend) create((y6.C_2) obj, (U4.d_2) obj2)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        y6.C_2 coroutineScopeViewModelScope = androidx.lifecycle.Y_2.j(this.viewModel);
        final CollectionAlbumSearchViewModel collectionAlbumSearchViewModel = this.viewModel;
        BuildersKt1 buildersKt1 = new BuildersKt1(collectionAlbumSearchViewModel, null);
        y6.E_2.z(coroutineScopeViewModelScope, null, buildersKt1, 3);
        return Q4.B_2.a;
    }
}

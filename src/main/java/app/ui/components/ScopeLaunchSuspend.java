/*
 * A suspend block for a CollectionAlbumSearchViewModel that, when run, passes BuildersKt1 for that
 * view model to y6.E_2.z together with the scope androidx.lifecycle.Y_2.j returns for it, then
 * finishes without suspending.
 */
package app.ui.components;

public final class ScopeLaunchSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CollectionAlbumSearchViewModel viewModel;

    public ScopeLaunchSuspend(CollectionAlbumSearchViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped here; only the scope derived from the view model is used
        // later.
        return new ScopeLaunchSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScopeLaunchSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScopeViewModelScope = androidx.lifecycle.Y_2.j(this.viewModel);
        final CollectionAlbumSearchViewModel collectionAlbumSearchViewModel = this.viewModel;
        BuildersKt1 buildersKt1 = new BuildersKt1(collectionAlbumSearchViewModel, null);
        y6.E_2.z(coroutineScopeViewModelScope, null, buildersKt1, 3);
        return kotlin.Unit.INSTANCE;
    }
}

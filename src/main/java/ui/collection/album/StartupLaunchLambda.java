/*
 * Bound to a ProfileLoadCoroutine and callable with two arguments. Each invoke builds a fresh
 * instance through create and runs its invokeSuspend. That body hands a new AlbumRefreshCoroutine,
 * together with the view model's ViewModelScope, to y6.E_2.z.
 */
package ui.collection.album;

import androidx.lifecycle.ViewModelKt;

public final class StartupLaunchLambda extends W4.j_2 implements e5.n_2 {
    public StartupLaunchLambda(ProfileLoadCoroutine profileLoadCoroutine, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = profileLoadCoroutine;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        return new StartupLaunchLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        // The state of this instance is not used. A new instance is made for the continuation p1
        // and run, and Q4.B_2.a is returned whatever invokeSuspend gives back.
        StartupLaunchLambda lambda = (StartupLaunchLambda) create((y6.C_2) obj, (U4.d_2) p1);
        Q4.B_2 unit = Q4.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 suspended = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        ProfileLoadCoroutine profileLoadCoroutine = this.viewModel;
        // The refresh gets the view model's own scope. The y6.C_2 received by invoke is only cast
        // and is then dropped by create.
        y6.E_2.z(ViewModelKt.getViewModelScope(profileLoadCoroutine), null, new AlbumRefreshCoroutine(profileLoadCoroutine, null), 3);
        return Q4.B_2.a;
    }

    public final ProfileLoadCoroutine viewModel;
}

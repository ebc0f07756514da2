/*
 * Appends the string held in routeState to "other_profile/" and hands that route to navController,
 * then starts an OtherProfileLoad on the view model. While the state is null, neither step
 * happens.
 */
package app.ui.main;

import androidx.compose.runtime.State;

import androidx.lifecycle.Y_2;

import app.deeplink.DeepLinkViewModel;

import app.deeplink.OtherProfileLoad;

import c2.E_2;

/** Navigate to other-user profile on route state change. */
public final class OtherProfileEffect extends W4.j_2 implements e5.n_2 {

    public final State routeState;
    public final E_2 navController;
    public final DeepLinkViewModel viewModel;

    public OtherProfileEffect(State routeState, E_2 navController, DeepLinkViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.routeState = routeState;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        E_2 navController = this.navController;
        DeepLinkViewModel deepLinkViewModel = this.viewModel;
        return new OtherProfileEffect(this.routeState, navController, deepLinkViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the three references, so the run reads the same state object.
        OtherProfileEffect effect = (OtherProfileEffect) create((y6.C_2) obj, (U4.d_2) obj2);
        Q4.B_2 unitValue = Q4.B_2.a;
        effect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // Unlike the pair-based effects, this state holds a single String, so the value stored
        // must be a String or this cast fails with ClassCastException.
        String str = (String) this.routeState.getValue();
        if (str != null) {
            // concat is reached only with a non-null value, e.g. "u1" yields "other_profile/u1".
            E_2.o(this.navController, "other_profile/".concat(str), null, 6);
            DeepLinkViewModel viewModel = this.viewModel;
            y6.E_2.z(Y_2.j(viewModel), null, new OtherProfileLoad(viewModel, null), 3);
        }
        return Q4.B_2.a;
    }
}

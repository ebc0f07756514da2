/*
 * Maps a type-and-id pair from routeState to one of four detail routes for navController, then
 * starts an EntityDetailLoad on the view model. invoke runs a fresh copy made by create, which
 * reads the state once. A null value skips both steps.
 */
package app.ui.main;

import androidx.compose.runtime.State;

import androidx.lifecycle.Y_2;

import app.deeplink.DeepLinkViewModel;

import app.deeplink.EntityDetailLoad;

import c2.E_2;

/** Navigate to entity detail on route state change. */
public final class EntityDetailEffect extends W4.j_2 implements e5.n_2 {

    public final State routeState;
    public final E_2 navController;
    public final DeepLinkViewModel viewModel;

    public EntityDetailEffect(State routeState, E_2 navController, DeepLinkViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.routeState = routeState;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        E_2 navController = this.navController;
        DeepLinkViewModel deepLinkViewModel = this.viewModel;
        return new EntityDetailEffect(this.routeState, navController, deepLinkViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy built by create is run once, and the same unitValue is returned whatever the
        // body does.
        EntityDetailEffect effect = (EntityDetailEffect) create((y6.C_2) obj, (U4.d_2) obj2);
        Q4.B_2 unitValue = Q4.B_2.a;
        effect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // The first string is the type and the second the id: ("card", "7") yields
        // "card_detail/7".
        Q4.l_2 stringLabel = (Q4.l_2) this.routeState.getValue();
        if (stringLabel != null) {
            String str = (String) stringLabel.x;
            String str2 = (String) stringLabel.y;
            int hashCode = str.hashCode();
            E_2 navController = this.navController;
            String route;
            // Only artist, series, card and group produce a route, each confirmed by equals after
            // the hash match. Any other type, including one whose hash collides, leaves the switch
            // with no route passed on.
            switch (hashCode) {
                case -1409097913:
                    if (str.equals("artist")) {
                        route = "artist_detail/" + str2;
                        E_2.o(navController, route, null, 6);
                        break;
                    }
                    break;
                case -905838985:
                    if (str.equals("series")) {
                        route = "series_detail/" + str2;
                        E_2.o(navController, route, null, 6);
                        break;
                    }
                    break;
                case 3046160:
                    if (str.equals("card")) {
                        route = "card_detail/" + str2;
                        E_2.o(navController, route, null, 6);
                        break;
                    }
                    break;
                case 98629247:
                    if (str.equals("group")) {
                        route = "group_detail/" + str2;
                        E_2.o(navController, route, null, 6);
                        break;
                    }
                    break;
            }
            // Unlike ContentDetailEffect there is no fallback screen, yet the load below still
            // starts for every non-null pair, matched or not.
            DeepLinkViewModel viewModel = this.viewModel;
            y6.E_2.z(Y_2.j(viewModel), null, new EntityDetailLoad(viewModel, null), 3);
        }
        return Q4.B_2.a;
    }
}

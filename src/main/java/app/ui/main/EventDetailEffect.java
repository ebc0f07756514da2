/*
 * Builds an event route from the two strings in routeState and hands it to navController, then
 * starts an EventDetailLoad on the view model. A null state does neither.
 */
package app.ui.main;

import androidx.compose.runtime.State;

import androidx.lifecycle.Y_2;

import app.deeplink.DeepLinkViewModel;

import app.deeplink.EventDetailLoad;

import c2.E_2;

/** Navigate to event detail on route state change. */
public final class EventDetailEffect extends W4.j_2 implements e5.n_2 {

    public final State routeState;
    public final E_2 navController;
    public final DeepLinkViewModel viewModel;

    public EventDetailEffect(State routeState, E_2 navController, DeepLinkViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.routeState = routeState;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        E_2 navController = this.navController;
        DeepLinkViewModel deepLinkViewModel = this.viewModel;
        return new EventDetailEffect(this.routeState, navController, deepLinkViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // As in the other effects, a new copy from create runs the body with the same three
        // references.
        EventDetailEffect effect = (EventDetailEffect) create((y6.C_2) obj, (U4.d_2) obj2);
        Q4.B_2 unitValue = Q4.B_2.a;
        effect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        Q4.l_2 stringLabel = (Q4.l_2) this.routeState.getValue();
        if (stringLabel != null) {
            // Both strings become path segments in order, e.g. ("abc", "3") gives
            // "event_detail/abc/3". No type check is made here, unlike in the content and entity
            // effects.
            E_2.o(this.navController, "event_detail/" + ((String) stringLabel.x) + "/" + ((String) stringLabel.y), null, 6);
            DeepLinkViewModel deepLinkViewModel = this.viewModel;
            y6.E_2.z(Y_2.j(deepLinkViewModel), null, new EventDetailLoad(deepLinkViewModel, null), 3);
        }
        return Q4.B_2.a;
    }
}

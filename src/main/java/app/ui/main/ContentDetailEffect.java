/*
 * Turns a type-and-id pair held in routeState into a detail route, hands it to navController, then
 * starts a ContentDetailLoad on the view model. invoke builds a fresh copy through create and runs
 * its body once, so each run reads the state value current at that moment. While the state holds
 * null, neither step happens.
 */
package app.ui.main;

import androidx.compose.runtime.State;

import androidx.lifecycle.Y_2;

import app.deeplink.ContentDetailLoad;

import app.deeplink.DeepLinkViewModel;

import c2.E_2;

/** Navigate to discussion, music or journal detail on route state change. */
public final class ContentDetailEffect extends W4.j_2 implements e5.n_2 {

    public final State routeState;
    public final E_2 navController;
    public final DeepLinkViewModel viewModel;

    public ContentDetailEffect(State routeState, E_2 navController, DeepLinkViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.routeState = routeState;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        E_2 navController = this.navController;
        DeepLinkViewModel deepLinkViewModel = this.viewModel;
        return new ContentDetailEffect(this.routeState, navController, deepLinkViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create passes on the same three references, so the copy that runs shares routeState,
        // navController and viewModel with this one.
        ContentDetailEffect effect = (ContentDetailEffect) create((y6.C_2) obj, (U4.d_2) obj2);
        Q4.B_2 unitValue = Q4.B_2.a;
        effect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // The pair's first string picks the screen and the second becomes the route's last
        // segment, e.g. ("music", "42") gives "music_detail/42".
        Q4.l_2 stringLabel = (Q4.l_2) this.routeState.getValue();
        if (stringLabel != null) {
            String str = (String) stringLabel.x;
            String str2 = (String) stringLabel.y;
            int hashCode = str.hashCode();
            E_2 navController = this.navController;
            navigate: {
                // Each hash match is confirmed with equals, so a string that only shares a hash
                // with a known type falls through to the discussion route below.
                if (hashCode != -1419464905) {
                    if (hashCode != 104263205) {
                        if (hashCode == 706951208 && str.equals("discussion")) {
                            E_2.o(navController, "discussion_detail/" + str2, null, 6);
                            break navigate;
                        }
                    } else if (str.equals("music")) {
                        E_2.o(navController, "music_detail/" + str2, null, 6);
                        break navigate;
                    }
                } else if (str.equals("journal")) {
                    E_2.o(navController, "journal_detail/" + str2, null, 6);
                    break navigate;
                }
                // Any other type opens the discussion detail screen.
                E_2.o(navController, "discussion_detail/" + str2, null, 6);
            }
            // The load starts only after the route has been handed over, and only for a non-null
            // pair.
            DeepLinkViewModel viewModel = this.viewModel;
            y6.E_2.z(Y_2.j(viewModel), null, new ContentDetailLoad(viewModel, null), 3);
        }
        return Q4.B_2.a;
    }
}

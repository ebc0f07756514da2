/*
 * Lets one class serve many no-argument callbacks over a shared navController, with branch fixed
 * at construction choosing the action in invoke. Branches 2 to 5, 7, 10 and 21 to 24 hand a fixed
 * route string to E_2.o. Branches 14 and 15 pass the CalendarRoutes route to n with a KeyFactory,
 * and 26 calls p. Every other value, including any outside 0 to 26, calls q. NavHostContent builds
 * branches 21 to 24 for the profile screen.
 */
package app.ui.main;

import c2.E_2;

import ui.feed.KeyFactory;

/** Navigation callbacks selected by {@code branch}: go back or open a fixed route. */
public final class NavCallbacks implements e5.a_2 {

    /**
     * Any int is accepted with no range check, so an unknown branch behaves as the q branches do.
     */
    public final int branch;
    public final E_2 navController;

    /**
     * Argument order is navController first and branch second, the reverse of TabClickAction.
     */
    public NavCallbacks(E_2 navController, int branch) {
        this.branch = branch;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Cases with identical bodies are still distinct numbers. Changing one case's action
        // changes it for every constructor call that passes that number.
        switch (this.branch) {
            case 0: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 1: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 2: {
                // The fixed-route branches pass the same trailing null and 6 to o as the effect
                // classes do.
                E_2.o(this.navController, "user_collection", null, 6);
                return Q4.B_2.a;
            }
            case 3: {
                E_2.o(this.navController, "card_search", null, 6);
                return Q4.B_2.a;
            }
            case 4: {
                E_2.o(this.navController, "upload_card", null, 6);
                return Q4.B_2.a;
            }
            case 5: {
                E_2.o(this.navController, "image_search", null, 6);
                return Q4.B_2.a;
            }
            case 6: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 7: {
                E_2.o(this.navController, "calendar_search", null, 6);
                return Q4.B_2.a;
            }
            case 8: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 9: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 10: {
                E_2.o(this.navController, "new_chat", null, 6);
                return Q4.B_2.a;
            }
            case 11: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 12: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 13: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 14: {
                // Branches 14 and 15 use the same CalendarRoutes route and differ only in the
                // KeyFactory argument, 23 versus 22.
                E_2 navController = this.navController;
                String route = CalendarRoutes.INSTANCE.route;
                KeyFactory keyFactory = new KeyFactory(23);
                navController.n(route, keyFactory);
                return Q4.B_2.a;
            }
            case 15: {
                E_2 navController = this.navController;
                String route = CalendarRoutes.INSTANCE.route;
                KeyFactory keyFactory = new KeyFactory(22);
                navController.n(route, keyFactory);
                return Q4.B_2.a;
            }
            case 16: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 17: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 18: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 19: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 20: {
                this.navController.q();
                return Q4.B_2.a;
            }
            // Branches 21 to 24 are the four callbacks NavHostContent passes to profileScreen in
            // that order after onAction: settings, edit_profile, chat_list, friend_list.
            case 21: {
                E_2.o(this.navController, "settings", null, 6);
                return Q4.B_2.a;
            }
            case 22: {
                E_2.o(this.navController, "edit_profile", null, 6);
                return Q4.B_2.a;
            }
            case 23: {
                E_2.o(this.navController, "chat_list", null, 6);
                return Q4.B_2.a;
            }
            case 24: {
                E_2.o(this.navController, "friend_list", null, 6);
                return Q4.B_2.a;
            }
            case 25: {
                this.navController.q();
                return Q4.B_2.a;
            }
            case 26: {
                // Branch 26 is the only one that calls p instead of q.
                this.navController.p();
                return Q4.B_2.a;
            }
            default: {
                this.navController.q();
                return Q4.B_2.a;
            }
        }
    }
}

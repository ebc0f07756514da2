/*
 * On a tab press, every branch first clears the view model's feed state. It then passes a route to
 * navController's n together with a callback object, and branch decides which route and which
 * callback.
 */
package app.ui.main;

import app.deeplink.DeepLinkViewModel;

import c2.E_2;

import ui.feed.KeyFactory;

import ui.feed.detail.FeedDetailActions;

/** Tab click → resetFeedState + navigate(route). */
public final class TabClickAction implements e5.a_2 {

    public final int branch;
    public final DeepLinkViewModel viewModel;
    public final E_2 navController;

    public TabClickAction(int branch, DeepLinkViewModel viewModel, E_2 navController) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Branch 0 and the default both end on "feed", one by literal and one through FEED.route.
        // They pass different callbacks: KeyFactory(14) versus FeedDetailActions(navController,
        // 8).
        switch (branch) {
            case 0: {
                this.viewModel.resetFeedState();
                KeyFactory keyFactory = new KeyFactory(14);
                this.navController.n("feed", keyFactory);
                return Q4.B_2.a;
            }
            case 1: {
                this.viewModel.resetFeedState();
                String route = CollectionTab.COLLECTION.route;
                E_2 navController = this.navController;
                navController.n(route, new FeedDetailActions(navController, 9));
                return Q4.B_2.a;
            }
            default: {
                DeepLinkViewModel viewModel = this.viewModel;
                viewModel.resetFeedState();
                // Only the default branch also sets artistState to null, after the feed reset.
                viewModel.artistState.setValue(null);
                String route = FeedTab.FEED.route;
                E_2 navController = this.navController;
                navController.n(route, new FeedDetailActions(navController, 8));
                return Q4.B_2.a;
            }
        }
    }
}

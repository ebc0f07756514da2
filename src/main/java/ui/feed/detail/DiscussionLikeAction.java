/*
 * On invoke, builds a route from the "other_profile/" prefix and the feed's user id through
 * StringFormatter.format. It then passes the stored navigator, that route, null and 6 to c2.E_2.o.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Feed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.StringFormatter;

public final class DiscussionLikeAction implements Function0 {
    public final Feed feed;
    public final c2.E_2 navigator;

    public DiscussionLikeAction(Feed feed, c2.E_2 navigator, int kind) {
        this.kind = kind;
        this.feed = feed;
        this.navigator = navigator;
    }

    // Opens the profile of the feed's author
    public final Object invoke() {
        c2.E_2 controller;
        String route;
        // Both branches run the same steps, so every kind value, including negative ones, gives
        // the same route for a given feed.
        switch(this.kind) {
            case 0:
                route = StringFormatter.format("other_profile/", this.feed.getUserId());
                controller = this.navigator;
                c2.E_2.o(controller, route, null, 6);
                return Unit.INSTANCE;
            default:
                route = StringFormatter.format("other_profile/", this.feed.getUserId());
                controller = this.navigator;
                c2.E_2.o(controller, route, null, 6);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
}

/*
 * Wraps a feed and an optional callback into a no-argument action that reports the feed's id when
 * run. The int kind, fixed at construction, picks the path in invoke(). Kinds 0 and 1 only forward
 * the id. Every other kind first records the feed in FeedViewModel's shared instance, so it can be
 * read there after the callback runs.
 */
package ui.profile.components;

import app.profile.JournalTabViewModel;
import app.profile.OtherProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import Q4.B_2;

import com.zalrivel.zalrivel.domain.model.Feed;

import ui.feed.FeedViewModel;

public final class FeedAction implements a_2 {
    public final Feed feed;
    public final k_2 callback;
    // Selects which click behaviour invoke() runs
    public final int kind;

    public FeedAction(JournalTabViewModel journalTabViewModel, Feed feed, OtherProfileViewModel otherProfileViewModel, k_2 function1, int i) {
        this.kind = i;
        this.feed = feed;
        this.callback = function1;
    }

    /**
     * Fixes kind at 0, the id-forwarding path.
     */
    public FeedAction(k_2 function1, Feed feed) {
        this.kind = 0;
        this.callback = function1;
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                k_2 function1 = this.callback;
                // A null callback makes the click a no-op for kinds 0 and 1, but the default path
                // still updates the selected feed.
                if (function1 != null) {
                    function1.invoke(this.feed.getId());
                }
                return B_2.a;
            case 1:
                k_2 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(this.feed.getId());
                }
                return B_2.a;
            default:
                Feed feed = this.feed;
                // Remember the opened feed before notifying the callback
                FeedViewModel.Companion.getInstance().selectedFeed = feed;
                k_2 function13 = this.callback;
                if (function13 != null) {
                    function13.invoke(feed.getId());
                }
                return B_2.a;
        }
    }
}

/*
 * Re-runs one of three feed card composables with the captured feed and action, in the
 * two-argument (composer, int) form that Compose uses to restart a group. Kind 0 draws FeedCard,
 * kind 1 musicFeedCard, and every other value JournalGridCard. All three get the same arguments.
 */
package ui.profile.components;

import Q4.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalrivel.zalrivel.domain.model.Feed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedItemContent implements n_2 {
    public final int kind;
    public final Feed feed;
    public final a_2 onAction;
    public final int flags;

    /**
     * Argument order is feed, action, changed flags, then kind, so swapping the two ints picks a
     * different card.
     */
    public FeedItemContent(Feed feed, a_2 composeNodeFactory, int i, int i2) {
        this.kind = i2;
        this.feed = feed;
        this.onAction = composeNodeFactory;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Feed feed;
        a_2 composeNodeFactory;
        Composer composer;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                feed = this.feed;
                composeNodeFactory = this.onAction;
                // The stored flags get bit 1 ORed in before updateChangedFlags, so flags 0 is
                // passed on as updateChangedFlags(1).
                ProfileTabViewKt.FeedCard(feed, composeNodeFactory, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            case 1:
                ((Number) obj2).intValue();
                feed = this.feed;
                composeNodeFactory = this.onAction;
                ProfileTabViewKt.musicFeedCard(feed, composeNodeFactory, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            default:
                ((Number) obj2).intValue();
                feed = this.feed;
                composeNodeFactory = this.onAction;
                composer = (Composer) obj;
                ProfileTabViewKt.JournalGridCard(feed, composeNodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
        }
    }
}

/*
 * Captures every argument of ProfileTabViewKt.FeedTabContent so the tab can be recomposed later by
 * calling invoke with a composer. Nothing is transformed: invoke copies each field into a local
 * and passes them back in the constructor's order. It adds only the composer and the updated
 * changed flags.
 */
package ui.profile.components;

import app.profile.JournalTabViewModel;
import app.profile.OtherProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Q4.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class FeedListContent implements n_2 {
    /**
     * Stored as given and not copied here, so FeedTabContent receives this same list object.
     */
    public final List feeds;
    public final boolean isEnabled;
    public final a_2 onAction;
    public final k_2 onFeedClick;
    public final k_2 onLikeClick;
    public final k_2 onMoreClick;
    public final OtherProfileViewModel otherViewModel;
    public final String userId;
    public final JournalTabViewModel viewModel;
    public final int flags;

    /**
     * Parameters map one to one onto fields. The three k_2 callbacks are kept in order as
     * onFeedClick, onLikeClick and onMoreClick, and invoke passes them on in that same order, so
     * reordering here changes which callback FeedTabContent gets at each position.
     */
    public FeedListContent(List list, boolean z, a_2 composeNodeFactory, k_2 function1, k_2 function12, k_2 function13, JournalTabViewModel journalTabViewModel, OtherProfileViewModel otherProfileViewModel, String str, int i) {
        this.feeds = list;
        this.isEnabled = z;
        this.onAction = composeNodeFactory;
        this.onFeedClick = function1;
        this.onLikeClick = function12;
        this.onMoreClick = function13;
        this.viewModel = journalTabViewModel;
        this.otherViewModel = otherProfileViewModel;
        this.userId = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list;
        boolean z;
        a_2 composeNodeFactory;
        k_2 function1;
        k_2 function12;
        k_2 function13;
        JournalTabViewModel journalTabViewModel;
        OtherProfileViewModel otherProfileViewModel;
        String str;
        ((Number) obj2).intValue();
        list = this.feeds;
        z = this.isEnabled;
        composeNodeFactory = this.onAction;
        function1 = this.onFeedClick;
        function12 = this.onLikeClick;
        function13 = this.onMoreClick;
        journalTabViewModel = this.viewModel;
        otherProfileViewModel = this.otherViewModel;
        str = this.userId;
        // Bit 1 is ORed into the saved flags first, e.g. flags 4 becomes 5 before
        // updateChangedFlags.
        ProfileTabViewKt.FeedTabContent(list, z, composeNodeFactory, function1, function12, function13, journalTabViewModel, otherProfileViewModel, str, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return B_2.a;
    }
}

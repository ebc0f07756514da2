/*
 * Two-argument callback that re-invokes one of twelve composable functions, picked by id, with
 * arguments captured at construction. Each branch casts the Composer and Integer it receives and
 * passes changed with bit 0 set through updateChangedFlags. It then forwards the stored object,
 * boolean and callback in the order that composable expects. Two constructors pin id to 11 and 10,
 * and the third takes id from its caller. With that constructor, id and the stored types must
 * match, or a branch's cast throws ClassCastException.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.notification.NotificationScreenKt;
import app.ui.callbacks.UploadCardScreenKt;
import app.ui.components.ModeratorBadgeKt;
import com.zalrivel.zalrivel.domain.model.Artist;
import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.Feed;
import com.zalrivel.zalrivel.domain.model.Friend;
import com.zalrivel.zalrivel.domain.model.FriendshipStatus;
import profile.tabs.JournalTabContentKt;
import ui.calendar.EventDetailComposables;
import ui.calendar.ReportReason;
import ui.chat.AddFriendToChatScreenKt;
import ui.collection.album.AddCardsToAlbumSheetKt;
import ui.collection.usercollection.UserCollectionScreenKt;
import ui.feed.FeedItem;
import ui.feed.FeedScreenKt;
import ui.friend.FriendListScreenKt;

import java.util.List;

public final class GridCardUpdateScope implements e5.n_2 {
    public final int id;
    /**
     * Changed-flag bits captured from the caller. Bit 0 is OR-ed in on every invocation, never
     * stored back.
     */
    public final int changed;
    /**
     * Typed only as Q4.e_2 and cast down per branch to e5.k_2 or e5.a_2.
     */
    public final Q4.e_2 $callback;
    /**
     * Holds a different type per branch: a status, view model, feed, artist, reason, friend, card,
     * string, list, feed item or, for id 11, a callback.
     */
    public final Object $eventCategory;
    /**
     * Forwarded as the boolean argument; its position among the arguments differs between
     * branches.
     */
    public final boolean $title;

    /**
     * Fixes id 11. The first callback goes into $eventCategory and the second into $callback, and
     * the default branch passes them in that order after the boolean.
     */
    public GridCardUpdateScope(boolean z, e5.a_2 a_, e5.a_2 a_1, int i) {
        this.id = 11;
        this.$title = z;
        this.$eventCategory = a_;
        this.$callback = a_1;
        this.changed = i;
    }

    /**
     * Fixes id 10, pairing a string with an e5.k_2 callback. Branch 10 passes the boolean after
     * the callback, unlike every other branch.
     */
    public GridCardUpdateScope(String s, e5.k_2 k_, boolean z, int i) {
        this.id = 10;
        this.$eventCategory = s;
        this.$callback = k_;
        this.$title = z;
        this.changed = i;
    }

    /**
     * The last parameter becomes id and the one before it becomes changed. A call ending in (…, 5,
     * 2) builds a scope that runs JournalGridCard with changed 5.
     */
    public GridCardUpdateScope(Object obj, boolean z, Q4.e_2 e_, int i, int i2) {
        this.id = i2;
        this.$eventCategory = obj;
        this.$title = z;
        this.$callback = e_;
        this.changed = i;
    }

    @Override // e5.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Unboxing only checks that obj2 is a non-null Integer. Its value is not used,
                // because the flags come from changed.
                num.intValue();
                // Bit 0 is set before updateChangedFlags, so a stored changed of 6 is passed as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FriendshipStatus friendshipStatus = (FriendshipStatus) this.$eventCategory;
                e5.k_2 onFriendAction = (e5.k_2) this.$callback;
                boolean z3 = this.$title;
                OtherUserProfileScreenKt.FriendActionButtons(friendshipStatus, z3, onFriendAction, composer, updateChangedFlags);
                return Q4.B_2.a;
            case 1:
                // getClass serves only as a null check; a null Integer throws NullPointerException
                // here.
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JournalTabContentKt.JournalTabContent((JournalTabViewModel) this.$eventCategory, this.$title, (e5.k_2) this.$callback, composer, updateChangedFlags2);
                return Q4.B_2.a;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object obj3 = this.$eventCategory;
                JournalTabContentKt.JournalGridCard((Feed) obj3, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags3);
                return Q4.B_2.a;
            case 3:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UploadCardScreenKt.ArtistSelectionItem((Artist) this.$eventCategory, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags4);
                return Q4.B_2.a;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReportReason reportReason = (ReportReason) this.$eventCategory;
                boolean button = this.$title;
                e5.a_2 onClick = (e5.a_2) this.$callback;
                EventDetailComposables.ReportReasonRow(reportReason, button, onClick, composer, updateChangedFlags5);
                return Q4.B_2.a;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddFriendToChatScreenKt.SelectableFriendRow((Friend) this.$eventCategory, this.$title, (e5.k_2) this.$callback, composer, updateChangedFlags6);
                return Q4.B_2.a;
            case 6:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddCardsToAlbumSheetKt.SelectableCardItem((Card) this.$eventCategory, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags7);
                return Q4.B_2.a;
            case 7:
                num.intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserCollectionScreenKt.FilterPill((String) this.$eventCategory, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags8);
                return Q4.B_2.a;
            case 8:
                num.intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModeratorBadgeKt.ModeratorBadgePopup((List) this.$eventCategory, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags9);
                return Q4.B_2.a;
            case 9:
                num.intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedScreenKt.feedTabItem((FeedItem) this.$eventCategory, this.$title, (e5.a_2) this.$callback, composer, updateChangedFlags10);
                return Q4.B_2.a;
            case 10:
                // The Integer is null-checked via getClass, and its value is ignored.
                num.getClass();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                e5.k_2 onSearch = (e5.k_2) this.$callback;
                boolean z = this.$title;
                FriendListScreenKt.SearchBar((String) this.$eventCategory, onSearch, z, composer, updateChangedFlags11);
                return Q4.B_2.a;
            // Every id outside 0 to 10 lands here. The branch passes the boolean first, then two
            // e5.a_2 callbacks, so both stored objects must be e5.a_2.
            default:
                num.intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NotificationScreenKt.NotificationTopBar(this.$title, (e5.a_2) this.$eventCategory, (e5.a_2) this.$callback, composer, updateChangedFlags12);
                return Q4.B_2.a;
        }
    }
}

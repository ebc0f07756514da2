/*
 * Re-invokes one of thirty composables with two captured arguments and a stored changed-flags
 * value, in the form of a Compose restart block that takes a Composer and an int. An instance is
 * built with an index, two Object slots and the flags. Every later call goes through invoke, which
 * casts the two slots to the types the chosen composable expects and passes the new composer
 * along. Which slot holds what depends on the index, not on the field names: callback can hold a
 * view model or a list, and content can hold a callback. No field is ever reassigned, so one
 * instance can be invoked any number of times.
 */
package app.profile;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.deeplink.DeepLinkViewModel;
import app.lambdas.CardDetectionViewWithImage;
import app.seriesdetail.SeriesDetailScreenKt;
import app.ui.components.AsyncImage;
import app.ui.components.EventSearchSheetKt;
import app.ui.components.LinkPreviewData;
import app.ui.components.LinkTextKt;
import app.ui.components.ModeratorBadgeKt;
import app.ui.discussion.DiscussionCreationScreenKt;
import auth.AuthRepository2;
import auth.LoginScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.settings.BlockedUsersScreenKt;
import ui.settings.BlockedUsersViewModel;
import ui.calendar.CalendarCommentDetailScreenKt;
import ui.calendar.CalendarParticipantsScreenKt;
import ui.calendar.EventDetailComposables;
import ui.calendar.EventDetailUiState;
import ui.calendar.ReportReason;
import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.UploadEventActivityUiState;
import ui.calendar.components.CalendarItemCardKt;
import ui.chat.NewChatScreenKt;
import ui.collection.usercollection.CollectionFilter;
import ui.collection.usercollection.CollectionTab;
import ui.collection.usercollection.DisplayMode;
import ui.collection.usercollection.UserCollectionScreenKt;
import ui.feed.detail.CommentThreadScreenKt;
import ui.friend.FriendListScreenKt;
import ui.groupdetail.GroupDetailScreenKt;
import ui.profile.components.ProfileTabViewKt;

import com.zalrivel.zalrivel.data.model.ActivityResponse;
import com.zalrivel.zalrivel.data.model.EventResponse;
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse;
import com.zalrivel.zalrivel.data.remote.SpotifyTrack;
import com.zalrivel.zalrivel.domain.model.ActivityBadge;
import com.zalrivel.zalrivel.domain.model.BlockedUser;
import com.zalrivel.zalrivel.domain.model.CalendarItem;
import com.zalrivel.zalrivel.domain.model.Comment;
import com.zalrivel.zalrivel.domain.model.Friend;
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter;
import com.zalrivel.zalrivel.domain.model.Group;
import com.zalrivel.zalrivel.domain.model.Music;
import com.zalrivel.zalrivel.domain.model.Series;
import com.zalrivel.zalrivel.domain.model.UserProfile;

import java.util.List;

public final class RecomposeUpdater implements Function2 {
    /**
     * Holds the first argument for most indexes. For the row and card cases 1, 6, 10, 13, 15, 16,
     * 20 and 24 to 27 it holds the second argument, because content is passed first there.
     */
    public final Object callback;
    /**
     * Holds the other argument. Its type ranges from view models and UI state to
     * Modifier.Companion or a byte array, so it must match the index it was built with, or the
     * cast in invoke throws ClassCastException when the scope restarts.
     */
    public final Object content;
    /**
     * Selects the branch in invoke: 0 to 28 map to fixed composables, and any other value,
     * including 29, falls through to GroupHeaderContent.
     */
    public final int index;

    /**
     * Takes callback already typed as Function0. It stores the same four fields as the other
     * constructor, so the choice only changes the argument order at the call site.
     */
    public RecomposeUpdater(int i, int i2, Function0 callback, Object content) {
        this.index = i2;
        this.content = content;
        this.callback = callback;
        this.changedFlags = i;
    }

    /**
     * Accepts any two objects. Passing them in the wrong order for the chosen index still
     * compiles, but fails with a cast error at the first restart.
     */
    public RecomposeUpdater(Object callback, Object content, int i, int i2) {
        this.index = i2;
        this.callback = callback;
        this.content = content;
        this.changedFlags = i;
    }

    /**
     * Changed-flags value captured when the composable first ran. It is never modified, and each
     * invoke sets its lowest bit before passing it through updateChangedFlags, so every restart
     * starts from the same captured value.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for the untyped Function2 call: unboxes the second argument as a Number, which
        // must not be null, and forwards to the typed overload.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    // index selects which composable is restarted with the captured arguments
    public final Object invoke(Composer composer, int i) {
        // The int parameter i is never read; only the stored changedFlags reach the composable,
        // and every branch returns Unit.INSTANCE.
        switch (this.index) {
            case 0:
                // Worked case: index 0 casts callback to Function0 and content to
                // JournalTabViewModel, so the instance must have been built with the back callback
                // first and the view model second.
                EditProfileScreenKt.EditProfileScreen((Function0) this.callback, (JournalTabViewModel) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                MusicSearchSheetKt.TrackItem((SpotifyTrack) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                // Here callback is an OtherProfileViewModel and content is the Function1, the
                // reverse of what the field names suggest.
                ProfileTabViewKt.journalTabContentOtherUser((OtherProfileViewModel) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ProfileTabViewKt.drawActivityCard((CalendarItem) this.callback, (ActivityBadge) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ProfileTabViewKt.profileTabBar((ProfileTab) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                SeriesDetailScreenKt.EmptyStateView((Series) this.callback, (DeepLinkViewModel) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                BlockedUsersScreenKt.BlockedUserRow((BlockedUser) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                // The first argument is cast to c2.E_2 as it stands.
                BlockedUsersScreenKt.BlockedUsersScreen((c2.E_2) this.callback, (BlockedUsersViewModel) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                LoginScreenKt.LoginScreen((Function0) this.callback, (AuthRepository2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                CalendarCommentDetailScreenKt.CommentRow((Comment) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                CalendarParticipantsScreenKt.ParticipantRow((UserProfile) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                EventDetailComposables.EventDetailContent((EventDetailUiState) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                EventDetailComposables.ReportReasonsSection((ReportReason) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                UploadEventActivitySheetKt.UploadButtonSection((UploadEventActivityUiState) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                // Cases 14 and 22 require content to be exactly Modifier.Companion, while case 23
                // and the default branch accept any Modifier.
                CalendarItemCardKt.GroupChipsView((List) this.callback, (Modifier.Companion) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                NewChatScreenKt.friendRowForChat((Friend) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                // content must be a byte array here; any other type makes the cast fail.
                CardDetectionViewWithImage.PreviewContent((byte[]) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                UserCollectionScreenKt.ContentTypeSelector((DisplayMode) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                UserCollectionScreenKt.CustomTabBar((CollectionTab) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                UserCollectionScreenKt.StatusFilterPills((CollectionFilter) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                EventSearchSheetKt.itemCard((OptimizedCalendarItemResponse) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                LinkTextKt.LinkPreviewView((LinkPreviewData) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                ModeratorBadgeKt.ModeratorBadge((String) this.callback, (Modifier.Companion) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                AsyncImage.DefaultImagePlaceholder((RoundedCornerShape) this.callback, (Modifier) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                DiscussionCreationScreenKt.EventPreviewCard((EventResponse) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                DiscussionCreationScreenKt.MusicContentCard((Music) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                DiscussionCreationScreenKt.ActivityPreviewCard((ActivityResponse) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                CommentThreadScreenKt.ParentCommentCard((Comment) this.content, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                FriendListScreenKt.RequestFilterChips((FriendRequestFilter) this.callback, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Handles index 29 and any out-of-range value, so an unknown index renders
                // GroupHeaderContent instead of failing; callback must then be a Group.
                GroupDetailScreenKt.GroupHeaderContent((Group) this.callback, (Modifier) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

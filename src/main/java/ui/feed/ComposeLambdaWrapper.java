/*
 * Restarts one of thirteen composables when Compose asks for recomposition. invoke takes the
 * composer from its first argument, casts the three stored objects to the types the chosen
 * composable expects, and calls it with the stored changed flags. Whoever builds an instance must
 * put each argument in the slot its variant reads, because the types are only checked when the
 * cast in invoke runs. The second argument of invoke is never read.
 */
package ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.deeplink.DeepLinkViewModel;
import app.feed.components.TopicThreadRowKt;
import app.groups.ManageGroupsSheetKt;
import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.CommentSortOrder;
import com.zalrivel.zalrivel.domain.model.Feed;
import com.zalrivel.zalrivel.domain.model.Friend;
import com.zalrivel.zalrivel.domain.model.Group;
import com.zalrivel.zalrivel.domain.model.TopicThread;
import com.zalrivel.zalrivel.domain.model.UserSearchResult;
import ui.friend.FriendListScreenKt;
import ui.friend.FriendViewModel;
import ui.feed.detail.CommentThreadScreenKt;
import ui.feed.detail.DiscussionDetailScreenKt;
import ui.groupdetail.GroupDetailScreenKt;
import ui.myuploads.MyUploadsScreenKt;
import ui.myuploads.UploadStatus;

import java.util.Map;

/**
 * Recomposition callback that re-invokes one composable with its captured arguments;
 * {@code variant} selects which composable is called.
 */
public final class ComposeLambdaWrapper implements e5.n_2 {
    /**
     * Chooses the case in invoke. Values 0 to 11 each pick one composable, and any other value,
     * negative ones included, falls to the status filter section.
     */
    public final int variant;
    /**
     * The three slots hold arguments by position, not by role. For example, variant 10 keeps the
     * modifier in tertiary, although SearchBar takes it first.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Flags captured from the original call. Every restart reuses them instead of reading the
     * second argument of invoke.
     */
    public final int changed;

    /**
     * Fixes variant 9 and puts the modifier in secondary and the view model in tertiary. This is
     * the layout case 9 reads, even though the parameters arrive in a different order.
     */
    public ComposeLambdaWrapper(Group group, DeepLinkViewModel viewModel, Modifier modifier, int changed) {
        variant = 9;
        this.primary = group;
        this.tertiary = viewModel;
        this.secondary = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                // Setting bit 0 before updateChangedFlags forces the restarted call, so the
                // composable runs again instead of skipping on unchanged arguments. Every case
                // repeats this step.
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FeedViewModel feedViewModel = (FeedViewModel) secondary;
                DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel) tertiary;
                // primary must hold the c2.E_2 value that FeedSearchScreen takes as its first
                // argument.
                FeedSearchScreenKt.FeedSearchScreen((c2.E_2) primary, feedViewModel, deepLinkViewModel, composer, dirty);
                return Q4.B_2.a;
            }

            case 1: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TopicThread topic = (TopicThread) primary;
                e5.k_2 onTopicClick = (e5.k_2) secondary;
                DeepLinkViewModel viewModel = (DeepLinkViewModel) tertiary;
                JournalTopicFeedScreen.topicRowWithHorizontalScroll(topic, onTopicClick, viewModel, composer, dirty);
                return Q4.B_2.a;
            }

            case 2: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                e5.a_2 onBackClick = (e5.a_2) primary;
                e5.k_2 onTopicClick = (e5.k_2) secondary;
                DeepLinkViewModel viewModel = (DeepLinkViewModel) tertiary;
                JournalTopicFeedScreen.topicFeedScreen(onBackClick, onTopicClick, viewModel, composer, dirty);
                return Q4.B_2.a;
            }

            case 3: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Feed journal = (Feed) primary;
                e5.a_2 onEntryClick = (e5.a_2) secondary;
                // The cast is to Modifier.Companion, so only the bare Modifier object may sit in
                // tertiary here; a chained modifier throws ClassCastException.
                Modifier.Companion cardWidthModifier = (Modifier.Companion) tertiary;
                TopicThreadRowKt.JournalCard(journal, onEntryClick, cardWidthModifier, composer, dirty);
                return Q4.B_2.a;
            }

            case 4: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CommentSortOrder currentOrder = (CommentSortOrder) primary;
                e5.k_2 onOrderChange = (e5.k_2) secondary;
                // As in case 3, tertiary must be the bare Modifier.Companion.
                Modifier.Companion modifier = (Modifier.Companion) tertiary;
                CommentThreadScreenKt.SortOrderSelector(currentOrder, onOrderChange, modifier, composer, dirty);
                return Q4.B_2.a;
            }

            case 5: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Feed feed = (Feed) primary;
                e5.a_2 onClick = (e5.a_2) secondary;
                e5.a_2 onLikeClick = (e5.a_2) tertiary;
                DiscussionDetailScreenKt.RecommendedDiscussionCard(feed, onClick, onLikeClick, composer, dirty);
                return Q4.B_2.a;
            }

            case 6: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                UserSearchResult user = (UserSearchResult) primary;
                e5.a_2 onFriendClick = (e5.a_2) secondary;
                e5.a_2 onUserClick = (e5.a_2) tertiary;
                FriendListScreenKt.UserSearchRow(user, onFriendClick, onUserClick, composer, dirty);
                return Q4.B_2.a;
            }

            case 7: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Friend friend = (Friend) primary;
                e5.a_2 onFriendClick = (e5.a_2) secondary;
                e5.a_2 onRemoveClick = (e5.a_2) tertiary;
                FriendListScreenKt.FriendRow(friend, onFriendClick, onRemoveClick, composer, dirty);
                return Q4.B_2.a;
            }

            case 8: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                e5.a_2 onBackClick = (e5.a_2) primary;
                e5.k_2 onFriendClick = (e5.k_2) secondary;
                FriendViewModel viewModel = (FriendViewModel) tertiary;
                FriendListScreenKt.FriendListScreen(onBackClick, onFriendClick, viewModel, composer, dirty);
                return Q4.B_2.a;
            }

            case 9: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Group group = (Group) primary;
                DeepLinkViewModel viewModel = (DeepLinkViewModel) tertiary;
                // Case 9 accepts any Modifier, unlike cases 3 and 4.
                Modifier cardWidthModifier = (Modifier) secondary;
                GroupDetailScreenKt.EmptyStateSection(group, viewModel, cardWidthModifier, composer, dirty);
                return Q4.B_2.a;
            }

            case 10: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String searchQuery = (String) primary;
                e5.k_2 onSearch = (e5.k_2) secondary;
                // The modifier from tertiary is passed first, ahead of the query and the callback.
                ManageGroupsSheetKt.SearchBar((Modifier) tertiary, searchQuery, onSearch, composer, dirty);
                return Q4.B_2.a;
            }

            case 11: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Card card = (Card) primary;
                e5.a_2 onClick = (e5.a_2) secondary;
                Modifier cardWidthModifier = (Modifier) tertiary;
                MyUploadsScreenKt.SimpleCardItem(card, onClick, cardWidthModifier, composer, dirty);
                return Q4.B_2.a;
            }

            default: {
                Composer composer = (Composer) p1;
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The map of counts per status comes from tertiary and the selected UploadStatus
                // from primary. A value of the wrong type in any slot fails at its cast.
                Object statusCounts = tertiary;
                MyUploadsScreenKt.StatusFilterSection((UploadStatus) primary, (e5.k_2) secondary, (Map) statusCounts, composer, dirty);
                return Q4.B_2.a;
            }
        }
    }

    /**
     * General constructor. variant comes last, after changed, so swapping the two ints selects the
     * wrong case, with no error, whenever the value is in range.
     */
    public ComposeLambdaWrapper(Object primary, Object secondary, Object tertiary, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
    }
}

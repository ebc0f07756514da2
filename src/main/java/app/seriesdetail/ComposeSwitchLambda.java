/*
 * Holds four untyped values and a flags integer. When invoked with a Composer, it re-runs one of
 * thirty Composer-taking functions, casting the values to that function's parameter types. Cases 0
 * through 28 each name one target, and any other id falls through to the NotificationRow call. The
 * Integer passed to invoke is only cast and dropped; every branch instead forwards the captured
 * changedFlags with its lowest bit set. All fields are final, so one instance repeats the same
 * call with the same values on every invocation.
 */
package app.seriesdetail;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.ViewModel;

import auth.AuthRepository2;

import routing.ScreenRouter;

import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.Comment;
import com.zalrivel.zalrivel.domain.model.NotificationItem;
import com.zalrivel.zalrivel.domain.model.TopicThread;

import functions.Callback1;
import functions.Callback2;
import functions.ComposableFunction3;
import functions.ComposeNodeFactory;

import actions.ActionButtonItem;

import core.SectionState;
import core.UnitValue;

import profile.ProfileImageUploadKt;

import ui.calendar.CalendarCommentDetailScreenKt;
import ui.calendar.CalendarCommentDetailViewModel;
import ui.calendar.CalendarParticipantsScreenKt;
import ui.calendar.CalendarParticipantsViewModel;
import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.UploadEventActivityUiState;

import ui.chat.ChatContentKt;
import ui.chat.ChatMessageListKt;
import ui.chat.ChatMessageListState;
import ui.chat.ChatRoomState;
import ui.chat.CreateOrNavigateChatScreenKt;
import ui.chat.FandomListItemsAction;

import app.ui.collection.CollectionComponentsKt;

import ui.collection.album.AddCardsToAlbumSheetKt;
import ui.collection.album.AddCardsViewModel;
import ui.collection.album.AlbumDetailScreenKt;
import ui.collection.album.AlbumDetailViewModel;
import ui.collection.album.AlbumSelectionSheetKt;
import ui.collection.album.AlbumViewModel;

import app.ui.imagesearch.ImageSearchScreenKt;

import app.lambdas.CardDetectionView;
import app.lambdas.CardDetectionViewWithImage;

import app.search.CardSearchScreenKt;

import ui.collection.usercollection.UserCollectionScreenKt;
import ui.collection.usercollection.UserCollectionViewModel;

import app.ui.components.EventSearchSheetKt;
import app.ui.components.FeedActionMenuKt;

import app.sybeza.SybeZaScreenKt;

import ui.feed.FeedScreenKt;
import ui.feed.FeedViewModel;
import ui.feed.SearchViewModel;

import app.feed.components.JournalActionButtonsRowKt;
import app.feed.components.TopicThreadRowKt;

import ui.feed.detail.CommentThreadScreenKt;
import ui.feed.detail.CommentThreadViewModel;

import app.groups.ManageGroupsSheetKt;
import app.groups.ManageGroupsViewModel;

import app.ui.journal.JournalCameraScreenKt;

import app.notification.NotificationRowKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

// Restart callback shared by several composables; caseId selects which one is re-run with the captured arguments.
public final class ComposeSwitchLambda implements Callback2 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 select a specific call, and every other value,
     * negative ones included, reaches the default NotificationRow branch.
     */
    public final int caseId;
    /**
     * The argument fields are typed Object so that one class can serve every case. Their names do
     * not give their position in a call, because each case passes them in its own order. For
     * example, case 0 passes secondArg, thirdArg, fourthArg, firstArg, while case 19 passes
     * firstArg through fourthArg in order.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * These are the flag bits captured at creation. invoke ORs in the lowest bit on a copy before
     * forwarding, so this stored value is never changed.
     */
    public final int changedFlags;

    /**
     * The third parameter must be a Callback1 and is stored as firstArg. caseId comes from the
     * caller, who must pick an id whose casts accept the types stored here, or invoke throws
     * ClassCastException.
     */
    public ComposeSwitchLambda(Object secondArg, Object thirdArg, Callback1 firstArg, Object fourthArg, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * This parameter order (second, third, fourth, first) is the argument order used by cases 0,
     * 9, 10, 14, 15, 20 and 28. For those cases, values reach the target in the order given to
     * this constructor.
     */
    public ComposeSwitchLambda(Object secondArg, Object thirdArg, Object fourthArg, Object firstArg, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Requires a Callback1, stored as firstArg, and a SectionState, stored as thirdArg. caseId is
     * again supplied by the caller.
     */
    public ComposeSwitchLambda(Object secondArg, Callback1 firstArg, SectionState thirdArg, Object fourthArg, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseId to 19. Its parameter order equals the argument order of
     * eventActivitySearchSheet: two callbacks, the node factory, then the search view model from
     * app.ui.components.
     */
    public ComposeSwitchLambda(Callback1 firstArg, Callback1 secondArg, ComposeNodeFactory thirdArg, app.ui.components.SearchViewModel fourthArg, int changedFlags) {
        this.caseId = 19;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseId to 26. The Set, callback, factory and ManageGroupsViewModel are handed to
     * ManageGroupsSheet in the same order they are given here.
     */
    public ComposeSwitchLambda(Set fourthArg, Callback1 firstArg, ComposeNodeFactory secondArg, ManageGroupsViewModel thirdArg, int changedFlags) {
        this.caseId = 26;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseId to 27. The Set, List, callback and factory reach GroupSelectionSection in
     * exactly this parameter order.
     */
    public ComposeSwitchLambda(Set fourthArg, List secondArg, Callback1 firstArg, ComposeNodeFactory thirdArg, int changedFlags) {
        this.caseId = 27;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    /**
     * The order UUID, String, ScreenRouter, ViewModel matches the argument order of cases 1 and 2.
     * In those cases the ViewModel is cast down to the matching calendar view model, so any other
     * ViewModel subclass stored with those ids throws ClassCastException.
     */
    public ComposeSwitchLambda(UUID thirdArg, String secondArg, ScreenRouter fourthArg, ViewModel firstArg, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Both arguments are cast before the target call. A first argument that is not a Composer, or
     * a second that is not an Integer, throws ClassCastException, and a null second argument
     * throws NullPointerException when dereferenced. Each branch returns UnitValue.value once its
     * target returns.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Example: a stored changedFlags of 6 becomes 6 | 1 = 7 before updateChangedFlags,
                // and a stored 7 stays 7. The value given to the runtime therefore has its lowest
                // bit set whatever was captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // secondArg must be a String, thirdArg an ArrayList, fourthArg a Set and firstArg
                // a Callback1. A List that is not an ArrayList fails the second cast.
                SeriesDetailScreenKt.FilterRow((String) this.secondArg, (ArrayList) this.thirdArg, (Set) this.fourthArg, (Callback1) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Cases 1 and 2 share one argument layout (UUID, String, ScreenRouter, then view
                // model); only the screen and the view model type differ.
                CalendarCommentDetailScreenKt.CalendarCommentDetailScreen((UUID) this.thirdArg, (String) this.secondArg, (ScreenRouter) this.fourthArg, (CalendarCommentDetailViewModel) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CalendarParticipantsScreenKt.CalendarParticipantsScreen((UUID) this.thirdArg, (String) this.secondArg, (ScreenRouter) this.fourthArg, (CalendarParticipantsViewModel) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 3: {
                // Cases 3, 4, 5, 14, 15, 21, 22 and 27 unbox the Integer with intValue() rather
                // than calling getClass(). The result is discarded in both forms, so the only
                // effect is the cast and the null check.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // dateTimeSection takes the UI state from secondArg, followed by three Callback1
                // values read from firstArg, thirdArg and fourthArg.
                UploadEventActivitySheetKt.dateTimeSection((UploadEventActivityUiState) this.secondArg, (Callback1) this.firstArg, (Callback1) this.thirdArg, (Callback1) this.fourthArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same field layout as case 3, except that thirdArg and fourthArg must be node
                // factories rather than callbacks.
                UploadEventActivitySheetKt.groupSelectionSection((UploadEventActivityUiState) this.secondArg, (Callback1) this.firstArg, (ComposeNodeFactory) this.thirdArg, (ComposeNodeFactory) this.fourthArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike its neighbours, case 5 reads thirdArg as a two-argument Callback2 and
                // takes its fourth call argument from firstArg.
                UploadEventActivitySheetKt.imageUploadSection((UploadEventActivityUiState) this.secondArg, (Callback2) this.thirdArg, (ComposeNodeFactory) this.fourthArg, (ComposeNodeFactory) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The fields are copied into locals first, but the call order is still secondArg,
                // thirdArg, firstArg, fourthArg.
                String str = (String) this.secondArg;
                Callback1 callback = (Callback1) this.firstArg;
                ChatRoomState chatRoomState = (ChatRoomState) this.fourthArg;
                ChatContentKt.ChatContent(str, (ComposeNodeFactory) this.thirdArg, callback, chatRoomState, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // ChatMessageList receives two node factories, from secondArg and thirdArg, with
                // the Callback1 from firstArg between them, followed by the list state from
                // fourthArg.
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.thirdArg;
                ChatMessageListState chatMessageListState = (ChatMessageListState) this.fourthArg;
                ChatMessageListKt.ChatMessageList((ComposeNodeFactory) this.secondArg, (Callback1) this.firstArg, composeNodeFactory, chatMessageListState, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str = (String) this.secondArg;
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.thirdArg;
                FandomListItemsAction fandomListItemsAction = (FandomListItemsAction) this.fourthArg;
                // Same field layout as case 6, with a FandomListItemsAction in fourthArg in place
                // of the chat room state.
                CreateOrNavigateChatScreenKt.CreateOrNavigateChatScreen(str, (Callback1) this.firstArg, composeNodeFactory, fandomListItemsAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str = (String) this.secondArg;
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.fourthArg;
                // firstArg must be the Modifier.Companion object itself; any other Modifier value
                // fails this cast. Cases 16, 23, 24 and the default apply the same cast to
                // fourthArg.
                Modifier.Companion companion = (Modifier.Companion) this.firstArg;
                CollectionComponentsKt.actionButton(str, (ImageVector) this.thirdArg, composeNodeFactory, companion, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.fourthArg;
                // Case 10 casts firstArg to the Modifier interface, so any modifier is accepted
                // here, unlike case 9.
                Modifier modifier = (Modifier) this.firstArg;
                CollectionComponentsKt.quickActionButtons((ComposeNodeFactory) this.secondArg, (ComposeNodeFactory) this.thirdArg, composeNodeFactory, modifier, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.firstArg;
                AddCardsViewModel addCardsViewModel = (AddCardsViewModel) this.fourthArg;
                // Cases 11, 12 and 25 share one layout: a String or Comment in secondArg, a node
                // factory in thirdArg, the callback from firstArg and the view model from
                // fourthArg.
                AddCardsToAlbumSheetKt.AddCardsToAlbumSheet((String) this.secondArg, (ComposeNodeFactory) this.thirdArg, callback, addCardsViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.firstArg;
                AlbumDetailViewModel albumDetailViewModel = (AlbumDetailViewModel) this.fourthArg;
                AlbumDetailScreenKt.albumDetailScreen((String) this.secondArg, (ComposeNodeFactory) this.thirdArg, callback, albumDetailViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposableFunction3 composableFunction3 = (ComposableFunction3) this.fourthArg;
                AlbumViewModel albumViewModel = (AlbumViewModel) this.firstArg;
                // AlbumSelectionSheet takes the Card, a node factory, a ComposableFunction3 from
                // fourthArg and the AlbumViewModel from firstArg.
                AlbumSelectionSheetKt.AlbumSelectionSheet((Card) this.secondArg, (ComposeNodeFactory) this.thirdArg, composableFunction3, albumViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Cases 14, 15 and 16 carry a byte array in secondArg; this branch forwards the
                // array reference directly.
                ImageSearchScreenKt.ImageUploadSection((byte[]) this.secondArg, (ComposeNodeFactory) this.thirdArg, (ComposeNodeFactory) this.fourthArg, (Callback1) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // PreviewContent receives two byte arrays, from secondArg and thirdArg, followed
                // by the factories from fourthArg and firstArg.
                CardDetectionView.PreviewContent((byte[]) this.secondArg, (byte[]) this.thirdArg, (ComposeNodeFactory) this.fourthArg, (ComposeNodeFactory) this.firstArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.firstArg;
                Modifier.Companion companion = (Modifier.Companion) this.fourthArg;
                // Like case 14, a byte array and a factory lead the call, but the last two slots
                // hold a Callback1 and Modifier.Companion.
                CardDetectionViewWithImage.CardDetectionView((byte[]) this.secondArg, (ComposeNodeFactory) this.thirdArg, callback, companion, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 thirdCallback = (Callback1) this.thirdArg;
                Callback1 fourthCallback = (Callback1) this.fourthArg;
                // CardSearchScreen gets a node factory followed by three Callback1 values, taken
                // from firstArg, thirdArg and fourthArg in that order.
                CardSearchScreenKt.CardSearchScreen((ComposeNodeFactory) this.secondArg, (Callback1) this.firstArg, thirdCallback, fourthCallback, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.thirdArg;
                UserCollectionViewModel userCollectionViewModel = (UserCollectionViewModel) this.fourthArg;
                // Same shape as case 17, except the last argument is the UserCollectionViewModel
                // held in fourthArg.
                UserCollectionScreenKt.UserCollectionScreen((ComposeNodeFactory) this.secondArg, (Callback1) this.firstArg, callback, userCollectionViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.thirdArg;
                app.ui.components.SearchViewModel searchViewModel = (app.ui.components.SearchViewModel) this.fourthArg;
                // An instance built by the caseId-19 constructor lands here, so the four fields
                // arrive in the order that constructor lists them.
                EventSearchSheetKt.eventActivitySearchSheet((Callback1) this.firstArg, (Callback1) this.secondArg, composeNodeFactory, searchViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeNodeFactory thirdFactory = (ComposeNodeFactory) this.fourthArg;
                ComposeNodeFactory fourthFactory = (ComposeNodeFactory) this.firstArg;
                // ReportContentDialog takes two Strings, from secondArg and thirdArg, then two
                // node factories, from fourthArg and firstArg.
                FeedActionMenuKt.ReportContentDialog((String) this.secondArg, (String) this.thirdArg, thirdFactory, fourthFactory, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // SybeZaBar is passed the String, the Callback1 from firstArg, then the factories
                // from thirdArg and fourthArg.
                SybeZaScreenKt.SybeZaBar((String) this.secondArg, (Callback1) this.firstArg, (ComposeNodeFactory) this.thirdArg, (ComposeNodeFactory) this.fourthArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // discussionFeedContent expects the SearchViewModel from ui.feed, not the
                // app.ui.components one used by case 19, so an instance of the other type in
                // thirdArg fails this cast.
                FeedScreenKt.discussionFeedContent((FeedViewModel) this.secondArg, (SearchViewModel) this.thirdArg, (Callback1) this.firstArg, (Callback1) this.fourthArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.thirdArg;
                Modifier.Companion companion = (Modifier.Companion) this.fourthArg;
                // secondArg must be a single ActionButtonItem here, not a collection of them.
                JournalActionButtonsRowKt.JournalActionButtonsRow((ActionButtonItem) this.secondArg, (Callback1) this.firstArg, composeNodeFactory, companion, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.firstArg;
                Modifier.Companion companion = (Modifier.Companion) this.fourthArg;
                // thirdArg must be a Callback2 and firstArg a Callback1; the call passes the
                // two-argument callback before the one-argument one.
                TopicThreadRowKt.TopicThreadRow((TopicThread) this.secondArg, (Callback2) this.thirdArg, callback, companion, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Callback1 callback = (Callback1) this.firstArg;
                CommentThreadViewModel commentThreadViewModel = (CommentThreadViewModel) this.fourthArg;
                CommentThreadScreenKt.CommentThreadScreen((Comment) this.secondArg, (ComposeNodeFactory) this.thirdArg, callback, commentThreadViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Matches the caseId-26 constructor: fourthArg holds the Set, firstArg the
                // callback, secondArg the factory and thirdArg the view model, passed in that
                // order.
                Set set = (Set) this.fourthArg;
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.secondArg;
                ManageGroupsViewModel manageGroupsViewModel = (ManageGroupsViewModel) this.thirdArg;
                ManageGroupsSheetKt.ManageGroupsSheet(set, (Callback1) this.firstArg, composeNodeFactory, manageGroupsViewModel, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Matches the caseId-27 constructor, passing fourthArg, secondArg, firstArg and
                // thirdArg in the order that constructor declares them.
                JournalCameraScreenKt.GroupSelectionSection((Set) this.fourthArg, (List) this.secondArg, (Callback1) this.firstArg, (ComposeNodeFactory) this.thirdArg, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // uploadProfileImage takes the ScreenRouter and AuthRepository2 first, then the
                // Uri from fourthArg and a factory from firstArg.
                Uri uri = (Uri) this.fourthArg;
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.firstArg;
                ProfileImageUploadKt.uploadProfileImage((ScreenRouter) this.secondArg, (AuthRepository2) this.thirdArg, uri, composeNodeFactory, composer, updateChangedFlags);
                return UnitValue.value;
            }
            // Handles caseId 29 and every other id outside 0 to 28. The fields must then hold a
            // NotificationItem in secondArg, a Callback1 in firstArg, a node factory in thirdArg
            // and Modifier.Companion in fourthArg, or the casts throw.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.thirdArg;
                Modifier.Companion companion = (Modifier.Companion) this.fourthArg;
                NotificationRowKt.NotificationRow((NotificationItem) this.secondArg, (Callback1) this.firstArg, composeNodeFactory, companion, composer, updateChangedFlags);
                return UnitValue.value;
            }
        }
    }
}

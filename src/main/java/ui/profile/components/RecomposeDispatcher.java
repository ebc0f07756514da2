/*
 * Maps an int kind to one of thirty parameterless composables from profile, settings, calendar,
 * collection, search, discussion, feed and comment screens. This lets a single class serve as the
 * restart lambda for all of them. invoke receives the composer and ignores the Number second
 * argument. It adds bit 1 to the captured flags through updateChangedFlags and calls the
 * composable selected by kind. Each composable takes only the composer and those flags, so kind
 * and flags are the whole state.
 */
package ui.profile.components;

import ui.settings.SettingsComposables;

import Q4.B_2;

import ui.calendar.EventDetailComposables;
import ui.calendar.UploadEventActivitySheetKt;

import ui.collection.album.AlbumDetailScreenKt;
import ui.collection.album.AddCardsToAlbumSheetKt;
import ui.collection.album.AlbumSelectionSheetKt;

import app.ui.collection.CollectionComponentsKt;

import app.search.CardSearchScreenKt;

import ui.collection.usercollection.UserCollectionScreenKt;

import app.ui.components.CollectionAlbumSearchSheetKt;
import app.ui.components.CommentSectionKt;
import app.ui.components.EventSearchSheetKt;
import app.ui.components.LinkTextKt;

import app.ui.discussion.DiscussionCreationScreenKt;

import ui.feed.FeedScreenKt;
import ui.feed.JournalTopicFeedScreen;

import app.feed.components.TopicThreadsSectionKt;

import ui.feed.detail.CommentThreadScreenKt;

import profile.tabs.JournalTabContentKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import e5.n_2;

public final class RecomposeDispatcher implements n_2 {
    // Selects which composable is re-invoked
    public final int kind;
    public final int flags;

    /**
     * Flags come first and kind second, the reverse of the field order, so new
     * RecomposeDispatcher(0, 3) draws the settings divider with flags 0.
     */
    public RecomposeDispatcher(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Bit 1 is ORed in before updateChangedFlags; with flags 6 the value handed on is
                // updateChangedFlags(7).
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileTabViewKt.JournalGridCardLoading((Composer) obj, i);
                return B_2.a;
            case 1:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileTabViewKt.userFeedItemLoadingCard((Composer) obj, i);
                return B_2.a;
            case 2:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 calls JournalTabContentKt's JournalGridCardLoading, a different function
                // from the ProfileTabViewKt one under kind 0 despite the shared name.
                JournalTabContentKt.JournalGridCardLoading((Composer) obj, i);
                return B_2.a;
            case 3:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 3 is the only settings entry; it draws SettingsComposables.divider with no
                // other input.
                SettingsComposables.divider((Composer) obj, i);
                return B_2.a;
            case 4:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 4 is the only event detail entry and draws its loading skeleton.
                EventDetailComposables.EventDetailLoadingSkeleton((Composer) obj, i);
                return B_2.a;
            case 5:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 5, 6 and 7 all belong to UploadEventActivitySheetKt and draw its examples,
                // FAQ and guidelines tips sections, in that order.
                UploadEventActivitySheetKt.tipsExamplesSection((Composer) obj, i);
                return B_2.a;
            case 6:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UploadEventActivitySheetKt.tipsFAQSection((Composer) obj, i);
                return B_2.a;
            case 7:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UploadEventActivitySheetKt.tipsGuidelinesSection((Composer) obj, i);
                return B_2.a;
            case 8:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 8 draws CollectionComponentsKt's empty series state.
                CollectionComponentsKt.emptySeriesState((Composer) obj, i);
                return B_2.a;
            case 9:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 9 and 12 both call a LoadingView, from AddCardsToAlbumSheetKt and
                // AlbumSelectionSheetKt respectively. Kinds 13 and 14 use the LoadingView of the
                // card search and user collection screens.
                AddCardsToAlbumSheetKt.LoadingView((Composer) obj, i);
                return B_2.a;
            case 10:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AddCardsToAlbumSheetKt.EmptyStateView((Composer) obj, i);
                return B_2.a;
            case 11:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AlbumDetailScreenKt.loadingView((Composer) obj, i);
                return B_2.a;
            case 12:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AlbumSelectionSheetKt.LoadingView((Composer) obj, i);
                return B_2.a;
            case 13:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CardSearchScreenKt.LoadingView((Composer) obj, i);
                return B_2.a;
            case 14:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UserCollectionScreenKt.LoadingView((Composer) obj, i);
                return B_2.a;
            case 15:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 15 and 16 are the loading and empty content of
                // CollectionAlbumSearchSheetKt.
                CollectionAlbumSearchSheetKt.loadingContent((Composer) obj, i);
                return B_2.a;
            case 16:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CollectionAlbumSearchSheetKt.emptyStateContent((Composer) obj, i);
                return B_2.a;
            case 17:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 17 uses CommentSectionKt's CommentSkeleton, whereas the default branch uses
                // the one in CommentThreadScreenKt.
                CommentSectionKt.CommentSkeleton((Composer) obj, i);
                return B_2.a;
            case 18:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 18 to 20 cover EventSearchSheetKt: empty, loading, then empty-search
                // content. This order differs from the album search sheet's loading-then-empty
                // pair.
                EventSearchSheetKt.emptyContent((Composer) obj, i);
                return B_2.a;
            case 19:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EventSearchSheetKt.loadingContent((Composer) obj, i);
                return B_2.a;
            case 20:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EventSearchSheetKt.emptySearchContent((Composer) obj, i);
                return B_2.a;
            case 21:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LinkTextKt.LinkPreviewLoadingView((Composer) obj, i);
                return B_2.a;
            case 22:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 22 and 23 are the album and music loading cards of
                // DiscussionCreationScreenKt.
                DiscussionCreationScreenKt.AlbumLoadingCard((Composer) obj, i);
                return B_2.a;
            case 23:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DiscussionCreationScreenKt.MusicLoadingCard((Composer) obj, i);
                return B_2.a;
            case 24:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedScreenKt.loadingView((Composer) obj, i);
                return B_2.a;
            case 25:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 25 and 26 both come from JournalTopicFeedScreen: its loading view and a
                // topic row skeleton.
                JournalTopicFeedScreen.loadingView((Composer) obj, i);
                return B_2.a;
            case 26:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                JournalTopicFeedScreen.topicRowSkeleton((Composer) obj, i);
                return B_2.a;
            case 27:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kinds 27 and 28 are the loading and empty views of TopicThreadsSectionKt.
                TopicThreadsSectionKt.TopicThreadsLoadingView((Composer) obj, i);
                return B_2.a;
            case 28:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TopicThreadsSectionKt.TopicThreadsEmptyView((Composer) obj, i);
                return B_2.a;
            default:
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommentThreadScreenKt.CommentSkeleton((Composer) obj, i);
                return B_2.a;
        }
    }
}

/*
 * Keeps a String and a ComposeNodeFactory and, each time invoke runs, re-runs one of thirteen
 * functions with them and the current Composer. caseId 0 to 11 choose a target, and 12 or any
 * other value goes to MyUploadsScreenKt.ErrorContent. Every branch unboxes the Integer argument
 * and discards it, then forwards changedFlags with its lowest bit set through updateChangedFlags.
 * The same two captured values reach every target in the same order, so a target needs only that
 * caseId.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import builders.CoroutineBuilders;

import functions.Callback2;
import functions.ComposeNodeFactory;

import core.UnitValue;

import matching.RegexMatcher;

import ui.artistdetail.ArtistDetailScreenKt;
import ui.calendar.EventDetailComposables;
import ui.chat.FullScreenImageViewerKt;
import ui.collection.album.AlbumDetailScreenKt;
import ui.collection.usercollection.UserCollectionScreenKt;
import ui.feed.FeedSearchScreenKt;

import app.sybeza.SybeZaScreenKt;
import app.feed.components.TopicThreadsSectionKt;

import ui.myuploads.MyUploadsScreenKt;

// Restart callback for composables taking a text and an action; caseId selects the composable.
public final class StringComposeLambda implements Callback2 {
    /**
     * Values 0 to 11 select an explicit branch; all other values, including negative ones, use the
     * default.
     */
    public final int caseId;
    /**
     * Forwarded unchanged as the first argument in every branch.
     */
    public final String text;
    /**
     * Forwarded as the second argument in every branch, directly after text.
     */
    public final ComposeNodeFactory content;
    public final int changedFlags;

    /**
     * Parameter order is text, content, flags, then caseId, unlike ListComposeLambda, whose
     * constructor takes its two ints first.
     */
    public StringComposeLambda(String text, ComposeNodeFactory content, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.text = text;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once before the switch. For example, a stored 2 becomes 2 | 1 = 3 before
        // updateChangedFlags, and a stored 3 stays 3.
        int changed = this.changedFlags;
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The Integer argument is unboxed only so a null or non-Integer value fails here;
                // its number is not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SeriesDetailScreenKt.ErrorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArtistDetailScreenKt.ErrorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 2 and 3 both target EventDetailComposables, so the id, not the class,
                // tells them apart.
                EventDetailComposables.EventDetailErrorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EventDetailComposables.ErrorToast(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FullScreenImageViewerKt.FullScreenImageViewer(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AlbumDetailScreenKt.errorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                UserCollectionScreenKt.ErrorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 7 and 8 call CoroutineBuilders.render and RegexMatcher.matchPattern with
                // the same String, factory, Composer and int shape as the other targets, so they
                // dispatch here like any other case.
                CoroutineBuilders.render(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RegexMatcher.matchPattern(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SybeZaScreenKt.SuggestionChip(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FeedSearchScreenKt.SearchDirectActionSection(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TopicThreadsSectionKt.TopicThreadsErrorView(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
            // Reached for caseId 12 and any other value outside 0 to 11.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MyUploadsScreenKt.ErrorContent(this.text, this.content, composer, updateChangedFlags);
                return UnitValue.value;
            }
        }
    }
}

/*
 * Keeps a List and a Callback1 and, on each invoke, re-runs one of seven functions that take those
 * two values plus the current Composer. caseId 0 to 5 choose a target, and any other id goes to
 * TopicSuggestionsFlowLayout. The flag value forwarded comes from changedFlags with its lowest bit
 * set, not from the Integer argument, which is only unboxed.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.CollectionAlbumSearchSheetKt;
import app.ui.components.EventSearchSheetKt;

import functions.Callback1;
import functions.Callback2;

import java.util.List;

import core.UnitValue;

import ui.artistdetail.ArtistDetailScreenKt;
import ui.calendar.EventDetailComposables;
import ui.journal.components.JournalTopicInputKt;

// Restart callback for composables taking a list and a callback; caseId selects the composable.
public final class ListComposeLambda implements Callback2 {
    /**
     * Values 0 to 5 map to the explicit branches; 6 and every other value, negative ones included,
     * reach the default.
     */
    public final int caseId;
    /**
     * Handed by reference to whichever function is chosen; this class never reads or changes its
     * elements.
     */
    public final List items;
    public final Callback1 onAction;
    public final int changedFlags;

    /**
     * The two ints come first, changedFlags before caseId. Swapping them still compiles but
     * selects a different branch and forwards different flags.
     */
    public ListComposeLambda(int changedFlags, int caseId, List items, Callback1 onAction) {
        this.caseId = caseId;
        this.items = items;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once before the switch. For example, a stored 4 is forwarded as
        // updateChangedFlags(5).
        int changed = this.changedFlags;
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SeriesDetailScreenKt.RecommendationsSection(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArtistDetailScreenKt.OtherArtistsSection(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EventDetailComposables.EventDetailGroupsSection(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CollectionAlbumSearchSheetKt.albumListContent(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EventSearchSheetKt.searchResultsContent(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EventSearchSheetKt.allItemsContent(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
            // Reached for caseId 6 and any other value outside 0 to 5.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                JournalTopicInputKt.TopicSuggestionsFlowLayout(this.items, this.onAction, composer, updateChangedFlags);
                return UnitValue.value;
            }
        }
    }
}

/*
 * Re-invokes either CardGridView (mode 0) or SearchEmptyState (mode 1) with a captured list, two
 * Function1 callbacks, a Function0 and a changed mask. The two constructors differ only in where
 * the Function0 sits among the parameters. That placement tells Java which overload is called, and
 * so which mode is set.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import ui.feed.FeedSearchScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchEmptyStateRestart implements Function2 {
    public final int mode;
    public final List $items;
    public final Function1 $primaryCallback;
    public final Function0 $action;
    public final Function1 $secondaryCallback;
    public final int $changed;

    /**
     * Mode 0 takes the Function0 last, after both Function1 callbacks, and stores it in action.
     */
    public SearchEmptyStateRestart(List list, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.mode = 0;
        this.$items = list;
        this.$primaryCallback = function1;
        this.$secondaryCallback = function12;
        this.$action = function0;
        this.$changed = i;
    }

    /**
     * Mode 1 takes the Function0 between the two Function1 callbacks. It still lands in action, so
     * invoke can read both modes from the same fields.
     */
    public SearchEmptyStateRestart(List list, Function1 function1, Function0 function0, Function1 function12, int i) {
        this.mode = 1;
        this.$items = list;
        this.$primaryCallback = function1;
        this.$action = function0;
        this.$secondaryCallback = function12;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // The captured mask gets its lowest bit set before updateChangedFlags. For
                // example, 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                List list = this.$items;
                Function1 function1 = this.$primaryCallback;
                Function0 function0 = this.$action;
                Function1 function12 = this.$secondaryCallback;
                // CardGridView takes its arguments in a different order from the fields: flags,
                // composer, action, primary, secondary, and the list last.
                UserCollectionScreenKt.CardGridView(updateChangedFlags, $composer, function0, function1, function12, list);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                List list2 = this.$items;
                Function1 function13 = this.$primaryCallback;
                Function0 function02 = this.$action;
                Function1 function14 = this.$secondaryCallback;
                // SearchEmptyState uses the same argument order as CardGridView, so both branches
                // pass the captured values in the same positions.
                FeedSearchScreenKt.SearchEmptyState(updateChangedFlags2, $composer2, function02, function13, function14, list2);
                return Unit.INSTANCE;
        }
    }
}

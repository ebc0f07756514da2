/*
 * Re-invokes one of two multi-argument composables, keeping their arguments in three untyped slots
 * plus three booleans and a callback. The constructor used fixes kind. The stats constructor sets
 * 0, and invoke passes the three stats objects to ProfileTabViewKt.statsTabContent. The list
 * constructor sets 1, and invoke passes the list, callback and modifier to
 * MasonryGifComponents.MasonryGifGrid.
 */
package ui.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.UserActivityStats;
import com.zalrivel.zalrivel.domain.model.UserCalendarStats;
import com.zalrivel.zalrivel.domain.model.UserCardStats;

import app.sybeza.MasonryGifComponents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Q4.B_2;

import java.util.List;

public final class UserStatsPanel implements n_2 {
    /**
     * The three booleans go to both composables by position, in the order isExpanded, isCompact,
     * showEmpty. Their names here do not fix what each callee does with them.
     */
    public final boolean isCompact;
    public final boolean isExpanded;
    public final a_2 onClick;
    public final boolean showEmpty;
    // Their types depend on kind: stats objects, or list, callback and modifier
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int flags;
    public final int kind;

    /**
     * Stores the list in primary, the callback in secondary and the modifier in tertiary. invoke
     * casts them back in that layout, so moving a value makes the default branch throw
     * ClassCastException.
     */
    public UserStatsPanel(List list, k_2 function1, boolean z, boolean z2, boolean z3, a_2 composeNodeFactory, Modifier.Companion companion, int i) {
        this.kind = 1;
        this.primary = list;
        this.secondary = function1;
        this.isExpanded = z;
        this.isCompact = z2;
        this.showEmpty = z3;
        this.onClick = composeNodeFactory;
        this.tertiary = companion;
        this.flags = i;
    }

    /**
     * Stores activity, calendar and card stats in primary, secondary and tertiary, the order in
     * which statsTabContent takes them.
     */
    public UserStatsPanel(UserActivityStats userActivityStats, UserCalendarStats userCalendarStats, UserCardStats userCardStats, boolean z, boolean z2, boolean z3, a_2 composeNodeFactory, int i) {
        this.kind = 0;
        this.primary = userActivityStats;
        this.secondary = userCalendarStats;
        this.tertiary = userCardStats;
        this.isExpanded = z;
        this.isCompact = z2;
        this.showEmpty = z3;
        this.onClick = composeNodeFactory;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        boolean z2;
        boolean z3;
        a_2 composeNodeFactory;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                UserActivityStats userActivityStats = (UserActivityStats) this.primary;
                UserCalendarStats userCalendarStats = (UserCalendarStats) this.secondary;
                UserCardStats userCardStats = (UserCardStats) this.tertiary;
                boolean z4 = this.isExpanded;
                boolean z5 = this.isCompact;
                z3 = this.showEmpty;
                composeNodeFactory = this.onClick;
                ProfileTabViewKt.statsTabContent(userActivityStats, userCalendarStats, userCardStats, z4, z5, z3, composeNodeFactory, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            // Any kind other than 0 lands here; since the constructors set only 0 or 1, this is
            // the kind 1 grid.
            default:
                ((Number) obj2).intValue();
                k_2 function1 = (k_2) this.secondary;
                z = this.isExpanded;
                z2 = this.isCompact;
                z3 = this.showEmpty;
                composeNodeFactory = this.onClick;
                // Bit 1 is ORed into flags before updateChangedFlags, e.g. flags 8 goes in as 9.
                MasonryGifComponents.MasonryGifGrid((List) this.primary, function1, z, z2, z3, composeNodeFactory, (Modifier.Companion) this.tertiary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
        }
    }
}

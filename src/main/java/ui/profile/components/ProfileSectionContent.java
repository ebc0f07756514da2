/*
 * Re-invokes one of five section composables that each take a single payload and a boolean,
 * casting the payload to the type that composable needs. Kinds 0, 1 and 2 draw the calendar,
 * activity and card stats sections. Kind 3 wraps content in AppTheme, and any other kind shows
 * EmptySearchView with the payload as text.
 */
package ui.profile.components;

import Q4.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.zalrivel.zalrivel.domain.model.UserActivityStats;
import com.zalrivel.zalrivel.domain.model.UserCalendarStats;
import com.zalrivel.zalrivel.domain.model.UserCardStats;

import app.ui.theme.AppThemeKt;

import app.groups.ManageGroupsSheetKt;

import e5.n_2;

public final class ProfileSectionContent implements n_2 {
    public final boolean isExpanded;
    // Stats object, content lambda or text, depending on kind
    public final Object payload;
    public final int flags;
    public final int kind;

    /**
     * Argument order is flags, boolean, kind, payload. The caller must pair each kind with a
     * payload of the matching type, or the cast in invoke throws ClassCastException.
     */
    public ProfileSectionContent(int i, boolean z, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
        this.isExpanded = z;
        this.flags = i;
    }

    /**
     * Builds the AppTheme case; kind is fixed at 3, so the payload is always a ComposableLambda.
     */
    public ProfileSectionContent(boolean z, ComposableLambda composableLambda, int i) {
        this.kind = 3;
        this.isExpanded = z;
        this.payload = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        boolean z;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                obj3 = this.payload;
                z = this.isExpanded;
                ProfileTabViewKt.drawActivityStatsSection((UserCalendarStats) obj3, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            case 1:
                ((Number) obj2).intValue();
                obj3 = this.payload;
                z = this.isExpanded;
                ProfileTabViewKt.EnhancedUserInsightSection((UserActivityStats) obj3, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            case 2:
                ((Number) obj2).intValue();
                obj3 = this.payload;
                z = this.isExpanded;
                ProfileTabViewKt.cardStatsSection((UserCardStats) obj3, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            case 3:
                ((Number) obj2).getClass();
                obj3 = this.payload;
                z = this.isExpanded;
                // As in every branch, bit 1 is ORed into flags before updateChangedFlags, so flags
                // 2 goes in as 3.
                AppThemeKt.AppTheme(z, (ComposableLambda) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
            default:
                ((Number) obj2).intValue();
                obj3 = this.payload;
                z = this.isExpanded;
                ManageGroupsSheetKt.EmptySearchView((String) obj3, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return B_2.a;
        }
    }
}

/*
 * Restarts one of eight composables that each take a single captured value: kind picks the target,
 * target holds the value and changed holds the caller's change mask. invoke() casts its arguments
 * to a Composer and an Integer, sets bit 0 of the stored mask, passes it through
 * updateChangedFlags and calls the chosen composable, returning Unit. The value in target must
 * have the type its kind casts to, or the call fails at recomposition rather than at construction.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.sybeza.SybeZaScreenKt;
import app.navigation.DeepLinkNavigationComposables;
import app.notification.NotificationScreenKt;
import app.ui.components.ModeratorBadgeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.calendar.CalendarComposables;
import ui.calendar.StateToggleHandler;
import ui.myuploads.MyUploadsScreenKt;
import ui.myuploads.UploadStatus;
import ui.settings.SettingsComposables;

import com.zalrivel.zalrivel.domain.model.NotificationCategory;
import com.zalrivel.zalrivel.domain.model.UserProfile;
import com.zalrivel.zalrivel.ui.components.ManagedGroup;

public final class CalendarFooterLambda implements Function2 {
    // Selects which composable invoke() recomposes with the captured value.
    public final int kind;
    /**
     * Typed by kind, for example a UserProfile for 0, a ComposableLambda for 1, a
     * StateToggleHandler for 2, and a NotificationCategory for any kind outside 0 to 6.
     */
    public final Object target;
    public final int changed;

    /**
     * The mask comes before the kind: new CalendarFooterLambda(x, 48, 3) stores changed 48 and
     * kind 3, which recomposes GroupRow.
     */
    public CalendarFooterLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        // This cast runs for every kind, so a non-Integer second argument fails before any branch;
        // a null passes the cast but throws in the branch's intValue() or getClass() call.
        Integer num = (Integer) obj2;
        switch (i2) {
            case 0:
                num.intValue();
                // With changed 48, the value 48 | 1 = 49 is what updateChangedFlags receives.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.musicPlayerSection((UserProfile) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComposables.settingsSection((ComposableLambda) this.target, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalendarComposables.CalendarFooterMessage((StateToggleHandler) this.target, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModeratorBadgeKt.GroupRow((ManagedGroup) this.target, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SybeZaScreenKt.SybeZaSuggestions((Function1) this.target, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MyUploadsScreenKt.EmptyContent((UploadStatus) this.target, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This target takes the mask first and the composer second, the reverse of the
                // other branches, with the captured value last.
                DeepLinkNavigationComposables.DeepLinkNavigationHost(updateChangedFlags7, composer, (c2.E_2) this.target);
                return Unit.INSTANCE;
            default:
                num.intValue();
                // Every kind outside 0 to 6 reaches this branch.
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NotificationScreenKt.NotificationCategoryHeader((NotificationCategory) this.target, composer, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Compose restart callback that draws one of four composables taking two strings, chosen by
 * variant, whenever the runtime recomposes its scope. The constructor fixes the two strings and
 * the caller's changed flags. invoke passes them back unchanged, together with updated flags.
 */
package ui.settings;

import ui.calendar.EventDetailComposables;
import ui.calendar.UploadEventActivitySheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final int $changedA;
    public final String $content;
    public final String $shortAddress;
    public final int variant;

    /**
     * Every branch stores str2 in the same way, so variant only affects which composable invoke
     * calls.
     */
    public ScreenInvoker(String str, int i, String str2, int i2) {
        this.variant = i2;
        this.$content = str;
        this.$changedA = i;
        if (i2 == 1) {
            this.$shortAddress = str2;
            return;
        }
        if (i2 == 2) {
            this.$shortAddress = str2;
        } else if (i2 != 3) {
            this.$shortAddress = str2;
        } else {
            this.$shortAddress = str2;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer passed by the runtime is ignored; the stored $changedA is used instead.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                // Each branch ORs 1 into the caller's flags before updateChangedFlags. Variant 0
                // draws the device info row, 1 the privacy section, 2 the event description, and
                // any other value the FAQ item.
                IssueReportScreenKt.DeviceInfoRow(this.$content, this.$shortAddress, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1));
                break;
            case 1:
                SettingsComposables.privacySection(this.$content, this.$shortAddress, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1));
                break;
            case 2:
                EventDetailComposables.EventDetailDescriptionSection(this.$content, this.$shortAddress, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1));
                break;
            default:
                UploadEventActivitySheetKt.FAQItem(this.$content, this.$shortAddress, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedA | 1));
                break;
        }
    }
}

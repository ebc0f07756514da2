/*
 * Draws the name of a captured MusicGroup as a small label: invoke() skips when the change mask
 * and composer allow, and otherwise reads the name and renders it with the theme's small label
 * style, the primary text color and 8 by 4 dp padding.
 */
package app.profile;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.zalrivel.zalrivel.domain.model.MusicGroup;

public final class MusicGroupNameText implements Function2 {
    /**
     * Final, so showing another group needs a new instance; getName() is called again on each
     * composition that is not skipped.
     */
    public final MusicGroup musicGroup;

    public MusicGroupNameText(MusicGroup musicGroup) {
        this.musicGroup = musicGroup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping needs both conditions: a mask of 2 or 6 with a skipping composer keeps the
        // earlier output, while a mask of 0, 1 or 3 always redraws the name.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-379831852, intValue, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileHeaderSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OtherUserProfileScreen.kt:590)");
            }
            String name = musicGroup.getName();
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            // The text color is fetched through the composer on each pass, rather than read from a
            // static field as the surface color of the plain label is.
            long textPrimary = AppColors.getTextPrimary(composer);
            Modifier paddingModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(4));
            TextKt.Text__4IGK_g(name, paddingModifier, textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelSmall, composer, 48, 3072, 57336);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

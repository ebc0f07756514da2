/*
 * Renders a captured string as a small label inside a Compose tree: invoke() receives the composer
 * and a change mask, skips drawing when the runtime allows, and otherwise draws the text with the
 * theme's small label style, 8 by 4 dp padding and a fixed surface color.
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

public final class ProfileLabelText implements Function2 {
    public final String text;

    public ProfileLabelText(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the mask decide skipping: a mask of 6 gives 6 & 3 = 2, so a skipping
        // composer emits nothing, while a mask of 3 gives 3 and the text is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1526385127, intValue, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileHeaderSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OtherUserProfileScreen.kt:531)");
            }
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            // Read from a static field, so, unlike the composer-based text colors, this lookup
            // does not go through the composer.
            long color = AppColors.surface;
            Modifier paddingModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(4));
            TextKt.Text__4IGK_g(text, paddingModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 432, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

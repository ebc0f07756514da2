/*
 * Draws a 16 dp open-in-new icon in the theme's secondary text colour, with no content
 * description. It is the fieldless singleton body behind SettingsScreenLambdas.composableLambda03.
 */
package ui.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.OpenInNewKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

public final class ExternalLinkIconLambda implements e5.n_2 {
    public static final ExternalLinkIconLambda instance = new ExternalLinkIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The whole body is skipped when the low two bits equal 2 and the composer allows
        // skipping, since the drawing depends on no argument.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1749789923, intValue, -1, "com.example.app.ui.settings.ComposableSingletons$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:296)");
            }
            ImageVector openInNew = OpenInNewKt.getOpenInNew(Icons.AutoMirrored.Filled.INSTANCE);
            long color = AppColors.textSecondary(composer);
            // The null content description gives the icon no accessibility label of its own. The
            // 16 dp size comes from the modifier, not from the vector.
            IconKt.Icon_ww6aTOc(openInNew, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), color, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

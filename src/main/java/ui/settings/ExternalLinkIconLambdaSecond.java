/*
 * Draws the same 16 dp open-in-new icon in the secondary text colour as ExternalLinkIconLambda. It
 * is a separate singleton so it can sit under its own key,
 * SettingsScreenLambdas.composableLambda04, and keep its own group.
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

public final class ExternalLinkIconLambdaSecond implements e5.n_2 {
    public static final ExternalLinkIconLambdaSecond instance = new ExternalLinkIconLambdaSecond();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits read 2 and skipping is allowed, the composer jumps past the group
        // and no icon call is made.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key and label differ from ExternalLinkIconLambda's, and the key must
                // stay equal to the one this body is registered with.
                ComposerKt.traceEventStart(-783960702, intValue, -1, "com.example.app.ui.settings.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:316)");
            }
            ImageVector openInNew = OpenInNewKt.getOpenInNew(Icons.AutoMirrored.Filled.INSTANCE);
            long color = AppColors.textSecondary(composer);
            IconKt.Icon_ww6aTOc(openInNew, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), color, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

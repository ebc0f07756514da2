/*
 * Draws the back-arrow icon, tinted with the theme's primary text colour. It is a fieldless
 * singleton body and is registered as SettingsScreenLambdas.composableLambda02.
 */
package ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;

public final class SettingsBackIconLambda implements e5.n_2 {
    public static final SettingsBackIconLambda instance = new SettingsBackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits equal 2, the call is not forced and reports no change. If the
        // composer also allows skipping, the body draws nothing and jumps to the group end.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the key the body is registered under in
                // SettingsScreenLambdas, so keep the two in step if either changes.
                ComposerKt.traceEventStart(891276992, intValue, -1, "com.example.app.ui.settings.ComposableSingletons$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:93)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            IconKt.Icon_ww6aTOc(arrowBack, "\u8fd4\u56de", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

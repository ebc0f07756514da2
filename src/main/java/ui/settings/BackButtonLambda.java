/*
 * Stateless composable body that draws the back-arrow icon, shared through a single INSTANCE.
 */
package ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonLambda implements Function2 {
    public static final BackButtonLambda INSTANCE = new BackButtonLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Two low bits equal to 2, together with a composer that allows skipping, mean nothing
        // changed, so drawing is skipped. Example: flags 2 are skipped while skipping is allowed;
        // flags 3 draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the one backButtonIcon is registered with in
                // BlockedUsersScreenComposables, so traces line up with that lambda.
                ComposerKt.traceEventStart(2129586738, intValue, -1,
                        "com.zalrivel.zalrivel.ui.settings.ComposableSingletons$BlockedUsersScreenKt.lambda-2.<anonymous> (BlockedUsersScreen.kt:52)");
            }
            // The arrow is the auto-mirrored variant, so it flips in right-to-left layouts, and it
            // is tinted with the theme's primary text color.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null,
                    AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Stateless composable body that draws the feedback screen's back-arrow icon, shared through a
 * single INSTANCE.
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

public final class FeedbackBackButtonLambda implements Function2 {
    public static final FeedbackBackButtonLambda INSTANCE = new FeedbackBackButtonLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the two low flag bits equal 2 and the composer allows skipping. Example:
        // flags 2 skip, flags 3 draw the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the key contentLambdaB is registered with in
                // SettingsComposables2, which ties trace events to that lambda.
                ComposerKt.traceEventStart(1031192738, intValue, -1,
                        "com.zalrivel.zalrivel.ui.settings.ComposableSingletons$FeedbackScreenKt.lambda-2.<anonymous> (FeedbackScreen.kt:87)");
            }
            // Same auto-mirrored arrow, description and tint as the blocked-users back button,
            // drawn with the same flags.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null,
                    AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

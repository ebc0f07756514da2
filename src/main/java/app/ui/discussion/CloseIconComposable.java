/*
 * Draws one close icon from the default Material icon set, tinted with the theme's secondary text
 * color and labelled with the escaped content-description string. ComposableSlotCache wraps the
 * single shared instance as closeIconLambda under key 1498359864, the same key this block passes
 * to traceEventStart. The Compose runtime then calls invoke with the current Composer and an
 * integer of changed flags.
 */
package app.ui.discussion;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2 {

    /**
     * Holds no state, so this one instance serves every slot that uses it.
     */
    public static final CloseIconComposable instance = new CloseIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Start and end tracing are each guarded by the same isTraceInProgress check so that every
        // start gets its matching end around the icon call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1498359864, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-21.<anonymous> (DiscussionCreationScreen.kt:1767)");
        }
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "\u79fb\u9664", null, AppColors.textSecondary(composer), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

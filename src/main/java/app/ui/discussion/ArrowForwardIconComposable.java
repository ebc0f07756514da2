/*
 * Draws a forward-arrow icon from the default Material set at a fixed 20 dp, tinted with the
 * theme's secondary text color and labelled with the escaped description string.
 * ComposableSlotCache wraps the shared instance as arrowForwardIconLambda under key -428434492,
 * matching the trace key used here. The runtime calls invoke with the Composer and changed flags
 * and receives Unit.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowForwardIosKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowForwardIconComposable implements Function2 {

    /**
     * Stateless, so a single shared instance is enough for every caller.
     */
    public static final ArrowForwardIconComposable instance = new ArrowForwardIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-428434492, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-22.<anonymous> (DiscussionCreationScreen.kt:1909)");
        }
        // The size modifier is built from the empty Modifier companion on each run that is not
        // skipped, so the icon is always 20 dp wide and high whatever its parent offers.
        IconKt.Icon_ww6aTOc(ArrowForwardIosKt.getArrowForwardIos(Icons.INSTANCE.getDefault()), "\u67e5\u770b", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), AppColors.textSecondary(composer), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

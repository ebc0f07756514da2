/*
 * Draws a cancel icon from the default Material set at a fixed 20 dp, tinted with the theme's
 * secondary text color. ComposableSlotCache wraps the shared instance as cancelIconLambda under
 * key 703925549, the same key sent to traceEventStart here. Apart from the icon, the layout and
 * skip logic are the same as ArrowForwardIconComposable.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CancelKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CancelIconComposable implements Function2 {

    public static final CancelIconComposable instance = new CancelIconComposable();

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
            ComposerKt.traceEventStart(703925549, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-23.<anonymous> (DiscussionCreationScreen.kt:1922)");
        }
        // Passes the same escaped content-description string as the close icons, so accessibility
        // services announce this icon and those icons alike.
        IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.INSTANCE.getDefault()), "\u79fb\u9664", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), AppColors.textSecondary(composer), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

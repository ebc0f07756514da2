/*
 * Draws the same unsized close icon as CloseIconComposable, with the same tint and description. It
 * is a separate singleton that ComposableSlotCache registers as closeIconDefaultLambda under key
 * 1705926318, so its slot keeps a composition group apart from closeIconLambda. A change to the
 * icon must be made in both classes if the two are to keep looking the same.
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

public final class CloseIconDefaultComposable implements Function2 {

    public static final CloseIconDefaultComposable instance = new CloseIconDefaultComposable();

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
            ComposerKt.traceEventStart(1705926318, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-25.<anonymous> (DiscussionCreationScreen.kt:1991)");
        }
        // No modifier is given, so the icon takes the default Icon size rather than a fixed dp
        // value.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "\u79fb\u9664", null, AppColors.textSecondary(composer), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

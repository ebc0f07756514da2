/*
 * Draws a 16 dp close icon in the fixed white color, unlike the other close icons, which read the
 * secondary text color through the composer. ComposableSlotCache wraps the shared instance as
 * smallCloseIconLambda under key -1351438737, matching the trace key below. It follows the same
 * skip check and trace pairing as the other icon blocks.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallCloseIconComposable implements Function2 {

    public static final SmallCloseIconComposable instance = new SmallCloseIconComposable();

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
            ComposerKt.traceEventStart(-1351438737, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-26.<anonymous> (DiscussionCreationScreen.kt:2215)");
        }
        // AppColors.white is read as a plain static field, not through a call that takes the
        // composer. The tint therefore stays the same whatever theme composition surrounds it.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "\u79fb\u9664", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), AppColors.white, composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

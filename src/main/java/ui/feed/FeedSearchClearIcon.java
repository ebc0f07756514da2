/*
 * Renders a 16 dp filled cancel icon, tinted with the theme's secondary text color, as the body of
 * a composable lambda run through invoke. It is a stateless singleton that FeedSearchComposables
 * wraps as clearIconLambda under key 593681476, the same key it passes to the trace.
 */
package ui.feed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CancelKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

public final class FeedSearchClearIcon implements e5.n_2 {
    public static final FeedSearchClearIcon INSTANCE = new FeedSearchClearIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // then nothing is emitted and the earlier output stays in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(593681476, changed, -1, "com.sampleapp.sampleapp.ui.feed.ComposableSingletons$FeedSearchScreenKt.lambda-4.<anonymous> (FeedSearchScreen.kt:195)");
            }
            IconKt.Icon_ww6aTOc(
                    CancelKt.getCancel(Icons.INSTANCE.getDefault()),
                    "\u6e05\u9664",
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float)16)),
                    AppColors.textSecondary(composer),
                    composer,
                    432,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

/*
 * Renders a 12 dp filled close icon, tinted with the theme's secondary text color, as the body of
 * a composable lambda. It is a stateless singleton that FeedSearchComposables wraps as
 * removeIconLambda under key 2047166468, the same key passed to the trace.
 */
package ui.feed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

public final class FeedSearchRemoveIcon implements e5.n_2 {
    public static final FeedSearchRemoveIcon INSTANCE = new FeedSearchRemoveIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the low two bits of changed are 2 and the composer can skip, nothing is drawn and
        // the earlier output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2047166468, changed, -1, "com.sampleapp.sampleapp.ui.feed.ComposableSingletons$FeedSearchScreenKt.lambda-6.<anonymous> (FeedSearchScreen.kt:371)");
            }
            IconKt.Icon_ww6aTOc(
                    CloseKt.getClose(Icons.INSTANCE.getDefault()),
                    "\u79fb\u9664",
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float)12)),
                    AppColors.textSecondary(composer),
                    composer,
                    432,
                    0
            );
            // The end event runs under the same check as the start, so start and end events stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

/*
 * Renders a 24 dp auto-mirrored back arrow, tinted with the theme's primary text color, as the
 * body of a composable lambda. The stateless INSTANCE is wrapped by JournalTopicComposables as
 * journalBackLambda under key 766909271, which matches its trace key.
 */
package ui.feed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

public final class JournalTopicBackIcon implements e5.n_2 {
    public static final JournalTopicBackIcon INSTANCE = new JournalTopicBackIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Emits nothing when the low two bits of changed equal 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(766909271, changed, -1, "com.sampleapp.sampleapp.ui.feed.ComposableSingletons$JournalTopicFeedScreenKt.lambda-1.<anonymous> (JournalTopicFeedScreen.kt:163)");
            }
            // The arrow comes from the auto-mirrored icon set, so it flips under right-to-left
            // layout.
            IconKt.Icon_ww6aTOc(
                    ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                    "\u8fd4\u56de",
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float)24)),
                    AppColors.textPrimary(composer),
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

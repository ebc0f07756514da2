/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts, with content
 * description 返回 and the AppColors.textPrimary tint looked up through the composer. The body has
 * the same shape as the discussion screen's back icon, but it traces under its own key,
 * -415441365.
 */
package ui.feed.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: JournalDetailScreen.kt */

public final class JournalDetailBackIcon implements Function2 {
    public static final JournalDetailBackIcon INSTANCE = new JournalDetailBackIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // When the low flag bits are 2, a skipping composer keeps the earlier output; with flags 0
        // the arrow is always emitted.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-415441365, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$JournalDetailScreenKt.lambda-2.<anonymous> (JournalDetailScreen.kt:143)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

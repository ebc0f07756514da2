/*
 * Draws the vertical More icon with content description 更多, tinted with AppColors.textPrimary. It
 * is a stateless singleton body that traces under key 289299450.
 */
package ui.feed.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: JournalDetailScreen.kt */

public final class JournalDetailMoreIcon implements Function2 {
    public static final JournalDetailMoreIcon INSTANCE = new JournalDetailMoreIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // The body skips only for flags such as 2 or 6 while the composer is skipping; otherwise
        // the icon is emitted again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(289299450, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$JournalDetailScreenKt.lambda-3.<anonymous> (JournalDetailScreen.kt:155)");
            }
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "更多", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

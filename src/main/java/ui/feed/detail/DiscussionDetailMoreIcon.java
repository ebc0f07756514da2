/*
 * Draws the vertical three-dot More icon with 更多 as its content description, tinted with
 * AppColors.textPrimary. INSTANCE is lambda3 in DiscussionDetailComposables under key -916219772,
 * the key this body reports to tracing below.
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

/* compiled from: DiscussionDetailScreen.kt */

public final class DiscussionDetailMoreIcon implements Function2 {
    public static final DiscussionDetailMoreIcon INSTANCE = new DiscussionDetailMoreIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // With flags 2 and a skipping composer nothing is emitted again; flags 1 (1 & 3 = 1) force
        // the icon to be drawn.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-916219772, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$DiscussionDetailScreenKt.lambda-3.<anonymous> (DiscussionDetailScreen.kt:117)");
            }
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "更多", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

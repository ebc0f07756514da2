/*
 * Draws the back arrow with 返回 as its content description, tinted with AppColors.textPrimary.
 * Because the arrow is auto-mirrored, it flips in right-to-left layouts. INSTANCE is wrapped as
 * lambda2 in DiscussionDetailComposables under key -1291193867.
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

/* compiled from: DiscussionDetailScreen.kt */

public final class DiscussionDetailBackIcon implements Function2 {
    public static final DiscussionDetailBackIcon INSTANCE = new DiscussionDetailBackIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // The tint is looked up through the composer during drawing, so it is skipped along with
        // the icon when flags & 3 is 2 and skipping is allowed.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1291193867, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$DiscussionDetailScreenKt.lambda-2.<anonymous> (DiscussionDetailScreen.kt:105)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

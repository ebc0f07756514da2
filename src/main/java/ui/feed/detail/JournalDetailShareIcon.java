/*
 * Draws the Share icon as a 20 dp square with content description 分享. It uses the
 * AppColors.textSecondary tint, not the primary tint the back and more icons use. This singleton
 * body traces under key -534442006.
 */
package ui.feed.detail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: JournalDetailScreen.kt */

public final class JournalDetailShareIcon implements Function2 {
    public static final JournalDetailShareIcon INSTANCE = new JournalDetailShareIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-534442006, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$JournalDetailScreenKt.lambda-5.<anonymous> (JournalDetailScreen.kt:586)");
            }
            // The size modifier starts from the empty Modifier companion and sets both width and
            // height to 20 dp. The whole call is skipped with the rest of the body when flags & 3
            // is 2 and skipping is allowed.
            IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.INSTANCE.getDefault()), "分享", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 20)), AppColors.textSecondary(composer), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the Share icon as a fixed 20 dp square with 分享 as its content description. It uses the
 * AppColors.textSecondary tint, not the primary tint of the back and more icons. INSTANCE is
 * lambda5 in DiscussionDetailComposables under key 159728446.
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

/* compiled from: DiscussionDetailScreen.kt */

public final class DiscussionDetailShareIcon implements Function2 {
    public static final DiscussionDetailShareIcon INSTANCE = new DiscussionDetailShareIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(159728446, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$DiscussionDetailScreenKt.lambda-5.<anonymous> (DiscussionDetailScreen.kt:507)");
            }
            // size applies 20 dp to both width and height, which overrides the icon's default
            // size; the float 20 is turned into a Dp before the modifier is built.
            IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.INSTANCE.getDefault()), "分享", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 20)), AppColors.textSecondary(composer), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

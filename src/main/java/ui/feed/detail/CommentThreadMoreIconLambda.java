/*
 * Draws the default filled vertical more icon at a fixed 18 dp size, with a fixed content
 * description and a tint from AppColors.moreIconTint. It is one shared composable lambda that
 * takes the composer and the change flags.
 */
package ui.feed.detail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentThreadMoreIconLambda implements Function2 {
    /**
     * Stateless, so a single instance is reused for every call.
     */
    public static final CommentThreadMoreIconLambda instance = new CommentThreadMoreIconLambda();

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and recomposition may be skipped
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is bracketed: the end call runs only under the same check as the start,
            // after the icon is emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1775429412, changed, -1,
                        "com.zalrivel.zalrivel.ui.feed.detail.ComposableSingletons$CommentThreadScreenKt.lambda-4.<anonymous> (CommentThreadScreen.kt:436)");
            }
            // The size modifier starts from Modifier.Companion_2, so no modifier from the caller
            // reaches this icon; it is always exactly 18 dp.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "\u66f4\u591a",
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), AppColors.moreIconTint(composer), composer,
                    432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

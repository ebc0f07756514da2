/*
 * Draws the filled back arrow icon from the auto-mirrored set, which flips in right-to-left
 * layouts, with a fixed content description and a tint from AppColors.backIconTint. It is a single
 * shared composable lambda that takes the composer and the change flags.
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

public final class CommentThreadBackIconLambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CommentThreadBackIconLambda instance = new CommentThreadBackIconLambda();

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when nothing changed and recomposition may be skipped
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are guarded by the same check, so a trace opened here is closed
            // after the icon is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(967760493, changed, -1,
                        "com.zalrivel.zalrivel.ui.feed.detail.ComposableSingletons$CommentThreadScreenKt.lambda-2.<anonymous> (CommentThreadScreen.kt:84)");
            }
            // Passing null as the modifier leaves the icon at its default size.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u8fd4\u56de", null,
                    AppColors.backIconTint(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

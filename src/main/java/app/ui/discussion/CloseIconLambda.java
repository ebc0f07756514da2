/*
 * Draws the default filled Close icon in the secondary text colour with a fixed content
 * description, through a single shared stateless INSTANCE.
 */
package app.ui.discussion;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;

// Compose composable lambda
public final class CloseIconLambda implements e5.n_2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped, keeping the earlier output, only when the low two bits of the flags
        // equal 2 and the composer is skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1662854932, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-17.<anonymous> (DiscussionCreationScreen.kt:1515)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            // Unlike the Cancel icon lambdas, the modifier argument is null, so no size is set
            // here, and the two trailing int arguments differ from theirs.
            IconKt.Icon_ww6aTOc(close, "移除", null, AppColors.textSecondary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

/*
 * Draws the default filled Cancel icon at 20 dp in the theme's secondary text colour, with a fixed
 * content description. It captures no state, so the single INSTANCE is shared by every caller.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CancelKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;

// Compose composable lambda
public final class RemoveCancelIconLambda implements e5.n_2 {
    public static final RemoveCancelIconLambda INSTANCE = new RemoveCancelIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Drawing is skipped, keeping the earlier output, when the low two bits of the flags are 2
        // and the composer allows skipping; otherwise the icon is emitted inside an optional trace
        // section.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2114430352, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-14.<anonymous> (DiscussionCreationScreen.kt:1333)");
            }
            // The colour comes from AppColors.textSecondary with the composer and is evaluated
            // again on every run that is not skipped.
            ImageVector cancel = CancelKt.getCancel(Icons.INSTANCE.getDefault());
            IconKt.Icon_ww6aTOc(cancel, "移除", SizeKt.size_3ABfNKs(Modifier.Companion, 20), AppColors.textSecondary(composer), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

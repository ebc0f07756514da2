/*
 * Draws the default filled Cancel icon at 20 dp in the secondary text colour with a fixed content
 * description. Apart from its trace key and label it matches RemoveCancelIconLambda, and since it
 * holds no state its single INSTANCE is shared.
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
public final class CancelIconLambda implements e5.n_2 {
    public static final CancelIconLambda INSTANCE = new CancelIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips to the group end, keeping the previous output, when the low two bits of the flags
        // are 2 and the composer permits skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd run only while tracing is active, so ordinary
            // composition costs just the two checks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(960910571, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-19.<anonymous> (DiscussionCreationScreen.kt:1698)");
            }
            ImageVector cancel = CancelKt.getCancel(Icons.INSTANCE.getDefault());
            IconKt.Icon_ww6aTOc(cancel, "移除", SizeKt.size_3ABfNKs(Modifier.Companion, 20), AppColors.textSecondary(composer), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

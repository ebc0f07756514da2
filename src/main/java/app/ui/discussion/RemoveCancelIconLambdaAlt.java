/*
 * Draws the same 20 dp default Cancel icon as RemoveCancelIconLambda, in the secondary text colour
 * and with the same content description and flags. Only the trace key and label differ, so traces
 * can tell the two apart.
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
public final class RemoveCancelIconLambdaAlt implements e5.n_2 {
    /**
     * It holds no state, so one shared INSTANCE serves all callers.
     */
    public static final RemoveCancelIconLambdaAlt INSTANCE = new RemoveCancelIconLambdaAlt();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, skipToGroupEnd keeps the
        // previous icon and nothing is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1633884014, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-15.<anonymous> (DiscussionCreationScreen.kt:1442)");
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

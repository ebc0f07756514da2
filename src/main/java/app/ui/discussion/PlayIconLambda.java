/*
 * Draws the default filled PlayCircleFilled icon at 24 dp in the theme's primary text colour, with
 * its own fixed content description. It is used through one shared, stateless INSTANCE.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayCircleFilledKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;

// Compose composable lambda
public final class PlayIconLambda implements e5.n_2 {
    public static final PlayIconLambda INSTANCE = new PlayIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits are 2 and the composer is skipping, the earlier icon stays in
        // place; any other flag value redraws it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1426725822, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-18.<anonymous> (DiscussionCreationScreen.kt:1685)");
            }
            ImageVector playCircleFilled = PlayCircleFilledKt.getPlayCircleFilled(Icons.INSTANCE.getDefault());
            // The primary colour, rather than the secondary one used by the remove icons, is read
            // with the composer before Icon is called, on every run that is not skipped.
            long textPrimary = AppColors.textPrimary(composer);
            IconKt.Icon_ww6aTOc(playCircleFilled, "播放", SizeKt.size_3ABfNKs(Modifier.Companion, 24), textPrimary, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

/*
 * Draws the captured text as a Text element with the body style, the surface colour, and padding
 * of 6 dp horizontally and 2 dp vertically. It skips work when composition allows and wraps the
 * drawing in optional trace events.
 */
package app.ui.discussion;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

// Compose composable lambda
public final class UserContentTextLambda implements e5.n_2 {
    public final String text;

    public UserContentTextLambda(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // nothing is redrawn and skipToGroupEnd keeps the previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The tracing calls run only while a trace is active, and the start and end checks are
            // paired so that every started event is closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(89577670, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.UserContentSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiscussionCreationScreen.kt:488)");
            }
            TextStyle textStyle = AppTypography.bodyStyle;
            long color = AppColors.surface;
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, 6, 2);
            TextKt.Text__4IGK_g(this.text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 1572864, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

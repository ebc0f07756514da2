/*
 * Draws the default Material close icon at 20 dp, tinted with the theme's secondary text color, as
 * a singleton composable body; it follows the same pattern as the other close-icon bodies but adds
 * a size modifier and uses the dimmer color.
 */
package ui.calendar;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconSized implements Function2 {
    public static final CloseIconSized INSTANCE = new CloseIconSized();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of changed are 2 and the composer reports
        // skipping; for example, changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the
        // group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(567066644, changed, -1, "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons$UploadEventActivitySheetKt.lambda-31.<anonymous> (UploadEventActivitySheet.kt:1407)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long color = AppColors.textSecondary(composer);
            String contentDescription = "關閉";
            // Dp.constructor_impl(20) wraps the raw value 20 as a Dp, so the icon is sized at 20
            // by 20 dp.
            IconKt.Icon_ww6aTOc(close, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), color, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

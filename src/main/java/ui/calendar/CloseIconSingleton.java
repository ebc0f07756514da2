/*
 * Draws the default Material close icon, tinted with the theme's primary text color and labelled
 * with a fixed content description, as a singleton composable body that a ComposableLambda wrapper
 * can reuse; it takes the Composer and a changed-flags int and returns Unit.
 */
package ui.calendar;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconSingleton implements Function2 {
    public static final CloseIconSingleton INSTANCE = new CloseIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // for example, changed 2 with skipping true jumps to skipToGroupEnd, while changed 0
        // always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1721444854, changed, -1, "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons$UploadEventActivitySheetKt.lambda-24.<anonymous> (UploadEventActivitySheet.kt:1196)");
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "關閉", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

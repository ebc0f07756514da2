/*
 * Draws the default Material close icon at 18 dp in a fixed white color as a singleton composable
 * body; unlike the other close-icon bodies, its color is a constant rather than a theme value read
 * through the composer.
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

public final class CloseIconSmall implements Function2 {
    public static final CloseIconSmall INSTANCE = new CloseIconSmall();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // When changed & 3 equals 2 and the composer is skipping, nothing is drawn and
        // skipToGroupEnd keeps the earlier output; any other low bits, such as 1, make the icon
        // draw.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-346378940, $changed, -1, "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons$UploadEventActivitySheetKt.lambda-36.<anonymous> (UploadEventActivitySheet.kt:1817)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            String contentDescription = "關閉";
            // AppColors.white is read as a plain field, so the tint does not follow the theme.
            long color = AppColors.white;
            IconKt.Icon_ww6aTOc(close, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), color, $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

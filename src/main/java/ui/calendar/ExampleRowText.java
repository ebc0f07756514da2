/*
 * Draws one example line: the given text in the theme's textPrimary color and body typography,
 * with 12 dp padding on every side. The text is fixed when the object is built, and the color is
 * read through the composer on each run.
 */
package ui.calendar;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExampleRowText implements Function2 {
    public final String text;

    public ExampleRowText(String str) {
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the flags' low two bits are 2 and the composer can skip, the text is not emitted
        // again and the whole group is skipped.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1118806998, intValue, -1, "com.example.calendarapp.ui.calendar.ExampleRow.<anonymous> (UploadEventActivitySheet.kt:1332)");
            }
            // The color is fetched before the Text call because textPrimary takes the composer as
            // its argument.
            long textPrimary = AppColors.textPrimary(composer);
            String str = this.text;
            TextKt.Text__4IGK_g(str, PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 48, 1572864, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

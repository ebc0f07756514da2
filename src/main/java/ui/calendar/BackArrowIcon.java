/*
 * A stateless composable body that draws the auto-mirrored back arrow with a fixed content
 * description, tinted with the theme's textPrimary color. All callers share one INSTANCE, and
 * CalendarComposables2.backArrowLambda wraps it.
 */
package ui.calendar;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackArrowIcon implements Function2 {

    public static final BackArrowIcon INSTANCE = new BackArrowIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1614801145, intValue, -1, "com.example.calendarapp.ui.calendar.ComposableSingletons$CalendarCommentDetailScreenKt.lambda-2.<anonymous> (CalendarCommentDetailScreen.kt:60)");
            }
            // The modifier argument is null with its default flag set, so Icon falls back to its
            // own default modifier. The tint is read through the composer on every run.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

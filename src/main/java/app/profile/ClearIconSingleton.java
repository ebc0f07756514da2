/*
 * Draws the default clear icon tinted with the secondary text color; it captures nothing, so the
 * shared INSTANCE can be reused across compositions.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconSingleton implements Function2 {
    public static final ClearIconSingleton INSTANCE = new ClearIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the mask's low two bits equal 2 and the composer is skipping; a mask of
        // 1 or 3 always redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-38895387, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$MusicSearchSheetKt.lambda-3.<anonymous> (MusicSearchSheet.kt:151)");
            }
            Icons icons = Icons.INSTANCE;
            // Unlike the search icon, this one supplies a fixed content description, so
            // accessibility services can announce it.
            IconKt.Icon_ww6aTOc(ClearKt.getClear(icons.getDefault()), "清除", null, AppColors.getTextSecondary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

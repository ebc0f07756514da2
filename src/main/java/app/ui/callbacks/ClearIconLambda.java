/*
 * Draws the default filled Clear icon with a fixed content description and captures no state, so
 * one shared instance serves every caller. Like the other content lambdas, it skips emission when
 * the composer reports unchanged input, and it draws inside an optional trace section.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.Function2;

import core.UnitValue;

/**
 * Stateless composable lambda: Icon clear.
 */
public final class ClearIconLambda implements Function2<Object, Object, Object> {
    /**
     * Holds no fields, so this single instance can be reused everywhere this content is needed.
     */
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two flag bits equal 2 and the composer allows skipping. Any
        // other flag value redraws the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1337407523, intValue, -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-10.<anonymous> (UploadCardScreen.kt:575)");
            }
            ImageVector icon = ClearKt.getClear(Icons.INSTANCE.getDefault());
            // The fixed string is the icon's content description, exposed to accessibility
            // services. The null and 0L arguments take defaults according to the trailing mask 12.
            IconKt.Icon_ww6aTOc(icon, "清除搜尋", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.value;
    }
}

/*
 * Draws the default filled Search icon with a fixed content description and captures no state, so
 * one shared instance serves every caller. It follows the same skip rule and optional tracing as
 * the other content lambdas in this package.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.Function2;

import core.UnitValue;

/**
 * Stateless composable lambda: Icon search.
 */
public final class SearchIconLambda implements Function2<Object, Object, Object> {
    /**
     * Holds no fields, so this single instance can be reused everywhere this content is needed.
     */
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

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
                ComposerKt.traceEventStart(-657696549, intValue, -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-12.<anonymous> (UploadCardScreen.kt:567)");
            }
            ImageVector icon = SearchKt.getSearch(Icons.INSTANCE.getDefault());
            // The fixed string is the icon's content description, exposed to accessibility
            // services. The null and 0L arguments take defaults according to the trailing mask 12.
            IconKt.Icon_ww6aTOc(icon, "搜尋", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.value;
    }
}

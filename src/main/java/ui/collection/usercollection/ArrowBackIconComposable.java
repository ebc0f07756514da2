/*
 * Draws the back-arrow icon, tinted with the theme's primary text colour, as a composable body
 * that takes no parameters. One shared instance is wrapped once in
 * ComposableSingletons.arrowBackIconLambda, and callers reuse that wrapper.
 */
package ui.collection.usercollection;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowBackIconComposable implements Function2 {
    public static final ArrowBackIconComposable INSTANCE = new ArrowBackIconComposable();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer;
        Composer $composer2 = (Composer) p0;
        int it = ((Number) p1).intValue();
        // The icon is drawn unless the low two bits of the changed mask equal 2 and the composer
        // reports that it may skip. In that case skipToGroupEnd keeps the output from the last
        // composition.
        if (((it & 3) != 2) || !$composer2.getSkipping()) {
            // A trace event is opened and closed only while tracing runs. The key given here is
            // the same one used to build arrowBackIconLambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1574758749, it, -1, "com.zalrivel.zalrivel.ui.collection.usercollection.ComposableSingletons$UserCollectionScreenKt.lambda-1.<anonymous> (UserCollectionScreen.kt:180)");
            }
            $composer = $composer2;
            // The tint is read through AppColors.getTextPrimary with the composer, so it follows
            // the current theme. No modifier is passed, so the icon uses its default size.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.getTextPrimary($composer), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer = $composer2;
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

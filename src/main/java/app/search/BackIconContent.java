/*
 * Draws the back-arrow icon of the search screen's top bar as a composable body that takes a
 * Composer and a changed-flags int. SearchScreenLambdas wraps INSTANCE under key 590889777, the
 * same key this body passes to traceEventStart.
 */
package app.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;

// 返回圖標內容
public final class BackIconContent implements e5.n_2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer says it may skip, drawing
        // jumps to the group end; any other value emits the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590889777, intValue, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-2.<anonymous> (CardSearchScreen.kt:114)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

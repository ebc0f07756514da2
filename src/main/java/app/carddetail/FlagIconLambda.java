/*
 * Draws the default filled flag icon with no content description, tinted AppColors.warning, as a
 * stateless composable body shared through one INSTANCE.
 */
package app.carddetail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlagKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import functions.Function2;

public final class FlagIconLambda implements Function2 {
    public static final FlagIconLambda INSTANCE = new FlagIconLambda();

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Redraws unless the low two bits of the flags are 2 and the composer is skipping; in that
        // case it jumps to the group end and keeps the previous output.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key equals the one ComposableSingletons.flagIconLambda is built with, so
                // the two change together.
                ComposerKt.traceEventStart(315007343, intValue, -1, "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-17.<anonymous> (CardDetailScreen.kt:606)");
            }
            IconKt.Icon_ww6aTOc(FlagKt.getFlag(Icons.INSTANCE.getDefault()), null, null, AppColors.warning, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Q4.Unit.INSTANCE;
    }
}

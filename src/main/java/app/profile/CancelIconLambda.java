/*
 * Draws a 16 dp Cancel icon tinted with AppColors.warning and described as "Remove", as a shared
 * composable body that captures no state.
 */
package app.profile;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CancelKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;

public final class CancelIconLambda implements e5.n_2 {
    public static final CancelIconLambda INSTANCE = new CancelIconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) changed).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip. Any other flags, such as a forced call, redraw the icon.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the key that ComposableLambdas.lambda9 registers for this
                // instance.
                ComposerKt.traceEventStart(2070417328, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$EditProfileScreenKt.lambda-9.<anonymous> (EditProfileScreen.kt:430)");
            }
            ImageVector actionIcon = CancelKt.getCancel(Icons.INSTANCE.getDefault());
            long actionColor = AppColors.warning;
            IconKt.Icon_ww6aTOc(actionIcon, "Remove", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), actionColor, composer2, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Q4.B_2.a;
    }
}

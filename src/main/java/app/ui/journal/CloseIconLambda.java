/*
 * Composable body for the close button glyph. When recomposition is needed, it draws the default
 * filled Close icon at 18 dp, tinted white, with a Chinese content description meaning close. When
 * the composer can skip, it calls skipToGroupEnd instead. The single INSTANCE is wrapped by
 * CameraComposableSingletons.closeIcon.
 */
package app.ui.journal;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import e5.n_2;

public final class CloseIconLambda implements n_2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1645402676, intValue, -1, "com.zalrivel.zalrivel.ui.journal.ComposableSingletons$JournalCameraScreenKt.lambda-5.<anonymous> (JournalCameraScreen.kt:471)");
            }
            // The white tint is fixed rather than read from AppColors, so the icon keeps its
            // colour whatever theme is active.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "關閉", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Q4.B_2.a;
    }
}

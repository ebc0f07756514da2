/*
 * Draws the default Search icon tinted with the theme's secondary text colour, as a shared
 * composable body that captures nothing.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;

public final class SearchIconLambda implements e5.n_2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) changed).intValue();
        // Skipped through skipToGroupEnd when the low two bits of changed are 2 and the composer
        // allows skipping; otherwise the icon is emitted.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1701714124, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$MultipleFandomSelectionSheetKt.lambda-4.<anonymous> (MultipleFandomSelectionSheet.kt:239)");
            }
            // A null content description leaves the icon unlabelled for accessibility. The colour
            // is read through the composer because AppColors.textSecondary takes it as an
            // argument.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, null, AppColors.textSecondary(composer2), composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Q4.B_2.a;
    }
}

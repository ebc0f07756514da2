/*
 * Draws the magnifier icon for the search field under key -1196981298, with the same skip-or-draw
 * and tracing steps as BackIconContent.
 */
package app.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;

// 搜尋圖標內容
public final class SearchIconContent implements e5.n_2 {
    public static final SearchIconContent INSTANCE = new SearchIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end events are both gated by isTraceInProgress, so each start traced here
            // gets its matching end within the same call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1196981298, intValue, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-6.<anonymous> (CardSearchScreen.kt:213)");
            }
            // The image comes from the Default set rather than AutoMirrored, so it is not flipped
            // in right-to-left layouts, and it takes the secondary text color.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), "搜尋", null, AppColors.textSecondary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

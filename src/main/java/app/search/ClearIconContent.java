/*
 * Draws the clear icon for the search field under key -623034233, with the same skip, trace and
 * draw steps as the other icon bodies.
 */
package app.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;

// 清除圖標內容
public final class ClearIconContent implements e5.n_2 {
    public static final ClearIconContent INSTANCE = new ClearIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Both branches reach the same return, so a skipped call still hands Q4.B_2.a back to its
        // caller.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-623034233, intValue, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-7.<anonymous> (CardSearchScreen.kt:222)");
            }
            // The textSecondary tint and Default icon set are shared with SearchIconContent, so
            // only the image and the description "清除" differ between the two.
            IconKt.Icon_ww6aTOc(ClearKt.getClear(Icons.INSTANCE.getDefault()), "清除", null, AppColors.textSecondary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

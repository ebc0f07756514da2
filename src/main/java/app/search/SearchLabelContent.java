/*
 * Draws the three plain text labels of the card search screen from one class: the title, the error
 * message and the empty-field hint. Each static instance fixes a kind at construction, and invoke
 * switches on it, so the instances differ only in the text, color and style they pass to Text. All
 * three follow the same skip-or-draw and tracing steps as the icon bodies.
 */
package app.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

// 搜尋標籤內容
public final class SearchLabelContent implements e5.n_2 {
    public static final SearchLabelContent TITLE_LAMBDA_INSTANCE = new SearchLabelContent(0);
    public static final SearchLabelContent ERROR_LAMBDA_INSTANCE = new SearchLabelContent(1);
    public static final SearchLabelContent EMPTY_LAMBDA_INSTANCE = new SearchLabelContent(2);
    /**
     * Chosen once per instance. SearchScreenLambdas wraps the title, error and empty instances
     * under the keys that the matching case passes to traceEventStart.
     */
    public final int kind;

    public SearchLabelContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Every case uses the same rule: low two bits equal to 2 plus a composer that may
                // skip leaves the label as it was.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-731749008, intValue, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-1.<anonymous> (CardSearchScreen.kt:106)");
                    }
                    // Only the title uses AppTypography.titleStyle, and it takes the primary text
                    // color like the back arrow.
                    TextKt.Text__4IGK_g("搜尋小卡", null, AppColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.titleStyle, composer, 6, 1572864, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Q4.B_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(706676670, intValue2, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-4.<anonymous> (CardSearchScreen.kt:181)");
                    }
                    // The error text passes no color or style, so Text falls back to its defaults
                    // for both.
                    TextKt.Text__4IGK_g("搜尋錯誤", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Q4.B_2.a;
            // default catches every kind other than 0 and 1, so EMPTY_LAMBDA_INSTANCE with kind 2
            // lands here, as would any other value.
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-312245491, intValue3, -1, "com.zalrivel.zalrivel.ui.collection.search.ComposableSingletons$CardSearchScreenKt.lambda-5.<anonymous> (CardSearchScreen.kt:207)");
                    }
                    // The hint takes the secondary text color, matching the search and clear
                    // icons.
                    TextKt.Text__4IGK_g("搜尋小卡、團體、系列或成員", null, AppColors.textSecondary(composer3), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Q4.B_2.a;
        }
    }
}

/*
 * Draws the default search icon at 20 dp, tinted with the theme's secondary text color. Its
 * content description is null, so accessibility services treat it as decoration. FriendRowContent
 * wraps the INSTANCE under the same key.
 */
package ui.friend;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class SearchIconLambda implements Function2 {
    public static final SearchIconLambda INSTANCE = new SearchIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skips drawing when no argument changed and the composer allows it.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1956008761, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-3.<anonymous> (FriendListScreen.kt:239)");
            }
            // textSecondary takes the composer, so the tint is resolved during composition rather
            // than fixed in advance. The default mask of 0 means every argument is given
            // explicitly.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), AppColors.textSecondary($composer), $composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the default search icon tinted with the secondary text color; it captures nothing, so the
 * single INSTANCE can be reused wherever the icon is needed.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconSingleton implements Function2 {
    public static final SearchIconSingleton INSTANCE = new SearchIconSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A mask whose low two bits are 2, such as 2 or 6, lets a skipping composer keep the
        // previous output; any other value redraws the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1701908116, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$MusicSearchSheetKt.lambda-2.<anonymous> (MusicSearchSheet.kt:137)");
            }
            Icons icons = Icons.INSTANCE;
            // The null content description leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(icons.getDefault()), null, null, AppColors.getTextSecondary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

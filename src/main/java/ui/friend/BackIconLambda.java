/*
 * Draws the auto-mirrored back arrow with a fixed content description and the default size and
 * tint. It is shared as INSTANCE, and FriendRowContent wraps it under the same key.
 */
package ui.friend;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Reuses the previous group when no argument changed and the composer permits skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1831385029, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-2.<anonymous> (FriendListScreen.kt:80)");
            }
            // The last argument, 12, marks both modifier and tint as defaulted, so only the icon
            // and the description are passed explicitly.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

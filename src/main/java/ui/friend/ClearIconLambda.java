/*
 * Draws the default clear icon at 20 dp with a fixed content description. The tint is left to
 * Icon's default, and FriendRowContent wraps the INSTANCE under the same key.
 */
package ui.friend;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconLambda implements Function2 {
    public static final ClearIconLambda INSTANCE = new ClearIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Reuses the previous group when no argument changed and skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1649464663, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-4.<anonymous> (FriendListScreen.kt:254)");
            }
            // The last argument, 8, marks the tint as defaulted, so the 0L passed in that position
            // does not set the color.
            IconKt.Icon_ww6aTOc(ClearKt.getClear(Icons.INSTANCE.getDefault()), "清除", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

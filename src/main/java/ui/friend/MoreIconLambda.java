/*
 * Draws the default vertical "more" icon with a fixed content description, tinted with the theme's
 * secondary text color resolved from the composer. It is shared as INSTANCE and registered under
 * the same key.
 */
package ui.friend;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class MoreIconLambda implements Function2 {
    public static final MoreIconLambda INSTANCE = new MoreIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skips when no argument changed and the composer permits skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1525000282, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-5.<anonymous> (FriendListScreen.kt:622)");
            }
            // The default mask of 4 marks only the modifier as defaulted; the description and the
            // tint are passed explicitly.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "更多", null, AppColors.textSecondary($composer), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

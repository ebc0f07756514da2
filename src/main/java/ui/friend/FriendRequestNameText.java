/*
 * Shows the captured name as 11 sp text in the theme's surface color, padded 6 dp horizontally and
 * 2 dp vertically. The name is fixed when the instance is built, so showing a different name takes
 * a new instance.
 */
package ui.friend;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class FriendRequestNameText implements Function2 {
    public final String $name;

    public FriendRequestNameText(String $name) {
        this.$name = $name;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Reuses the previous group when no argument changed and skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1637698898, $changed, -1, "com.example.app.ui.friend.FriendRequestRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendListScreen.kt:737)");
            }
            // Only the text, modifier, color and font size are set here. The remaining null, 0 and
            // false arguments are marked as defaulted by the final mask, so Text uses its own
            // defaults for them.
            TextKt.Text__4IGK_g(this.$name, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(6), Dp.constructor_impl(2)), AppColors.surface, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3504, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

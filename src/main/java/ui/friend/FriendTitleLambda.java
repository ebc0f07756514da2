/*
 * Draws a fixed header label as composable content, with 12 dp horizontal and 6 dp vertical
 * padding, a fixed color and 13 sp text. It is shared as INSTANCE, and FriendRowContent wraps it
 * under the same key that it passes to traceEventStart.
 */
package ui.friend;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FriendTitleLambda implements Function2 {
    public static final FriendTitleLambda INSTANCE = new FriendTitleLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // A value of 2 in the low two bits means no argument changed. Only in that case, and only
        // when the composer allows skipping, is the previous group reused instead of being drawn
        // again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and end are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1753640021, $changed, -1, "com.example.app.ui.friend.ComposableSingletons$FriendListScreenKt.lambda-19.<anonymous> (FriendListScreen.kt:963)");
            }
            TextKt.Text__4IGK_g("好友", PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12), Dp.constructor_impl(6)), ColorKt.Color(4283215696L), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3510, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

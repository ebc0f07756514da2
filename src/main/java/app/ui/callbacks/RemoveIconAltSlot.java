/*
 * Draws the same white 20 dp close icon as RemoveIconSlot, but as the content of an icon button.
 * GroupItemLabels wraps INSTANCE as RemoveAltLambda under 1050148392, the key traced here, so each
 * of the two remove slots keeps its own key and trace event.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveIconAltSlot implements Function2<Object, Object, Object> {
    public static final RemoveIconAltSlot INSTANCE = new RemoveIconAltSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$IconButton, Object obj) {
        Number number = (Number) obj;
        Composer $composer = (Composer) $this$IconButton;
        // Flags with low bits 2, such as 2 or 6, skip when the composer is skipping; any other
        // flags redraw.
        if ((number.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1050148392, number.intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-25.<anonymous> (UploadCardScreen.kt:1283)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long white = AppColors.white;
            // The white tint and the 20 dp size are both passed explicitly, so the trailing
            // default mask is 0 here, unlike the other slots.
            IconKt.Icon_ww6aTOc(close, "移除", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), white, $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws a white filled close icon fixed at 20 dp with a remove content description, as the content
 * of a button. GroupItemLabels wraps INSTANCE as RemoveLambda under -793687823, the key traced
 * here, so this slot is kept apart from the otherwise identical RemoveIconAltSlot.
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

public final class RemoveIconSlot implements Function2<Object, Object, Object> {
    public static final RemoveIconSlot INSTANCE = new RemoveIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$Button, Object obj) {
        Number number = (Number) obj;
        Composer $composer = (Composer) $this$Button;
        // Skips the whole group when the low two flag bits are 2 and the composer is skipping;
        // otherwise it draws and traces.
        if ((number.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-793687823, number.intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-24.<anonymous> (UploadCardScreen.kt:1258)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long white = AppColors.white;
            // The size comes from a fresh Modifier with a 20 dp size, so the icon ignores the size
            // of its parent button.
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

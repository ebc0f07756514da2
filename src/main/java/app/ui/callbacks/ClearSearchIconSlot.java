/*
 * Draws the filled close icon as the content of a search field's clear button, with a clear-search
 * content description instead of the plain close label used by CloseIconSlot. GroupItemLabels
 * wraps INSTANCE as ClearSearchLambda under -198806257, the key traced here.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSearchIconSlot implements Function2<Object, Object, Object> {
    public static final ClearSearchIconSlot INSTANCE = new ClearSearchIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$IconButton, Object obj) {
        // Low flag bits of 2 combined with a skipping composer jump to the group end; flags 0, 1
        // or 3 always draw the icon.
        if ((((Number) obj).intValue() & 3) != 2 || !((Composer) $this$IconButton).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-198806257, ((Number) obj).intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-21.<anonymous> (UploadCardScreen.kt:842)");
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "清除搜尋", null, 0L, (Composer) $this$IconButton, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ((Composer) $this$IconButton).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

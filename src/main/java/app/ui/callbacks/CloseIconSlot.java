/*
 * Draws the filled close icon with a fixed content description and no explicit modifier, as the
 * content of an icon button. GroupItemLabels wraps INSTANCE as CloseIconLambda under 930463750,
 * the same key traced here.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconSlot implements Function2<Object, Object, Object> {
    public static final CloseIconSlot INSTANCE = new CloseIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$IconButton, Object obj) {
        // Flags whose low two bits are 2, such as 2 or 6, skip when the composer is skipping; any
        // other value redraws the icon.
        if ((((Number) obj).intValue() & 3) != 2 || !((Composer) $this$IconButton).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(930463750, ((Number) obj).intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-2.<anonymous> (UploadCardScreen.kt:165)");
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "關閉", null, 0L, (Composer) $this$IconButton, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ((Composer) $this$IconButton).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

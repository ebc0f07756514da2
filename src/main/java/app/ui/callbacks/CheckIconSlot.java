/*
 * Draws the filled check icon from the default Material icon set, tinted AppColors.surface and
 * given a fixed content description, as a Compose slot that takes only a Composer and change
 * flags. INSTANCE is shared, and GroupItemLabels wraps it as CheckIconLambdaO under 2009249110,
 * the same key traced here.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckIconSlot implements Function2<Object, Object, Object> {
    public static final CheckIconSlot INSTANCE = new CheckIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$Button, Object obj) {
        Number number = (Number) obj;
        Composer $composer = (Composer) $this$Button;
        // Skips only when the low two flag bits equal 2 and the composer is skipping: flags 2 give
        // 2 & 3 = 2 and may skip, while flags 0 or 1 always draw.
        if ((number.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end sit inside matching isTraceInProgress checks, so the skip
                // branch emits no event.
                ComposerKt.traceEventStart(2009249110, number.intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-15.<anonymous> (UploadCardScreen.kt:635)");
            }
            ImageVector check = CheckKt.getCheck(Icons.INSTANCE.getDefault());
            IconKt.Icon_ww6aTOc(check, "已選擇", null, AppColors.surface, $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

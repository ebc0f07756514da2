/*
 * Draws the same surface-tinted check icon as CheckIconSlot, but it is registered separately.
 * GroupItemLabels wraps this INSTANCE as CheckIconAltLambda under -807478835, the key traced here,
 * so the two slots can be told apart in traces.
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

public final class CheckIconAltSlot implements Function2<Object, Object, Object> {
    public static final CheckIconAltSlot INSTANCE = new CheckIconAltSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$Card, Object obj) {
        Number number = (Number) obj;
        Composer $composer = (Composer) $this$Card;
        // When the low two flag bits are 2 and the composer can skip, the group is skipped and
        // nothing is drawn; any other value, such as 0, 1 or 3, draws the icon.
        if ((number.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-807478835, number.intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-18.<anonymous> (UploadCardScreen.kt:683)");
            }
            // The check vector is fetched from the default icon set on every draw instead of being
            // cached in this class.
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

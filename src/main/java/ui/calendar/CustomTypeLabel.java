/*
 * Renders the preview label for a custom type: the type text from the given CustomTypeState, set
 * inside corner brackets and followed by its emoji. The label is drawn in AppColors.labelText with
 * body typography and 12 dp horizontal, 8 dp vertical padding.
 */
package ui.calendar;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;
import com.zalrivel.zalrivel.domain.model.CustomTypeState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomTypeLabel implements Function2 {
    public final CustomTypeState state;

    public CustomTypeLabel(CustomTypeState customTypeState) {
        this.state = customTypeState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1677700425, intValue, -1, "com.example.calendarapp.ui.calendar.CustomTypeCreatorSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:1586)");
            }
            // The type text passes through V0 and is turned into a String before it goes between
            // the brackets.
            String typeText = v6.l_2.V0(this.state.getCustomTypeText()).toString();
            String customTypeEmoji = this.state.getCustomTypeEmoji();
            // An empty emoji falls back to a pin, so the label always ends with an emoji and a
            // trailing space.
            if (customTypeEmoji.length() == 0) {
                customTypeEmoji = "📌";
            }
            // If V0 returns Work and the emoji is 🎉, the label reads 【 Work 】🎉 followed by one
            // space.
            String str = "【 " + typeText + " 】" + customTypeEmoji + " ";
            long color = AppColors.labelText;
            TextKt.Text__4IGK_g(str, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12), Dp.constructor_impl(8)), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 432, 1572864, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

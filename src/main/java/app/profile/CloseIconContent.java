/*
 * Draws the navigation-icon slot of the edit-profile top bar as a TextButton whose click is a
 * remembered SettingsToggleClick with index 0. When enabled is true, a click sets the shared
 * MutableState to true; otherwise it calls onClick.
 */
package app.profile;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final MutableState state;

    public CloseIconContent(boolean z, Function0 onClick, MutableState mutableState) {
        this.enabled = z;
        this.onClick = onClick;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer is skipping, the previous output is kept
        // and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-812105517, i, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous> (EditProfileScreen.kt:130)");
            }
            composer.startReplaceGroup(-1506034801);
            boolean enabled = this.enabled;
            boolean changed = composer.changed(enabled);
            Function0 onBack = this.onClick;
            boolean changedInstance = changed | composer.changed(onBack);
            Object rememberedValue = composer.rememberedValue();
            // The handler is rebuilt only when enabled or onBack changed or the slot is still
            // empty. Recompositions with the same inputs therefore reuse one instance, and
            // TextButton gets the same click object.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // state is passed as the last argument so it lands in SettingsToggleClick's second
                // field, the MutableState set on click.
                rememberedValue = new SettingsToggleClick(0, onBack, enabled, this.state);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, EditProfileComposableLambdas.navigationButtonContent, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

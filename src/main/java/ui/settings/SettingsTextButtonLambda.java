/*
 * Renders a warning-coloured TextButton. Its click handler is a remembered
 * DeleteAccountClickAction built from the coroutine scope, the view model, the callback and three
 * MutableState holders. SettingsScreenLambdas.composableLambda09 supplies the button's content.
 */
package ui.settings;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.theme.AppColors;

public final class SettingsTextButtonLambda implements e5.n_2 {
    public final y6.C_2 scope;
    public final AccountDeletionViewModel viewModel;
    public final e5.a_2 onClick;
    public final MutableState showDialog;
    public final MutableState enabledState;
    public final MutableState loadingState;

    public SettingsTextButtonLambda(y6.C_2 scope, AccountDeletionViewModel viewModel, e5.a_2 onClick, MutableState showDialog, MutableState enabledState, MutableState loadingState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.showDialog = showDialog;
        this.enabledState = enabledState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // This follows the same skip rule as the other bodies: if the low two bits read 2 and the
        // composer may skip, nothing is recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-375617769, intValue, -1, "com.example.app.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:425)");
            }
            // The replace group brackets the remembered slot so the slot keeps a stable position.
            // endReplaceGroup must come after the read and update below.
            composer.startReplaceGroup(1501780912);
            boolean changed = composer.changedInstance(this.scope);
            // The non-short-circuit | makes every changed check run. Each check uses a composer
            // slot, and stopping early would shift the reads that follow.
            changed = changed | composer.changedInstance(this.viewModel) | composer.changed(this.onClick);
            Object remembered = composer.rememberedValue();
            // A new click action is built only on first composition, when the slot is still empty,
            // or when scope, viewModel or onClick changed. The three MutableState holders are
            // captured but not compared.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                DeleteAccountClickAction clickAction = new DeleteAccountClickAction(this.scope, this.viewModel, this.onClick, this.showDialog, this.enabledState, this.loadingState);
                composer.updateRememberedValue(clickAction);
                remembered = clickAction;
            }
            e5.a_2 onClickAction = (e5.a_2) remembered;
            composer.endReplaceGroup();
            // The 0L colour slots are left to their defaults by the trailing default mask, so only
            // the content colour is set, to AppColors.warning.
            ButtonKt.TextButton(onClickAction, null, false, null,
                    ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, AppColors.warning, 0L, 0L, composer,
                    ButtonDefaults.$stable << 12 | 0x30, 13), null, null, null, null, SettingsScreenLambdas.composableLambda09, composer, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Q4.B_2.a;
    }
}

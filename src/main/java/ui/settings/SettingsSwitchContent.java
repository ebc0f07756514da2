/*
 * Composable content that draws a 24 dp tall switch whose checked state mirrors cacheEnabled in
 * the observed settings state. Its change callback is an ActionDispatcher over the view model,
 * cached in the composition so recompositions reuse the same instance. Tracing calls wrap the body
 * only while a trace is active.
 */
package ui.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import app.ui.ActionDispatcher;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSwitchContent implements Function2 {
  public final AccountDeletionViewModel viewModel;
  public final State uiState;

  public SettingsSwitchContent(AccountDeletionViewModel accountDeletionViewModel, State state) {
    this.viewModel = accountDeletionViewModel;
    this.uiState = state;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int intValue = ((Number) changedArg).intValue();
    // When the change flags report no relevant change and the composer permits skipping, the
    // previous output is kept and nothing below runs.
    if ((intValue & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(234277051, intValue, -1, "com.idolnest.idolnest.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:205)");
      }
      boolean checked = ((SettingsUiState) uiState.getValue()).cacheEnabled;
      // Only the first two colour slots are given, white and AppColors.surface; the trailing mask
      // leaves the other slots to the library defaults.
      SwitchColors switchColors = SwitchDefaults.INSTANCE.colors_V1nXRL4(Color.Companion.getWhite_0d7_KjU(), AppColors.surface, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 54, SwitchDefaults.$stable << 18, 65532);
      Modifier modifier = SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
      // The replace group must be closed by endReplaceGroup on every path, or the composer's
      // groups go out of step.
      composer.startReplaceGroup(-606389549);
      AccountDeletionViewModel accountDeletionViewModel = viewModel;
      boolean changedInstance = composer.changedInstance(accountDeletionViewModel);
      Object rememberedValue = composer.rememberedValue();
      // A new dispatcher is built only when the view model instance changed or nothing was
      // remembered yet. Otherwise the cached one is reused, which keeps the switch's callback
      // stable.
      if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
        ActionDispatcher actionDispatcher = new ActionDispatcher(accountDeletionViewModel, 1);
        composer.updateRememberedValue(actionDispatcher);
        rememberedValue = actionDispatcher;
      }
      Function1 function1 = (Function1) rememberedValue;
      composer.endReplaceGroup();
      SwitchKt.Switch(checked, function1, modifier, null, false, switchColors, null, composer, 384, 88);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}

/*
 * Composable button content shared by two screens and chosen by caseIndex. Case 0 renders a text
 * button for the feedback screen and any other index renders one for the issue report screen. Each
 * branch remembers a DismissAction built from the actions object and the showDialog state and
 * passes it, with a prebuilt content lambda, as the click handler. The two branches use different
 * group keys, so their remembered slots never mix.
 */
package ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FeedbackButtonContent2 implements Function2 {
  public final int caseIndex;
  public final FeedbackActions actions;
  public final MutableState showDialog;

  public FeedbackButtonContent2(FeedbackActions feedbackActions, MutableState mutableState, int caseIndex) {
    this.caseIndex = caseIndex;
    this.actions = feedbackActions;
    this.showDialog = mutableState;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (caseIndex) {
      case 0:
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The whole body is skipped when the change flags show no relevant change and the composer
        // allows skipping; the previous output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1896795321, intValue, -1, "com.idolnest.idolnest.ui.settings.FeedbackScreen.<anonymous> (FeedbackScreen.kt:381)");
          }
          composer.startReplaceGroup(-1732898205);
          FeedbackActions feedbackActions = actions;
          boolean changedInstance = composer.changedInstance(feedbackActions);
          Object rememberedValue = composer.rememberedValue();
          // The handler is rebuilt only when the actions instance changed or nothing is stored
          // yet, so the button keeps a stable callback across recompositions.
          if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DismissAction(feedbackActions, showDialog, 1);
            composer.updateRememberedValue(rememberedValue);
          }
          Function0 function0 = (Function0) rememberedValue;
          composer.endReplaceGroup();
          ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.FEEDBACK_CONFIRM, composer, 805306368, 510);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        break;
      default:
        Composer composer2 = (Composer) composerArg;
        int intValue2 = ((Number) changedArg).intValue();
        // This follows the same structure as case 0 but has its own group key and trace marker, so
        // remembered values for the two screens stay apart.
        if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(529184811, intValue2, -1, "com.idolnest.idolnest.ui.settings.IssueReportScreen.<anonymous> (IssueReportScreen.kt:389)");
          }
          composer2.startReplaceGroup(1911989243);
          FeedbackActions feedbackActions2 = actions;
          boolean changedInstance2 = composer2.changedInstance(feedbackActions2);
          Object rememberedValue2 = composer2.rememberedValue();
          if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // This differs from case 0 only in the variant value 3 passed to DismissAction and in
            // the content lambda used below.
            rememberedValue2 = new DismissAction(feedbackActions2, showDialog, 3);
            composer2.updateRememberedValue(rememberedValue2);
          }
          Function0 function02 = (Function0) rememberedValue2;
          composer2.endReplaceGroup();
          ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) ComposeLambdas.ISSUE_REPORT_CONFIRM, composer2, 805306368, 510);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        break;
    }
    return Unit.INSTANCE;
  }
}

/*
 * Click action that sends the form: case 0 through FeedbackEmailSender, any other index through
 * SubmitReportAction; both launch the submission in the view model's scope.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class FeedbackSubmitAction implements Function0 {
  public final int caseIndex;
  public final CoroutineScope scope;
  public final FeedbackActions actions;
  public final MutableState userInfoState;
  public final MutableState descriptionState;
  public final MutableState titleState;

  public FeedbackSubmitAction(CoroutineScope coroutineScope, FeedbackActions feedbackActions, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int caseIndex) {
    this.caseIndex = caseIndex;
    this.scope = coroutineScope;
    this.actions = feedbackActions;
    this.userInfoState = mutableState;
    this.descriptionState = mutableState2;
    this.titleState = mutableState3;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        // Both lambdas get the same actions object and the three form state holders in the same
        // order. A mismatch in that order would mix up the user info,
        // description and title.
        FeedbackEmailSenderKt.FeedbackEmailSender(actions, userInfoState, descriptionState, titleState);
        break;
      default:
        new SubmitReportAction(actions, userInfoState, descriptionState, titleState).invoke();
        break;
    }
    return Unit.INSTANCE;
  }
}

/*
 * Runs as a coroutine body that reacts to a feedback submission result. When the observed feedback
 * state reports success, it raises a local success flag and then clears the success field in the
 * shared feedback state flow, so one success is consumed only once. The body never suspends.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AutoSaveSettingsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final FeedbackActions actions;
  public final State uiState;
  public final MutableState successState;

  public AutoSaveSettingsEffect(FeedbackActions feedbackActions, State state, MutableState mutableState, Continuation continuation) {
    super(2, continuation);
    this.actions = feedbackActions;
    this.uiState = state;
    this.successState = mutableState;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new AutoSaveSettingsEffect(actions, uiState, successState, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Each run gets its own copy bound to the given continuation and executes at once. The value
    // from invokeSuspend is dropped and Unit is returned.
    AutoSaveSettingsEffect autoSaveSettingsEffect = (AutoSaveSettingsEffect) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    autoSaveSettingsEffect.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Nothing happens when submitSuccess is false, so repeated runs after the reset are harmless.
    if (((FeedbackUiState) uiState.getValue()).submitSuccess) {
      successState.setValue(true);
      FeedbackActions feedbackActions = this.actions;
      MutableStateFlow mutableStateFlow;
      Object value;
      // Reset the success flag in the feedback state once it has been consumed.
      do {
        // compareAndSet fails if another writer changed the state after the read, and the loop
        // then retries on the newer value. Copy mask 5 keeps the first and third fields and
        // applies only the second argument, false.
        mutableStateFlow = feedbackActions.state;
        value = mutableStateFlow.getValue();
      } while (!mutableStateFlow.compareAndSet(value, ((FeedbackUiState) value).copy(((FeedbackUiState) value).isSubmitting, false, ((FeedbackUiState) value).errorMessage)));
    }
    return Unit.INSTANCE;
  }
}

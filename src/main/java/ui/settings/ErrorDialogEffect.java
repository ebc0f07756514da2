/*
 * Coroutine body that sets showDialog to true whenever the observed feedback state carries a
 * non-null error message. It never sets the flag back to false and finishes without suspending.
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

public final class ErrorDialogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final State uiState;
  public final MutableState showDialog;

  public ErrorDialogEffect(State state, MutableState mutableState, Continuation continuation) {
    super(2, continuation);
    this.uiState = state;
    this.showDialog = mutableState;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ErrorDialogEffect(uiState, showDialog, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // A fresh instance is made for each run and executed at once. Its result is dropped and Unit
    // is returned, even when no error is present.
    ErrorDialogEffect errorDialogEffect = (ErrorDialogEffect) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    errorDialogEffect.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    if (((FeedbackUiState) uiState.getValue()).errorMessage != null) {
      showDialog.setValue(true);
    }
    return Unit.INSTANCE;
  }
}

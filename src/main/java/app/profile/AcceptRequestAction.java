/*
 * A suspend lambda that sends FriendAction.ACCEPT_REQUEST to the captured view model. create
 * copies it onto a new completion, invoke builds a copy and runs it immediately with Unit, and
 * invokeSuspend finishes in a single step without saving any state.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AcceptRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OtherProfileViewModel viewModel;

   public AcceptRequestAction(OtherProfileViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AcceptRequestAction(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The copy's own return value is discarded. Callers always receive Unit, matching the other
      // request lambdas.
      AcceptRequestAction action = (AcceptRequestAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.ResultKt.throwOnFailure($result);
      // Each invocation forwards the action once. A repeated click therefore results in a repeated
      // onAction call.
      this.viewModel.onAction(FriendAction.ACCEPT_REQUEST);
      return Unit.INSTANCE;
   }
}

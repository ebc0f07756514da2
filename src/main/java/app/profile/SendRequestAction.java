/*
 * A suspend lambda that forwards FriendAction.SEND_REQUEST to the captured view model's onAction.
 * create makes a fresh copy bound to the given completion. invoke builds such a copy and runs its
 * body at once with Unit. invokeSuspend does all the work in one step.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OtherProfileViewModel viewModel;

   public SendRequestAction(OtherProfileViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SendRequestAction(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Whatever invokeSuspend returns is dropped and Unit is returned, so callers always get Unit
      // whether or not the body finished normally.
      SendRequestAction action = (SendRequestAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.ResultKt.throwOnFailure($result);
      // There is no label or saved state, so each run sends the action exactly once and nothing
      // resumes partway through.
      this.viewModel.onAction(FriendAction.SEND_REQUEST);
      return Unit.INSTANCE;
   }
}

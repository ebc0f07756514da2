/*
 * A suspend lambda that passes FriendAction.DECLINE_REQUEST to the captured view model. create
 * rebinds it to a new completion, invoke creates a copy and runs its body straight away with Unit,
 * and invokeSuspend completes in one pass with no label or saved values.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeclineRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OtherProfileViewModel viewModel;

   public DeclineRequestAction(OtherProfileViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DeclineRequestAction(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The result of the copy's invokeSuspend is ignored, so invoke always yields Unit.
      DeclineRequestAction action = (DeclineRequestAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.ResultKt.throwOnFailure($result);
      // The view model is the only captured value. It is reused unchanged by every copy made
      // through create.
      this.viewModel.onAction(FriendAction.DECLINE_REQUEST);
      return Unit.INSTANCE;
   }
}

/*
 * A suspend lambda that delivers FriendAction.UNBLOCK_USER to the captured view model. create
 * makes a copy for a new completion, invoke builds a copy and runs it at once with Unit, and
 * invokeSuspend does the work in one step without suspending state.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UnblockUserAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OtherProfileViewModel viewModel;

   public UnblockUserAction2(OtherProfileViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UnblockUserAction2(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke ignores what the copy returns and gives back Unit, the same shape as the other
      // friend lambdas.
      UnblockUserAction2 action = (UnblockUserAction2)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.ResultKt.throwOnFailure($result);
      // Each run forwards the unblock action once, so each call results in one onAction call.
      this.viewModel.onAction(FriendAction.UNBLOCK_USER);
      return Unit.INSTANCE;
   }
}

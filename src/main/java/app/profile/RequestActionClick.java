/*
 * A click handler for a profile's friend-request options. It clears a shared MutableState, then
 * passes the scope and a new suspend lambda bound to the view model to y6.E_2.z. kind picks the
 * lambda: 0 uses SendRequestAction, 1 AcceptRequestAction, 2 DeclineRequestAction, 3
 * UnblockUserAction2, 4 BlockUserAction, and any other value RemoveFriendCoroutine. Every lambda
 * is built with a null completion, and the same null and 3 arguments go with it in each branch.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class RequestActionClick implements Function0 {
   public final int kind;
   public final OtherProfileViewModel viewModel;
   public final androidx.compose.runtime.MutableState state;
   public final CoroutineScope scope;

   public RequestActionClick(int kind, OtherProfileViewModel viewModel, androidx.compose.runtime.MutableState state, CoroutineScope scope) {
      this.kind = kind;
      this.scope = scope;
      this.state = state;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // The state is cleared before the lambda is handed over. So it is already false even
            // if the call that follows throws.
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new SendRequestAction(this.viewModel, null), 3);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new AcceptRequestAction(this.viewModel, null), 3);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new DeclineRequestAction(this.viewModel, null), 3);
            return Unit.INSTANCE;
         case 3:
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new UnblockUserAction2(this.viewModel, null), 3);
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new BlockUserAction(this.viewModel, null), 3);
            return Unit.INSTANCE;
         default:
            this.state.setValue(false);
            y6.E_2.z(this.scope, null, new RemoveFriendCoroutine(this.viewModel, null), 3);
            return Unit.INSTANCE;
      }
   }
}

/*
 * Coroutine body that calls reload once on the given BlockedUsersViewModel and finishes without
 * suspending.
 */
package ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshSettingsJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BlockedUsersViewModel viewModel;

  public RefreshSettingsJob(BlockedUsersViewModel blockedUsersViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = blockedUsersViewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RefreshSettingsJob(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // A copy bound to the caller's continuation is created and run at once. This always returns
    // Unit, and any exception thrown by reload reaches the caller.
    RefreshSettingsJob refreshSettingsJob = (RefreshSettingsJob) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    refreshSettingsJob.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // throwOnFailure rethrows only when the body was resumed with a failure; invoke passes Unit,
    // so on that path it never throws.
    ResultKt.throwOnFailure(result);
    viewModel.reload();
    return Unit.INSTANCE;
  }
}

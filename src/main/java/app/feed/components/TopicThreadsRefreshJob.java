/*
 * Runs TopicThreadsViewModel.loadSectionTopics as a coroutine body (TopicThreadsSection's
 * LaunchedEffect). invoke builds a new job bound to the same view model with the given completion
 * and runs its body at once. The body rethrows a failed result, calls loadSectionTopics exactly
 * once and finishes with Unit without suspending.
 */
package app.feed.components;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TopicThreadsRefreshJob extends SuspendLambda implements Function2 {
   public final TopicThreadsViewModel owner;

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TopicThreadsRefreshJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * The incoming value is ignored; only the owner and the completion carry over into the new job.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new TopicThreadsRefreshJob(owner, completion));
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure result passed in is rethrown here, before loadSectionTopics runs.
      ResultKt.throwOnFailure(value);
      owner.loadSectionTopics();
      return Unit.INSTANCE;
   }

   public TopicThreadsRefreshJob(TopicThreadsViewModel viewModel, Continuation completion) {
      // An arity of 2 matches the scope-plus-continuation shape of this Function2.
      super(2, completion);
      this.owner = viewModel;
   }
}

/*
 * Holds the saved state of TopicThreadsViewModel.loadThreads while that suspending call is paused.
 * Its fields keep the call's locals and flags across suspension points. Each resume stores the
 * incoming value and feeds this same object back into loadThreads so the call can continue.
 */
package app.feed.components;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
  public TopicThreadsViewModel owner;
  public List items;
  public boolean isFirstRun;
  public int savedIndex;
  public Object result;
  public int stateBits;
  /**
   * Set once at construction and passed back to loadThreads on every resume.
   */
  public final TopicThreadsViewModel host;

  public ContinuationState(TopicThreadsViewModel viewModel, Continuation completion) {
    super(completion);
    this.host = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    // loadThreads reads the resumed value from here, so it must be stored before the re-entry
    // below.
    this.result = value;
    // Sign bit marks the continuation as resumed so loadThreads picks up its saved state.
    this.stateBits |= 0x80000000;
    return TopicThreadsViewModel.loadThreads(host, false, this);
  }
}

/*
 * Body of the data flow exposed by a DataStoreWarmupOwner. It reads the starting state on the
 * owner's scope context and reacts by state type. DataState emits its value, FailedReadState
 * rethrows the read error, and FinalState ends the flow without emitting. UninitializedState is
 * treated as impossible and raises an error.
 */
package app.datastore.internal

import flows.CompletionFlow
import flows.DerivedFlow
import flows.PredicateFlow
import flows.StartActionFlow
import flows.StateStream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class DataStoreFlowEmitter(
  val owner: DataStoreWarmupOwner,
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    val i1 = collector
    // ReadStateTask runs in the owner's scope context rather than the collector's, and its result
    // must be a StoreState.
    val startState = withContext(owner.scope.coroutineContext, ReadStateTask(owner)) as StoreState
    when (startState) {
      is DataState -> i1.emit(startState.value)
      is UninitializedState ->
        error("This is a bug in DataStore. Please file a bug at: $BUG_URL")
      is FailedReadState -> throw startState.error
      is FinalState -> return
      else -> {}
    }
    // Keep emitting the later states of the in-memory cache.
    i1.emitAll(
      CompletionFlow(
        DerivedFlow(
          PredicateFlow(
            PredicateFlow(
              StartActionFlow(0, DataStoreWarmup(owner), owner.cache.state as StateStream),
              StatePredicate(2),
              1,
            ),
            StartStatePredicate(startState),
            0,
          ),
          5,
        ),
        DataStoreSuspendTask(owner),
      )
    )
  }

  companion object {
    private const val BUG_URL = "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
  }
}

/*
 * Waits for the owner's initialization signal, then collects coordinator changes. A conflated
 * buffer delivers only the newest pending change to NotificationCollector when collection falls
 * behind.
 */
package app.datastore.internal

import coroutines.CompletionSignal
import flows.NotificationCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

class DataStoreCollectLoop(
  val owner: DataStoreWarmupOwner
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    (owner.initialization.completion as CompletionSignal).awaitSignal()
    owner.coordinator.changes.buffer(Channel.CONFLATED).collect(NotificationCollector(owner, 1))
  }
}

/*
 * Start action for the data flow; it only tells the owner that collection has begun and ignores
 * the collector.
 */
package app.datastore.internal

import kotlinx.coroutines.flow.FlowCollector

class DataStoreWarmup(
  val owner: DataStoreWarmupOwner,
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    owner.onCollectStarted()
  }
}

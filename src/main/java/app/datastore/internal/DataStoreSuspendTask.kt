/*
 * Suspend callback with two modes. Kind 0, built from an owner, reports finished collection and
 * returns Unit. Kind 1 executes the StorageSession given as the first argument.
 */
package app.datastore.internal

import continuations.StorageSession

class DataStoreSuspendTask private constructor(
  val kind: Int,
  val target: Any?,
) : suspend (Any?, Any?) -> Any? {

  constructor(owner: DataStoreWarmupOwner) : this(0, owner)

  /**
   * The arity argument is ignored; it only selects kind 1.
   */
  constructor(arity: Int) : this(1, null)

  override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
    // Runs when the data flow completes.
    0 -> {
      (target as DataStoreWarmupOwner).onCollectFinished()
      Unit
    }

    else -> (first as StorageSession).execute()
  }
}

/*
 * Builds one of two values for a DataStoreWarmupOwner, chosen by kind. Kind 0 reads the
 * coordinator of the ContinuationOwner already held in the owner's connection. Any other kind
 * creates that ContinuationOwner after registering the canonical path text in
 * PathStorage.activeFiles. A second creation for the same file therefore fails rather than sharing
 * the file.
 */
package app.datastore.internal

import continuations.ContinuationOwner
import continuations.PathStorage
import continuations.PathStorageCallback
import kotlin.jvm.internal.Lambda
import paths.StoragePath

class DataStoreSingleton(
  val owner: DataStoreWarmupOwner,
  val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

  override fun invoke(): Any? = when (kind) {
    0 -> (owner.connection.value as ContinuationOwner).coordinator

    else -> {
      val datastore = owner.storage
      val name = (datastore.canonicalPath.value as StoragePath).encoded.asText()
      // Synchronously make sure we are the only DataStore instance active for this file.
      synchronized(PathStorage.activeFilesLock) {
        val activeFiles = PathStorage.activeFiles
        check(!activeFiles.contains(name)) {
          "There are multiple DataStores active for the same file: $name. You should " +
            "either maintain your DataStore as a singleton or confirm that there is no two " +
            "DataStore's active on the same file (by confirming that the scope is cancelled)."
        }
        // The name is added only after the check passes; it is removed elsewhere, so a repeat for
        // the same file throws here.
        activeFiles.add(name)
      }
      ContinuationOwner(
        datastore.fileSystem,
        datastore.canonicalPath.value as StoragePath,
        datastore.coordinatorProducer.invoke(
          datastore.canonicalPath.value as StoragePath,
          datastore.fileSystem,
        ) as ProcessCoordinator,
        PathStorageCallback(datastore, 1),
      )
    }
  }
}

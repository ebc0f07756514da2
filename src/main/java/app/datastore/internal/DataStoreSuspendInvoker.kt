/*
 * Runs a StoreOperation as a no-argument suspend function and returns its result.
 */
package app.datastore.internal

class DataStoreSuspendInvoker(
  val action: StoreOperation,
) : suspend () -> Any? {

  override suspend fun invoke(): Any? = action.invoke()
}

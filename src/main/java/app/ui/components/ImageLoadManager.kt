/*
 * Limits concurrent image loads with a shared semaphore and a set of in-flight keys, which are
 * changed only while holding the lock on that set. Each successful acquire is meant to be paired
 * with a later release of the same key, and setLowMemory switches the limit between 2 and 8 at
 * runtime.
 */
package app.ui.components

import android.util.Log
import java.util.LinkedHashSet
import kotlinx.coroutines.sync.Semaphore

object ImageLoadManager {
    val inFlightKeys: MutableSet<Any> = LinkedHashSet()
    var activeLoads = 0
    var maxLoads = 16
    @JvmField var lowMemory = false
    var semaphore = Semaphore(maxLoads)

    fun release(loadKey: Any) {
        synchronized(inFlightKeys) {
            // Nothing happens for a key that is not in flight, so releasing the same key a second
            // time cannot return a second permit.
            if (inFlightKeys.remove(loadKey)) {
                try {
                    activeLoads = Math.max(activeLoads - 1, 0)
                    if (inFlightKeys.size < maxLoads) semaphore.release()
                    Log.d(
                        "ImageLoadManager",
                        "Finished load: ${activeLoads}/${maxLoads}"
                    )
                } catch (e: IllegalStateException) {
                    // Releasing beyond the semaphore's permits is logged only.
                    Log.e("ImageLoadManager", "Failed to release semaphore: ${e.message}")
                }
            }
        }
    }

    fun setLowMemory(lowMem: Boolean) {
        lowMemory = lowMem
        val newMax = if (lowMemory) 0x2 else 0x8
        if (newMax != maxLoads) {
            synchronized(inFlightKeys) {
                maxLoads = newMax
                // The new semaphore starts with min(in-flight, limit) permits already taken: with
                // 5 loads running, switching to low memory gives 2 of 2 permits taken, and
                // releases return no permit until fewer than 2 keys remain.
                semaphore = Semaphore(maxLoads, Math.min(inFlightKeys.size, maxLoads))
                if (activeLoads > maxLoads) activeLoads = maxLoads
                Log.w(
                    "ImageLoadManager",
                    "Memory pressure ${if (lowMem) "detected" else "relieved"}: Max loads = $maxLoads"
                )
            }
        }
    }

    suspend fun acquire(loadKey: Any): Boolean {
        // Fails fast instead of waiting.
        if (activeLoads >= maxLoads) return false
        val started = synchronized(inFlightKeys) {
            // Only takes a permit that is free right now; never waits for one.
            if (!semaphore.tryAcquire()) return false
            inFlightKeys.add(loadKey)
            ++activeLoads
        }
        Log.d("ImageLoadManager", "Started load: $started/$maxLoads")
        return true
    }
}

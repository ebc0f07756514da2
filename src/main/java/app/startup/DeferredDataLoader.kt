/*
 * Waits 600 ms, then asks AppDataManager to load its initial data; an exception from that load is
 * logged, not rethrown.
 */
package app.startup

import android.util.Log
import com.zalrivel.zalrivel.data.AppDataManager
import kotlinx.coroutines.delay

class DeferredDataLoader(
    val dataManager: AppDataManager
) {
    suspend fun load() {
        // Cancelling the caller during this pause ends load before any data is requested.
        delay(600L)
        try {
            dataManager.loadInitialData()
            Log.d("MainActivity", "AppDataManager initial data loading started (deferred)")
        } catch (e: Exception) {
            Log.w("MainActivity", "Deferred initial data load failed: ${e.message}")
        }
    }
}

/*
 * Reacts to Android memory signals by setting a low-memory flag on ImageLoadManager and, at the
 * severe levels, emptying Coil's memory and disk caches. An instance only receives events once it
 * is registered as a component callback. The held context is used only to reach the image loader.
 */
package app.ui.components

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import coil.ImageLoader
import coil.imageLoader

/**
 * Component callback for low memory events.
 */
class ImageMemoryCallback(
    private val context: Context
) : ComponentCallbacks2 {

    companion object {
        @JvmStatic
        fun clearImageCache(context: Context) {
            try {
                val imageLoader: ImageLoader = context.imageLoader
                imageLoader.memoryCache?.clear()
                imageLoader.diskCache?.clear()
                Log.i("MemoryPressureMonitor", "Image cache cleared due to memory pressure")
            } catch (e: Exception) {
                Log.e("MemoryPressureMonitor", "Error clearing cache", e)
            }
        }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Not used
    }
    
    /**
     * This is the worst case, so it sets the flag and clears both caches unconditionally.
     */
    override fun onLowMemory() {
        Log.w("MemoryPressureMonitor", "Low memory warning received")
        ImageLoadManager.setLowMemory(true)
        clearImageCache(context)
    }
    
    override fun onTrimMemory(level: Int) {
        when (level) {
            // These running levels set the flag but clear caches only at RUNNING_CRITICAL, the one
            // constant in this branch that passes the check.
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                Log.w("MemoryPressureMonitor", "Memory trim level: $level")
                ImageLoadManager.setLowMemory(true)
                
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                    // More aggressive cleanup
                    clearImageCache(context)
                }
            }
            // At these background levels, BACKGROUND only sets the flag, while MODERATE and
            // COMPLETE also pass the check and clear both caches.
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                Log.w("MemoryPressureMonitor", "Memory trim level: $level")
                ImageLoadManager.setLowMemory(true)

                if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
                    clearImageCache(context)
                }
            }
            else -> {
                // Every other level resets the flag to false.
                ImageLoadManager.setLowMemory(false)
            }
        }
    }
}

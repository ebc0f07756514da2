/*
 * Builds one of Coil's two image caches each time it is invoked and returns it as Any, so callers
 * must cast it: kind 0 gives a memory cache, any other kind a disk cache.
 */
package app.startup

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.zalrivel.zalrivel.ZalrivelApplication
import java.io.File

/**
 * Memory and disk caches for Coil. Disk cache directory is cacheDir/coil_cache.
 */
class CoilCacheFactory(
    val application: ZalrivelApplication,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val context: Context = application
        return when (kind) {
            // Both sizes are fractions, not whole percentages: 0.25 here and 0.02 for the disk
            // cache.
            0 -> MemoryCache.Builder(context).maxSizePercent(0.25).build()
            else -> DiskCache.Builder().directory(File(context.cacheDir, "coil_cache")).maxSizePercent(0.02).build()
        }
    }
}

/*
 * Tracks and limits the size of four cache subdirectories under the app cache directory. It
 * publishes a readable size text and a saved on/off flag as StateFlows. One shared instance starts
 * two timers when it is built: the size text is refreshed every 5 seconds and cleanup runs every
 * hour, and one size update plus cleanup also runs right away on the IO scope. Cleanup adds up
 * file sizes recursively, and once the total passes 1 GB it deletes the oldest-modified files
 * until the total is at or below 70% of that limit. Disabling caching saves the flag and empties
 * all four directories, while destroy stops only the timers.
 */
package com.zalrivel.zalrivel.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.io.File
import java.util.Timer
import java.util.TimerTask

class CacheManager private constructor(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE)

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Starts from the saved preference, which defaults to true when it was never set;
     * enableCaching and disableCaching keep this flow and the preference matching.
     */
    private val _isCachingEnabled = MutableStateFlow(preferences.getBoolean(CACHE_ENABLED_KEY, true))
    val isCachingEnabled: StateFlow<Boolean> = _isCachingEnabled.asStateFlow()

    private val _sizeText = MutableStateFlow("計算中...")
    val sizeText: StateFlow<String> = _sizeText.asStateFlow()

    private val maxGB: Double = 1.0
    /**
     * SupervisorJob keeps one failing size or cleanup job from cancelling the other jobs launched
     * here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var sizeUpdateTimer: Timer? = null
    private var cleanupTimer: Timer? = null

    init {
        startTimers()

        coroutineScope.launch {
            updateSize()
            cleanup()
        }
    }

    private suspend fun calculateTotalCacheSize(): Long {
        val cacheDir = context.cacheDir
        val cacheSubdirs = listOf("ImageCache", "VideoCache", "GroupCache", "image_cache")

        return cacheSubdirs.sumOf { subdir ->
            calculateDirectorySize(File(cacheDir, subdir))
        }
    }

    /**
     * Recurses into subdirectories; a missing directory or a null listFiles result counts as zero
     * bytes.
     */
    private fun calculateDirectorySize(directory: File): Long {
        if (!directory.exists()) return 0L

        return directory.listFiles()?.sumOf { file ->
            if (file.isDirectory) calculateDirectorySize(file) else file.length()
        } ?: 0L
    }

    suspend fun cleanup() {
        val totalSize = calculateTotalCacheSize()
        // With maxGB at 1.0 this is 1,073,741,824 bytes, and the trim target of 70% becomes
        // 751,619,276 bytes after toLong drops the fraction.
        val maxSize = (maxGB * 1024 * 1024 * 1024).toLong()

        if (totalSize > maxSize) {
            Log.w(TAG, "Cache exceeds ${maxGB}GB, cleaning...")
            trimToSize((maxSize * 0.7).toLong())
        }

        updateSize()
    }

    /**
     * Gathers every file from all four subdirectories and sorts them oldest-first by lastModified.
     * It then deletes in that order until the running total is at or below targetBytes.
     */
    private suspend fun trimToSize(targetBytes: Long) {
        val cacheDir = context.cacheDir
        val cacheSubdirs = listOf("ImageCache", "VideoCache", "GroupCache", "image_cache")

        // Each entry holds the file, its size and its last modified time
        val files = mutableListOf<Triple<File, Long, Long>>()
        cacheSubdirs.forEach { subdir ->
            collectFiles(File(cacheDir, subdir), files)
        }

        // Sort by last modified time (oldest first)
        files.sortBy { it.third }

        var currentSize = files.sumOf { it.second }
        var deletedCount = 0

        for ((file, size, _) in files) {
            if (currentSize <= targetBytes) break

            // A file that fails to delete keeps its size in the running total, so the loop moves
            // on to newer files.
            if (file.delete()) {
                currentSize -= size
                deletedCount++
            }
        }

        Log.i(TAG, "Deleted $deletedCount cache files to free space")
    }

    private fun collectFiles(directory: File, fileList: MutableList<Triple<File, Long, Long>>) {
        if (!directory.exists()) return

        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                collectFiles(file, fileList)
            } else {
                fileList.add(Triple(file, file.length(), file.lastModified()))
            }
        }
    }

    suspend fun updateSize() {
        val totalSize = calculateTotalCacheSize()
        _sizeText.value = formatBytes(totalSize)
    }

    suspend fun clearAllCaches() {
        val cacheDir = context.cacheDir
        val cacheSubdirs = listOf("ImageCache", "VideoCache", "GroupCache", "image_cache")

        cacheSubdirs.forEach { subdir ->
            val directory = File(cacheDir, subdir)
            if (directory.exists()) {
                directory.deleteRecursively()
                // Recreates the emptied directory so later writers find it in place.
                directory.mkdirs()
            }
        }

        updateSize()
        Log.i(TAG, "All caches cleared")
    }

    fun disableCaching() {
        _isCachingEnabled.value = false
        preferences.edit().putBoolean(CACHE_ENABLED_KEY, false).apply()

        // Deletion runs on the IO scope, so the caller returns before the directories are emptied.
        coroutineScope.launch {
            clearAllCaches()
        }

        Log.i(TAG, "Caching disabled")
    }

    fun enableCaching() {
        _isCachingEnabled.value = true
        preferences.edit().putBoolean(CACHE_ENABLED_KEY, true).apply()
        Log.i(TAG, "Caching enabled")
    }

    private fun startTimers() {
        Timer().also { timer ->
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    coroutineScope.launch { updateSize() }
                }
            }, 0, 5000)
            sizeUpdateTimer = timer
        }

        Timer().also { timer ->
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    coroutineScope.launch { cleanup() }
                }
            }, 3_600_000, 3_600_000)
            cleanupTimer = timer
        }
    }

    /**
     * Cancels only the timers; coroutines that were already launched keep running on
     * coroutineScope.
     */
    fun destroy() {
        cleanupTimer?.cancel()
        sizeUpdateTimer?.cancel()
    }

    private fun formatBytes(bytes: Long): String {
        return when {
            // Thresholds use binary units, so 1536 bytes shows as "1.5 KB" and 1023 shows as "1023
            // bytes".
            bytes >= 1024L * 1024 * 1024 -> String.format("%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0))
            bytes >= 1024L * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
            bytes >= 1024L -> String.format("%.1f KB", bytes / 1024.0)
            else -> "$bytes bytes"
        }
    }

    companion object {
        private const val TAG = "CacheManager"
        private const val CACHE_ENABLED_KEY = "cache_enabled"

        @Volatile
        private var INSTANCE: CacheManager? = null

        /**
         * Uses double-checked locking over the volatile INSTANCE. It stores the application
         * context, so the singleton never holds the caller's context.
         */
        fun getInstance(context: Context): CacheManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CacheManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}

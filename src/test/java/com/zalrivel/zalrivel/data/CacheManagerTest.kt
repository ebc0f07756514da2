package com.zalrivel.zalrivel.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

/** CacheManager's rules: the size of its four cache folders, and past 1 GB the oldest files go until 70% is left. */
@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A sparse file of [mb] MB in the cache folder [dir], last modified [ageSeconds] ago. */
    private fun file(dir: String, name: String, mb: Long, ageSeconds: Long) = File(context.cacheDir, "$dir/$name").apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(mb shl 20) }
        setLastModified(System.currentTimeMillis() - ageSeconds * 1000)
    }

    @Test
    fun reportsTheFoldersSizeAndTrimsTheOldestPastOneGigabyte() {
        val manager = CacheManager.getInstance(context)
        // its first size report and cleanup run as it starts: done before the files come
        while (manager.sizeText.value == "計算中...") Thread.sleep(50)
        Thread.sleep(200)
        val old = file("VideoCache", "old.mp4", 600, 3000)
        val middle = file("ImageCache", "middle.jpg", 300, 2000)
        val newest = file("GroupCache", "newest.json", 200, 1000)
        file("other", "outside.bin", 50, 4000) // not one of the four folders: neither counted nor trimmed
        runBlocking { manager.cleanup() }
        // 1100 MB is past 1 GB: the oldest goes, which leaves 500 MB (under 70% of 1 GB)
        assertFalse(old.exists())
        assertTrue(middle.exists() && newest.exists())
        assertEquals("500.0 MB", manager.sizeText.value)
        runBlocking { manager.clearAllCaches() }
        assertEquals("0 bytes", manager.sizeText.value)
        assertTrue(File(context.cacheDir, "ImageCache").isDirectory && File(context.cacheDir, "other/outside.bin").exists())
    }
}

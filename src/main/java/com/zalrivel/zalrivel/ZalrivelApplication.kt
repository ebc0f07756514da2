/*
 * Sets up the application as a whole, once per process, before any activity starts. It keeps the
 * instance in a companion field and hands the application context to Logger. It then builds one
 * shared Coil image loader and installs it for the whole process.
 */
package com.zalrivel.zalrivel

import app.collection.Logger
import app.startup.CoilCacheFactory

import android.app.Application
import android.util.Log

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Global Application class. Configures the app-wide Coil ImageLoader.
 */
class ZalrivelApplication : Application() {
    companion object {
        /**
         * Assigned in onCreate, so reading it before the application has been created throws.
         */
        lateinit var instance: ZalrivelApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Logger.appContext = applicationContext

        try {
            val loader = ImageLoader.Builder(this)
                .components {
                    // ImageDecoderDecoder relies on the platform ImageDecoder, which exists only
                    // from API 28 (P) up; older devices fall back to Coil's GifDecoder.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .crossfade(false)
                .allowHardware(true)
                .allowRgb565(true)
                // Mode 0 builds the memory cache, mode 1 the disk cache
                .memoryCache { CoilCacheFactory(this, 0)() as MemoryCache }
                .diskCache { CoilCacheFactory(this, 1)() as DiskCache }
                .respectCacheHeaders(false)
                .build()
            // Installs the loader for the whole process; any failure while building skips this
            // line and is only logged.
            Coil.setImageLoader(loader)
            Log.d("ZalrivelApplication", "Initialized global Coil ImageLoader")
        } catch (e: Exception) {
            Log.w("ZalrivelApplication", "Failed to init global Coil ImageLoader: ${e.message}")
        }
    }
}

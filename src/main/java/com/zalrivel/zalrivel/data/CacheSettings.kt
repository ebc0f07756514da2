/*
 * Holds serializable cache limits (memory and disk budgets, retention days, concurrent loads) plus
 * four preset profiles for general content, images, videos and GIFs.
 */
package com.zalrivel.zalrivel.data

import kotlinx.serialization.Serializable

@Serializable
data class CacheSettings(
    val memoryMB: Int, // In MB
    val diskMB: Int, // In MB
    val daysToKeep: Int,
    val maxConcurrent: Int
) {
    companion object {
        val standard = CacheSettings(
            memoryMB = 50,
            diskMB = 200,
            daysToKeep = 30,
            maxConcurrent = 8
        )
        
        val images = CacheSettings(
            memoryMB = 100,
            diskMB = 500,
            daysToKeep = 30,
            maxConcurrent = 8
        )
        
        /**
         * Videos share the image disk budget of 500 MB but allow half the concurrent loads, 4
         * instead of 8.
         */
        val videos = CacheSettings(
            memoryMB = 50,
            diskMB = 500,
            daysToKeep = 30,
            maxConcurrent = 4
        )
        
        /**
         * Zero disk megabytes and zero retention days leave this preset with only its 100 MB
         * memory budget.
         */
        val gifs = CacheSettings(
            memoryMB = 100,
            diskMB = 0, // Memory-only for GIFs
            daysToKeep = 0,
            maxConcurrent = 10
        )
    }
}

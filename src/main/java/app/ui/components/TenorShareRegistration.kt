/*
 * Registers a share of the given GIF by id through a fresh TenorService, ignoring any exception.
 */
package app.ui.components

import com.zalrivel.zalrivel.data.model.TenorGif
import com.zalrivel.zalrivel.data.service.TenorService

/**
 * GIF 分享註冊
 */
suspend fun registerTenorShare(gif: TenorGif) {
    try {
        val tenorService = TenorService()
        tenorService.registerShare(gif.id)
    } catch (_: Exception) {
        // Silent fail
    }
}

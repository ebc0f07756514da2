/*
 * Limits decoded image size to 2048 pixels on the longer side while keeping the aspect ratio.
 */
package ui.calendar

import android.graphics.ImageDecoder
import kotlin.math.max

/**
 * Scales decoded images down so that the longer side is at most 2048 pixels,
 * keeping the aspect ratio and never going below 1 pixel per side.
 */
class DownsampleHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val w = info.size.width
        val h = info.size.height
        // Scale never drops below 1, so small images are not enlarged; a 4096×3072 image gives
        // scale 2 and a target of 2048×1536.
        val scale = max(1f, max(w, h).toFloat() / 2048)
        val tw = (w / scale).toInt().coerceAtLeast(1)
        val th = (h / scale).toInt().coerceAtLeast(1)
        decoder.setTargetSize(tw, th)
    }
}

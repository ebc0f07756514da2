package imagehash

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Perceptual hash of a card photo (the DCT pHash): the picture is shrunk to 32x32 grey levels,
 * the low 8x8 frequencies of its 2-D DCT are kept, and each bit tells whether a coefficient lies
 * above their median (the DC term left out of the median). The 64 bits are written as 16
 * lower-case hex digits; near pictures give hashes a small Hamming distance apart, which is what
 * the find_best_matched_cards_* RPCs rank by.
 */
object CardHashUtils {
    private const val SIZE = 32
    private const val LOW = 8

    private val dct = Array(LOW) { u ->
        val scale = if (u == 0) sqrt(1.0 / SIZE) else sqrt(2.0 / SIZE)
        DoubleArray(SIZE) { x -> scale * cos((2 * x + 1) * u * PI / (2 * SIZE)) }
    }

    fun perceptualHash(bitmap: Bitmap): String {
        val grey = shrinkToGrey(bitmap)
        // Rows first, then columns; only the LOW x LOW corner is needed.
        val rows = Array(SIZE) { y -> DoubleArray(LOW) { u -> (0 until SIZE).sumOf { x -> dct[u][x] * grey[y][x] } } }
        val coeffs = DoubleArray(LOW * LOW) { i ->
            val v = i / LOW
            val u = i % LOW
            (0 until SIZE).sumOf { y -> dct[v][y] * rows[y][u] }
        }
        val median = coeffs.drop(1).sorted().let { (it[it.size / 2 - 1] + it[it.size / 2]) / 2 }
        var bits = 0UL
        for (c in coeffs) bits = (bits shl 1) or (if (c > median) 1UL else 0UL)
        return bits.toString(16).padStart(16, '0')
    }

    /** Averages the luminance of the source pixels that fall into each of the 32x32 cells. */
    private fun shrinkToGrey(bitmap: Bitmap): Array<DoubleArray> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val sum = Array(SIZE) { DoubleArray(SIZE) }
        val count = Array(SIZE) { IntArray(SIZE) }
        for (y in 0 until h) {
            val cy = y * SIZE / h
            for (x in 0 until w) {
                val cx = x * SIZE / w
                val p = pixels[y * w + x]
                sum[cy][cx] += 0.299 * ((p shr 16) and 0xFF) + 0.587 * ((p shr 8) and 0xFF) + 0.114 * (p and 0xFF)
                count[cy][cx]++
            }
        }
        return Array(SIZE) { y -> DoubleArray(SIZE) { x -> if (count[y][x] > 0) sum[y][x] / count[y][x] else 0.0 } }
    }
}

package imagehash

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardHashUtilsTest {
    /** A card-like picture: soft light and dark patches whose layout depends on `seed`. */
    private fun picture(w: Int, h: Int, seed: Int, noise: Int = 0): Bitmap {
        val rnd = java.util.Random(seed.toLong() * 31 + noise)
        val px = IntArray(w * h) { i ->
            val x = (i % w).toDouble() / w
            val y = (i / w).toDouble() / h
            val v = (128 + 90 * Math.sin(x * 7 + seed * 2.1) * Math.cos(y * 5 - seed * 1.3)).toInt()
            val n = if (noise > 0) rnd.nextInt(2 * noise + 1) - noise else 0
            val g = (v + n).coerceIn(0, 255)
            (0xFF shl 24) or (g shl 16) or (g shl 8) or g
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }
    }

    private fun distance(a: String, b: String) = java.lang.Long.bitCount(a.toULong(16).toLong() xor b.toULong(16).toLong())

    @Test
    fun nearPicturesGiveNearHashesAndOthersFarOnes() {
        val original = CardHashUtils.perceptualHash(picture(120, 180, 1))
        assertEquals(16, original.length)
        // The same card photographed larger and with sensor noise stays within a few bits.
        val retaken = CardHashUtils.perceptualHash(picture(240, 360, 1, noise = 20))
        // A different card design lands far away.
        val other = CardHashUtils.perceptualHash(picture(120, 180, 4))
        assertTrue("near: ${distance(original, retaken)}", distance(original, retaken) <= 8)
        assertTrue("far: ${distance(original, other)}", distance(original, other) >= 20)
    }
}

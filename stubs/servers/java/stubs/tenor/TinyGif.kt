package stubs.tenor

import java.io.ByteArrayOutputStream

/**
 * Encodes a valid one-colour GIF89a of the given size (the Tenor and Spotify stand-ins serve these
 * as their media). The LZW stream sends every pixel as a literal 3-bit code and a clear code after
 * each pair, so the code width never grows.
 */
fun tinyGif(width: Int, height: Int, rgb: Int): ByteArray {
    val out = ByteArrayOutputStream()
    fun short(v: Int) { out.write(v and 0xff); out.write(v shr 8 and 0xff) }
    out.write("GIF89a".toByteArray())
    short(width); short(height)
    out.write(0x80); out.write(0); out.write(0)           // global colour table of 2 entries
    out.write(rgb shr 16 and 0xff); out.write(rgb shr 8 and 0xff); out.write(rgb and 0xff)
    out.write(0); out.write(0); out.write(0)
    out.write(0x2c); short(0); short(0); short(width); short(height); out.write(0)
    out.write(2)                                         // LZW minimum code size: clear 4, end 5

    val codes = ArrayList<Int>()
    for (i in 0 until width * height) {
        if (i % 2 == 0) codes.add(4)
        codes.add(0)
    }
    codes.add(5)
    val data = ByteArrayOutputStream()
    var bits = 0
    var count = 0
    for (code in codes) {
        bits = bits or (code shl count)
        count += 3
        while (count >= 8) { data.write(bits and 0xff); bits = bits shr 8; count -= 8 }
    }
    if (count > 0) data.write(bits and 0xff)
    data.toByteArray().asList().chunked(255).forEach { block ->
        out.write(block.size); out.write(block.toByteArray())
    }
    out.write(0)
    out.write(0x3b)
    return out.toByteArray()
}

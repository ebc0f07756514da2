/*
 * Downloads the bytes at a URL and returns them only when they decode as a bitmap; otherwise it
 * returns null.
 */
package app.image.share

import android.graphics.BitmapFactory
import android.util.Log
import java.net.URL

/**
 * 下載圖片數據
 */
fun downloadImageData(url: String): ByteArray? {
	return try {
		val connection = URL(url).openConnection()
		// Both limits are 12000 ms. A stalled server ends in an exception, which the catch below
		// turns into null.
		connection.connectTimeout = 12000
		connection.readTimeout = 12000
		
		val inputStream = connection.getInputStream()
		val bytes = inputStream.use { it.readBytes() }
		
		// 驗證是否為有效圖片
		val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
		if (bitmap != null) bytes else null
	} catch (e: Exception) {
		Log.e("ImageShareUtils", "Failed to load image data from $url", e)
		null
	}
}

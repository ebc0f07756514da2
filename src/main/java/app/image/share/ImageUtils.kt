/*
 * Two image helpers. One rewrites an image URL into a Cloudflare /cdn-cgi/image/ path with fixed
 * resize and WebP options. The other centres a bitmap, keeping its aspect ratio, on a white
 * 1080x1920 canvas with a 72 px margin.
 */
@file:JvmName("ImageUtils")

package app.image.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.Log

/*
 * 圖片相關工具函數
 */

/**
 * 生成 Cloudflare 優化的圖片 URL
 */
fun optimizeImageUrl(originalUrl: String, options: ShareCardOptions): String {
	return try {
		// Cloudflare 圖片優化 URL 格式
		// https://<host>/cdn-cgi/image/width=400,height=600,quality=90/original-image-path
		val url = originalUrl.lowercase()
		// The check runs on the whole lowercased URL, so ".gif" anywhere, even in the query,
		// returns the URL unchanged.
		if (url.contains(".gif")) {
			return originalUrl
		}
		val uri = Uri.parse(originalUrl)
		
		val baseUrl = StringBuilder().apply {
			append(uri.scheme)
			append("://")
			append(uri.host)
			// Uri reports -1 when no port is written, so URLs on a default port gain no port
			// suffix.
			if (uri.port != -1) {
				append(":${uri.port}")
			}
			// 添加 Cloudflare 優化參數
			append("/cdn-cgi/image/width=400,height=600,quality=90,fit=cover,format=webp")
			//第一個 「/」 是提供給 Cloudflare 解析參數（width, height, quality 等）
			//第二個 「/」 是原始圖片 URL 的起點
			// width=400,height=600,quality=90,fit=cover,format=webp     →  參數說明	👉 表示用 WebP 格式輸出
			append((uri.path ?: "").let { if (it.startsWith("/")) it else "/$it" })
		}.toString()
		
		return baseUrl
	} catch (e: Exception) {
		Log.e("ImageShareUtils", "Failed to optimize URL", e)
		originalUrl
	}
}

/**
 * 保持寬高比縮放
 */
fun composeStoryImage(bitmap: Bitmap): Bitmap? {
	return try {
		// Instagram story 尺寸：1080x1920 (9:16)
		val storyWidth = 1080
		val storyHeight = 1920
		
		val story = Bitmap.createBitmap(storyWidth, storyHeight, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(story)
		
		// 填充背景色
		canvas.drawColor(Color.WHITE)
		
		// 計算圖片位置
		val padding = 72f
		val imageRect = Rect(
			padding.toInt(),
			padding.toInt(),
			(storyWidth - padding).toInt(),
			(storyHeight - padding).toInt()
		)
		
		// 保持比例縮放並居中
		val targetWidth = imageRect.width().toFloat()
		val targetHeight = imageRect.height().toFloat()
		// The smaller ratio is used so that the whole bitmap fits, and a small bitmap is scaled
		// up. For example, 1000x1000 in the 936x1776 box gives min(0.936, 1.776) = 0.936, so the
		// image is drawn at 936x936.
		val scale = minOf(targetWidth / bitmap.width, targetHeight / bitmap.height)
		
		val scaledWidth = (bitmap.width * scale).toInt()
		val scaledHeight = (bitmap.height * scale).toInt()
		
		val x = imageRect.left + (imageRect.width() - scaledWidth) / 2
		// Continuing the example, x = 72 + (936-936)/2 = 72 and y = 72 + (1776-936)/2 = 492.
		val y = imageRect.top + (imageRect.height() - scaledHeight) / 2
		
		val destRect = Rect(x, y, x + scaledWidth, y + scaledHeight)
		
		// A null source rect draws the whole bitmap, stretched into destRect.
		canvas.drawBitmap(bitmap, null, destRect, null)
		
		Log.i("ImageShareUtils", "Instagram story image composed: ${story.width}x${story.height}")
		story
	} catch (e: Exception) {
		Log.e("ImageShareUtils", "Failed to compose Instagram story image", e)
		null
	}
}

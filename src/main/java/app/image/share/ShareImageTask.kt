/*
 * Writes a bitmap as a JPEG into the cache's shared_images folder, exposes the file through a
 * FileProvider content URI, and opens a share chooser on the main thread. The result is true once
 * the chooser is started, and false when any step throws.
 */
package app.image.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享收藏冊圖片
 * @param context Android Context
 * @param bitmap 要分享的圖片
 * @param fileName 分享標題
 * @param description 分享描述
 * @return 是否成功分享
 */
suspend fun shareImage(
	context: Context,
	bitmap: Bitmap,
	fileName: String,
	description: String? = null
): Boolean {
	return try {
		// 保存圖片到快取目錄
		val cacheDir = File(context.cacheDir, "shared_images")
		if (!cacheDir.exists()) {
			cacheDir.mkdirs()
		}
		
		// The millisecond timestamp in the name gives each share its own file, so an earlier image
		// is not overwritten while another app may still be reading it.
		val imageFile = File(cacheDir, "collection_share_${System.currentTimeMillis()}.jpg")
		FileOutputStream(imageFile).use { outputStream ->
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
			outputStream.flush()
		}
		
		// 創建內容 URI
		val imageUri: Uri = FileProvider.getUriForFile(
			context,
			"${context.packageName}.provider",
			imageFile
		)
		
		// 創建分享 Intent
		val shareIntent = Intent().apply {
			action = Intent.ACTION_SEND
			type = "image/jpeg"
			putExtra(Intent.EXTRA_STREAM, imageUri)
			putExtra(Intent.EXTRA_TITLE, fileName)
			description?.let {
				putExtra(Intent.EXTRA_SUBJECT, it)
			}
			// The grant lets the receiving app read the content URI without having its own access
			// to this app's cache.
			addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		}
		
		// 啟動分享選擇器
		val chooser = Intent.createChooser(shareIntent, "分享收藏冊圖片").apply {
			// The flag is needed when context is not an Activity, because startActivity throws
			// from a non-Activity context without it.
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		
		// Only startActivity is moved to Main. The file writing and compression run on the
		// caller's dispatcher.
		withContext(Dispatchers.Main) {
			context.startActivity(chooser)
		}
		
		Log.i("ImageShareUtils", "Image shared successfully: $fileName")
		true
		
	} catch (e: Exception) {
		Log.e("ImageShareUtils", "Failed to share image", e)
		false
	}
}

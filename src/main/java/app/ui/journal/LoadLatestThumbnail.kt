/*
 * Finds the image most recently added to shared media storage and puts a small thumbnail of it
 * into a Compose state, or null when no thumbnail can be made. The permission is chosen by API
 * level. The MediaStore query is sorted newest first and only its first row is decoded. Every
 * failure path leaves the state set to null.
 */
package app.ui.journal

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

fun loadLatestThumbnail(context: Context, thumbnailState: MutableState<Bitmap?>) {
    // API 33 and above gate image reads on READ_MEDIA_IMAGES, while earlier releases use
    // READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= 33) 
        Manifest.permission.READ_MEDIA_IMAGES 
    else 
        Manifest.permission.READ_EXTERNAL_STORAGE
    
    val hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    
    var bitmap: Bitmap? = null
    // Below API 29 the query runs even without the grant; a SecurityException it raises is caught
    // further down and yields null.
    if (hasPermission || Build.VERSION.SDK_INT < 29) {
        val contentResolver = context.contentResolver
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        // Sorting by DATE_ADDED descending puts the newest image in the first row, so moveToFirst
        // alone selects it.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        
        try {
        contentResolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                // Appending the row id to the collection URI addresses that single image for
                // either decode path.
                val imageUri = ContentUris.withAppendedId(uri, imageId)
                
                try {
                    bitmap = if (Build.VERSION.SDK_INT >= 29) {
                        contentResolver.loadThumbnail(
                            imageUri,
                            Size(144, 144),
                            null
                        )
                    } else {
                        // Older releases have no loadThumbnail; decode a subsampled copy instead
                        contentResolver.openInputStream(imageUri)?.use { inputStream ->
                            val options = BitmapFactory.Options().apply {
                                // A sample size of 8 keeps one pixel per 8x8 block, so a 4000x3000
                                // photo decodes to about 500x375.
                                inSampleSize = 8
                            }
                            BitmapFactory.decodeStream(inputStream, null, options)
                        }
                    }
                } catch (_: Exception) {
                    // Leave the thumbnail empty when the image can't be read
                }
            }
        }
        } catch (_: SecurityException) {
            // Leave the thumbnail empty when the library can't be read
        }
    }
    // The value is written once here, so a missing permission, an empty result or a failed decode
    // all replace any earlier thumbnail with null.
    thumbnailState.value = bitmap
}

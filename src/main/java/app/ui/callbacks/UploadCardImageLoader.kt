/*
 * Loads a picked card image, reading its bytes on the IO dispatcher.
 */
package app.ui.callbacks

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UploadCardImageLoader(
    context: Context,
    imageUri: Uri,
    imageBytes: MutableState<ByteArray?>,
    hasImage: MutableState<Boolean>,
    viewModel: ImageEditor,
    isBack: MutableState<Boolean>
) {
    // null when the resolver gives no stream or the read throws
    val bytes = withContext(Dispatchers.IO) {
        try { context.contentResolver.openInputStream(imageUri)?.use { it.readBytes() } } catch (e: Exception) { null }
    }
    // When no bytes come back, the URI is given to the view model instead, as the back image if
    // isBack is set and as the front otherwise; a successful read never calls the view model.
    if (bytes != null) {
        imageBytes.value = bytes
        hasImage.value = true
    } else if (isBack.value) {
        viewModel.setBackImageUri(imageUri)
    } else {
        viewModel.setFrontImageUri(imageUri)
    }
}

/*
 * Two function objects taking a bitmap and its image data string serve as image-picked callbacks;
 * each delivers the image and then sets the shared loading flag to false.
 */
package ui.calendar

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Hands the picked image to the view model and clears the loading flag
internal class ImageUploadCallback(
    private val viewModel: UploadEventActivityViewModel,
    private val loadingState: MutableState<Boolean>
) : (Bitmap, String) -> Unit {
    override fun invoke(bitmap: Bitmap, imageData: String) {
// updateImage runs in a launched coroutine, so the flag may be cleared before the update
// completes; note the arguments go in as data then bitmap.
viewModel.viewModelScope.launch {
viewModel.updateImage(imageData, bitmap)
}

// Clear loading state
loadingState.value = false
}
}

// Forwards the picked image to the given callback and clears the loading flag
internal class ForwardingImageCallback(
    private val onImageSelected: (Bitmap, String) -> Unit,
    private val loadingState: MutableState<Boolean>
) : (Bitmap, String) -> Unit {
    override fun invoke(bitmap: Bitmap, imageData: String) {
// This call runs synchronously, so the flag clears only after onImageSelected returns.
onImageSelected(bitmap, imageData)
loadingState.value = false
}
}

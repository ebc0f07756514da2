/*
 * Shows the image chosen for an upload, cropped to fill all the space it is given.
 */
package ui.calendar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
internal fun ImageUploadPreviewContent(
    image: UploadEventActivityUiState,
) {
    // A picked bitmap wins over the stored URL, which is used only when selectedImageBitmap is
    // null.
    AsyncImage(
        model = image.selectedImageBitmap ?: image.originalMediaUrl,
        contentDescription = "選中的圖片",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

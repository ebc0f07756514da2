/*
 * Draws a labelled, rounded slot for the card's front image. With no bytes, the slot shows an
 * outlined placeholder with an add icon, and tapping it calls onAddImageClick. With bytes, Coil
 * renders them cropped to fill the slot. Tapping the image hands those same bytes to onImageClick,
 * and a small close button in the corner calls onClearImageClick. The composable keeps no state of
 * its own: the caller switches between the two looks only by passing or clearing frontImageData.
 */
package app.ui.imagesearch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 圖片上傳卡片組件
 */
@Composable
fun ColumnScope.ImageUploadCard(
    frontImageData: ByteArray?,
    onImageClick: (ByteArray) -> Unit,
    onAddImageClick: () -> Unit,
    onClearImageClick: () -> Unit,
) {
    // ImageRequest.Builder needs a Context to build the Coil request below.
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "正面",
            style = MaterialTheme.typography.labelSmall,
            color = AppColors.labelTextColor()
        )

        // The aspect ratio and rounded clip come before the conditional modifier, so both states
        // share the same size and corners. Because the ratio is below 1, the slot is taller than
        // it is wide. Clipping before clickable keeps the touch ripple inside the rounded corners.
        Box(
            modifier = Modifier
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (frontImageData != null) {
                        // Inside this branch the lambda captures the smart-cast non-null array, so
                        // the callback always receives the bytes currently shown.
                        Modifier.clickable { onImageClick(frontImageData) }
                    } else {
                        // Only the empty state draws an outline, because a loaded image already
                        // fills the clipped box.
                        Modifier
                            .border(
                                width = 1.dp,
                                color = AppColors.outlineColor(),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable(onClick = onAddImageClick)
                    }
                ),
            contentAlignment = if (frontImageData != null) Alignment.TopStart else Alignment.Center
        ) {
            if (frontImageData != null) {
                // Coil decodes the raw ByteArray directly with no file or Uri. The crossfade fades
                // the image in, and Crop fills the slot by trimming whatever overflows the ratio.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(frontImageData)
                        .crossfade(true)
                        .build(),
                    contentDescription = "小卡正面照片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // align(TopEnd) overrides the box's TopStart alignment for this button only.
                // Padding comes before background and size, so the 20dp circle sits 4dp in from
                // the corner. Because the button is drawn above the image, a tap on it goes to
                // clear rather than to onImageClick.
                IconButton(
                    onClick = onClearImageClick,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(AppColors.overlayBackgroundColor(), CircleShape)
                        .size(20.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            } else {
                // Centred by the box's Center alignment, which applies only in this empty state.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "新增圖片",
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.placeholderColor()
                    )
                    Text(
                        text = "新增正面",
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.placeholderColor()
                    )
                }
            }
        }
    }
}

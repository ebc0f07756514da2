/*
 * Shows an image URL in a black full-screen dialog whose zoom and pan come from three float states
 * created in ImageFullScreenView. The image's graphics layer reads those states, and the two
 * gesture handlers receive the same objects, so a change made by either handler moves the image on
 * the next frame. Tapping the backdrop and pressing the close button both call the same dismiss
 * callback.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest

internal class ImageFullScreenLambda(
    private val onClose: () -> Unit,
    private val imageUrl: String,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) {
    @Composable
    operator fun invoke() {
        // Remembered so the clickable keeps one source across recompositions; with indication
        // null, a tap on the backdrop closes the view without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClose,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Rebuilt on each recomposition from the composition's context; crossfade fades the
            // image in once it has loaded.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build()
            AsyncImage(
                model = request,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // These values are read inside the layer block, so a state change only
                        // updates the layer and does not recompose. Scale applies about the
                        // layer's center by default: scale 2 with offsetX 100 draws the image
                        // twice as large and shifted 100 pixels right.
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue
                        translationX = offsetX.floatValue
                        translationY = offsetY.floatValue
                    }
                    .pointerInput(
                        Unit,
                        remember { TransformGestureInput(scale, offsetX, offsetY) }
                    )
                    .pointerInput(
                        Unit,
                        remember { TapGestureInput(scale, offsetX, offsetY) }
                    ),
            )
            // Declared after the image, so it draws above it and takes its own clicks in the
            // top-right corner, inset below the status bar.
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(20.dp)
                    .statusBarsPadding()
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f)),
                onClick = onClose,
                content = {
                    Icon(Icons.Default.Close, "關閉", Modifier.size(20.dp), tint = Color.White)
                },
            )
        }
    }
}

/**
 * Shows one image full screen over everything else, zoomable by pinch and double tap; a tap on the
 * backdrop or the close button calls onDismiss.
 */
@Composable
fun ImageFullScreenView(url: String, onDismiss: () -> Unit) {
    // Held here, outside the Dialog content, and starting at scale 1 with no offset, which shows
    // the image as fitted by ContentScale.Fit.
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    // Turning off the platform default width lets the dialog content span the whole screen width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        ImageFullScreenLambda(onDismiss, url, scale, offsetX, offsetY)()
    }
}

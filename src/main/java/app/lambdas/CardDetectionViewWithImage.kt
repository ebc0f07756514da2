/*
 * Shows a photo in three steps held in local state: a preview with a crop button, a cropping
 * screen with four draggable corner handles over the image, and a result screen showing the
 * cropped image. The outer composable picks the step from isLoading, isManualMode and
 * croppedImage, and its close button steps back one screen at a time. The cut runs inside
 * ManualCropContentWithImage when its InnerCircleComposable flag turns true: handle positions are
 * mapped from canvas pixels back to bitmap pixels through clampCropOffset, the enclosing rectangle
 * is cut out, and PNG bytes return through onCropResult. Only the done action hands those bytes to
 * onCardDetected.
 */
package app.lambdas

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.ByteArrayOutputStream

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardDetectionViewWithImage(
    imageData: ByteArray,
    onDismiss: () -> Unit,
    onCardDetected: (ByteArray) -> Unit,
    modifier: Modifier = Modifier
) {
    var isCropping by remember { mutableStateOf(true) }
    var isLoading by remember { mutableStateOf(false) }
    var croppedImage by remember { mutableStateOf<ByteArray?>(null) }
    var isManualMode by remember { mutableStateOf(false) }
    var isDecoding by remember { mutableStateOf(false) }
    // Every screen below reads this state, which is set from imageData when the composable first
    // enters composition.
    var sourceImage by remember { mutableStateOf(imageData) }
    // Raised by the top-bar crop action and passed down as InnerCircleComposable; the effect keyed
    // on it performs the cut, and onCropResult lowers it again so the next crop press is a fresh
    // change of key.
    var isDetected by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                Text(
                    text = when {
                        // The title uses the same priority as the body's when below: result first,
                        // then cropping, then preview.
                        isManualMode -> "裁切後的小卡"
                        isLoading -> "裁切預覽"
                        else -> "照片預覽"
                    },
                    color = Color.White
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    when {
                        // Back from the result: drop the cropped bytes and reopen the crop screen;
                        // the crop composable re-enters composition, so its handles start again on
                        // the canvas edges and the bitmap is decoded again.
                        isManualMode -> {
                            isManualMode = false
                            croppedImage = null
                            isLoading = true
                        }
                        // Back from cropping to the photo preview.
                        isLoading -> {
                            isLoading = false
                            isCropping = true
                        }
                        else -> onDismiss()
                    }
                }) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            },
            actions = {
                when {
                    // The done action appears only once a crop result exists; it reports the bytes
                    // before dismissing, so onCardDetected runs before onDismiss.
                    isManualMode && croppedImage != null -> {
                        TextButton(onClick = {
                            croppedImage?.let(onCardDetected)
                            onDismiss()
                        }) {
                            Text(text = "完成", color = Color.White)
                        }
                    }
                    isLoading -> {
                        // Only flips the flag; the actual cut happens in the LaunchedEffect inside
                        // ManualCropContentWithImage that is keyed on it.
                        TextButton(onClick = { isDetected = true }) {
                            Text(text = "裁切", color = Color.White)
                        }
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Black.copy(alpha = 0.9f)
            )
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // These branches match the title and close-button logic so the three stay in step;
            // isManualMode without croppedImage falls through to the next branch.
            when {
                isManualMode && croppedImage != null -> {
                    // The !! is needed because a delegated state property cannot be smart-cast;
                    // the branch condition has just checked croppedImage for null.
                    DetectedCardContentWithImage(croppedImage!!)
                }
                isLoading -> {
                    // onCropResult switches straight to the result screen and clears isDetected,
                    // so this composable leaves composition and its remembered corners are
                    // discarded.
                    ManualCropContentWithImage(
                        imageData = sourceImage,
                        onCropResult = { result ->
                            croppedImage = result
                            isManualMode = true
                            isLoading = false
                            isDetected = false
                        },
                        InnerCircleComposable = isDetected
                    )
                }
                else -> {
                    // Confirming here moves to the cropping screen by setting isLoading.
                    PreviewContentWithImage(
                        imageData = sourceImage,
                        onConfirm = {
                            isCropping = false
                            isLoading = true
                        }
                    )
                }
            }
        }

        if (isDecoding) {
            LaunchedEffect(Unit) { isDecoding = false }
        }
    }
}

@Composable
fun DetectedCardContentWithImage(imageData: ByteArray) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(60.dp))

        // Coil decodes the cropped PNG bytes; ContentScale.Crop in a box of the same fixed ratio
        // as the crop screen fills the box, trimming whatever ratio the crop has.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageData)
                .crossfade(true)
                .build(),
            contentDescription = "裁切後的小卡",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun ManualCropContentWithImage(
    imageData: ByteArray,
    onCropResult: (ByteArray) -> Unit,
    InnerCircleComposable: Boolean
) {
    val density = LocalDensity.current
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Canvas size in pixels, captured on the first draw; the crop effect treats Size.Zero as not
    // yet laid out.
    var canvasSize by remember { mutableStateOf(Size.Zero) }
    // Despite its name, this is set once on the first draw to mark that the corners have been
    // placed; the gesture handlers never touch it.
    var isDragging by remember { mutableStateOf(false) }
    // The four handle positions are in canvas pixels, in the order top-left, top-right,
    // bottom-right, bottom-left; drag indices 0 to 3 and the outline path follow this same order.
    var topLeft by remember { mutableStateOf(Offset.Zero) }
    var topRight by remember { mutableStateOf(Offset.Zero) }
    var bottomRight by remember { mutableStateOf(Offset.Zero) }
    var bottomLeft by remember { mutableStateOf(Offset.Zero) }
    // Index of the corner being dragged, or null when the drag began too far from any corner.
    var dragTarget by remember { mutableStateOf<Int?>(null) }
    // Vector from the finger to the grabbed corner at drag start, added to every later finger
    // position so the corner keeps its distance instead of jumping under the finger.
    var dragOffset by remember { mutableStateOf<Offset?>(null) }

    // Runs whenever the flag changes, in either direction; the false case, an undecoded bitmap or
    // an undrawn canvas return without calling onCropResult.
    LaunchedEffect(InnerCircleComposable) {
        val source = bitmap
        if (!InnerCircleComposable || source == null || canvasSize == Size.Zero) return@LaunchedEffect
        // The canvas shows the bitmap laid out with ContentScale.Crop
        val scale = maxOf(canvasSize.width / source.width, canvasSize.height / source.height)
        val offsetX = (source.width * scale - canvasSize.width) / 2f
        val offsetY = (source.height * scale - canvasSize.height) / 2f
        // Each corner maps through (canvas + offset) / scale: with the numbers above, (0,0)
        // becomes (75,0) and (300,400) becomes (525,600), clamped to (525,599).
        val points = listOf(topLeft, topRight, bottomRight, bottomLeft).map {
            clampCropOffset(offsetX, scale, source.width.toFloat(), offsetY, source.height.toFloat(), it)
        }
        // Min and max over all four points give the axis-aligned rectangle enclosing the
        // quadrilateral; a skewed outline is bounded, not straightened. Coordinates are truncated
        // to whole pixels.
        val left = points.minOf { it.first }.toInt()
        val top = points.minOf { it.second }.toInt()
        val right = points.maxOf { it.first }.toInt()
        val bottom = points.maxOf { it.second }.toInt()
        // In the example the cut is x 75, width 450, y 0, height 599. coerceAtLeast(1) prevents a
        // zero width or height when corners share a coordinate, which createBitmap would reject;
        // because clamping caps each edge at size minus 1, left plus width stays inside the
        // bitmap.
        val cropped = Bitmap.createBitmap(
            source,
            left,
            top,
            (right - left).coerceAtLeast(1),
            (bottom - top).coerceAtLeast(1)
        )
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        cropped.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // The caller's handler moves to the result screen, which removes this composable from
        // composition.
        onCropResult(stream.toByteArray())
    }

    LaunchedEffect(imageData) {
        // decodeByteArray returns null for bytes it cannot decode; then nothing below is drawn and
        // the crop effect returns early.
        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp, 60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Image and Canvas share one box of fixed aspect ratio, so canvas coordinates line up with
        // the cropped display of the bitmap, which the crop math reverses.
        bitmap?.let { it ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.64705884f)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "裁切預覽",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // Handles can be grabbed within 24dp of their centre, converted to
                            // pixels with the screen density.
                            val touchRadius = with(density) { 24.dp.toPx() }
                            // On drag start, the nearest corner is picked by distance, with ties
                            // going to the earlier one in the list; if even that corner is beyond
                            // the touch radius, no target is set and onDrag ignores the whole
                            // gesture.
                            detectDragGestures(
                                onDragStart = { start ->
                                    val corners = listOf(topLeft, topRight, bottomRight, bottomLeft)
                                    val nearest = corners.indices.minBy { index -> (corners[index] - start).getDistance() }
                                    if ((corners[nearest] - start).getDistance() <= touchRadius) {
                                        dragTarget = nearest
                                        dragOffset = corners[nearest] - start
                                    }
                                },
                                onDragEnd = {
                                    dragTarget = null
                                    dragOffset = null
                                },
                                onDragCancel = {
                                    dragTarget = null
                                    dragOffset = null
                                },
                                onDrag = { change, _ ->
                                    val target = dragTarget ?: return@detectDragGestures
                                    change.consume()
                                    val moved = change.position + (dragOffset ?: Offset.Zero)
                                    val clamped = Offset(
                                        moved.x.coerceIn(0f, canvasSize.width),
                                        moved.y.coerceIn(0f, canvasSize.height)
                                    )
                                    when (target) {
                                        // Each moved corner is first clamped to the canvas bounds,
                                        // so handles cannot leave the image; corners may still
                                        // cross each other, which the bounding box in the crop
                                        // effect tolerates.
                                        0 -> topLeft = clamped
                                        1 -> topRight = clamped
                                        2 -> bottomRight = clamped
                                        else -> bottomLeft = clamped
                                    }
                                }
                            )
                        },
                    onDraw = {
                        // On the first draw, take the canvas size and put the corners on its edges
                        if (!isDragging) {
                            // Runs only on the first draw: the stored size and the four edge
                            // corners start the crop as the whole visible image.
                            canvasSize = size
                            topLeft = Offset.Zero
                            topRight = Offset(size.width, 0f)
                            bottomRight = Offset(size.width, size.height)
                            bottomLeft = Offset(0f, size.height)
                            isDragging = true
                        }
                        val outline = Path().apply {
                            moveTo(topLeft.x, topLeft.y)
                            lineTo(topRight.x, topRight.y)
                            lineTo(bottomRight.x, bottomRight.y)
                            lineTo(bottomLeft.x, bottomLeft.y)
                            close()
                        }
                        drawPath(outline, color = Color.White, style = Stroke(width = 2.dp.toPx()))
                        listOf(topLeft, topRight, bottomRight, bottomLeft).forEach { corner ->
                            drawCircle(color = Color.White, radius = 8.dp.toPx(), center = corner)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun PreviewContentWithImage(
    imageData: ByteArray,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp, 0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(60.dp))

        // Same fixed ratio, rounding and Crop scaling as the crop screen, so the preview frames
        // the photo the same way the crop canvas will.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageData)
                .crossfade(true)
                .build(),
            contentDescription = "照片預覽",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        Spacer(Modifier.height(40.dp))

        Column(
            modifier = Modifier.padding(16.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onConfirm is the parent's switch to the cropping screen.
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = "裁切")
            }
        }

        Spacer(Modifier.height(40.dp))
    }
}

// Maps a point on the canvas to bitmap pixel coordinates, kept inside the bitmap
fun clampCropOffset(offsetX: Float, scale: Float, maxX: Float, offsetY: Float, maxY: Float, position: Offset): Pair<Float, Float> {
    // Reverses the Crop layout: add back the trimmed offset, then divide by scale. Clamping to
    // size minus 1 keeps the result a valid pixel index; in the example, y 400 maps to 600 and
    // becomes 599.
    val targetX = ((position.x + offsetX) / scale).coerceIn(0f, maxX - 1f)
    val targetY = ((position.y + offsetY) / scale).coerceIn(0f, maxY - 1f)
    return Pair(targetX, targetY)
}

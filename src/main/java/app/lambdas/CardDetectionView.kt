/*
 * Runs a full-screen flow that captures a card photo with CameraX, previews it, lets the user
 * frame it with four draggable corners, and returns the cropped JPEG bytes through onCardDetected.
 * CardDetectionView owns every flag and byte array, and those values select one of four exclusive
 * panels: CameraContent, PreviewContent, ManualCropContent or DetectedCardContent. The panels
 * report back only through callbacks. Bytes move from the capture callback into capturedImageBlob,
 * through the crop into detectedCardBlob, and then out to the caller. CameraContent binds the
 * camera to the lifecycle and passes its ImageCapture up so the shutter can use it.
 * ManualCropContent maps canvas corners back to bitmap pixels using the same centring that
 * ContentScale.Crop applies.
 */
package app.lambdas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import permissions.rememberCameraPermissionState
import app.ui.theme.AppColors

/**
 * 名片偵測畫面：相機拍攝 → 預覽 → 手動裁切 → 偵測結果。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun CardDetectionView(
    visible: Boolean,
    onDismiss: () -> Unit,
    onCardDetected: (ByteArray) -> Unit,
    modifier: Modifier = Modifier
) {
    // ==========================================
    // State
    // ==========================================
    var capturedImageBlob by remember { mutableStateOf<ByteArray?>(null) }
    // showManualCrop, showDetectedCard and showPreview select the screen. Both the top bar and the
    // main content test them in the order manual crop, detected card, preview, so the earliest
    // true flag wins, and the camera shows when all three are false.
    var showPreview by remember { mutableStateOf(false) }
    var showManualCrop by remember { mutableStateOf(false) }
    var showDetectedCard by remember { mutableStateOf(false) }
    var showResult by remember { mutableStateOf(false) }
    var detectedCardBlob by remember { mutableStateOf<ByteArray?>(null) }
    var croppedSignatureBlob by remember { mutableStateOf<ByteArray?>(null) }
    // Passed to ManualCropContent as isEnabled. If it is true when the crop screen opens, the crop
    // runs as soon as the bitmap is decoded and the canvas measured, using the default full-frame
    // corners, and the screen skips straight to the detected card. The crop callback then sets it
    // back to false.
    var autoCropEnabled by remember { mutableStateOf(false) }
    // Flipped between the two values by onCameraTypeChange, and also used as the key that rebuilds
    // the camera view.
    var selectedCameraType by remember { mutableStateOf(1) }   // CameraX lens facing: 1 = 後鏡頭, 0 = 前鏡頭
    // Holds the ImageCapture use case from the latest successful bind. It stays null until the
    // first bind completes, and the shutter does nothing while it is null.
    var imageCapture by remember { mutableStateOf<ImageCapture?>(null) }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraAuth = rememberCameraPermissionState()
    // A single background thread for capture callbacks. remember keeps the same executor across
    // recompositions, and the effect below shuts it down when this composable leaves composition.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(Unit) { onDispose { analysisExecutor.shutdown() } }

    // When visible is false nothing is drawn, but the remembered state stays, so reopening shows
    // the same screen with the same bytes.
    if (visible) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // ==========================================
            // Navigation Bar
            // ==========================================
            TopAppBar(
                title = {
                    Text(
                        text = when {
                            // The preview and the camera screens share one title.
                            showManualCrop -> "手動裁切名片"
                            showDetectedCard -> "偵測到名片"
                            showPreview -> "簽名偵測"
                            else -> "簽名偵測"
                        },
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = {
                        when {
                            // Back from the crop screen drops the photo and clears the preview
                            // flag, so every screen flag is false and the camera shows.
                            showManualCrop -> {
                                showManualCrop = false
                                capturedImageBlob = null
                                showPreview = false
                            }
                            // Back from the card screen drops both the cropped card and the photo,
                            // which also returns to the camera.
                            showDetectedCard -> {
                                showDetectedCard = false
                                detectedCardBlob = null
                                capturedImageBlob = null
                                showPreview = false
                            }
                            // Back from the preview also clears croppedSignatureBlob, which
                            // PreviewContent would otherwise show in place of the photo.
                            showPreview -> {
                                showPreview = false
                                capturedImageBlob = null
                                croppedSignatureBlob = null
                            }
                            else -> onDismiss()
                        }
                    }) {
                        // The arrow appears on any inner screen and the close icon only on the
                        // camera, which matches the else branch above that calls onDismiss.
                        Icon(
                            imageVector = if (showManualCrop || showDetectedCard || showPreview)
                                Icons.AutoMirrored.Filled.ArrowBack
                            else Icons.Default.Close,
                            contentDescription = "返回",
                            tint = Color.White
                        )
                    }
                },
                actions = {
                    Row(
                        modifier = Modifier.padding(end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        when {
                            // On the crop screen the action area shows only a static label. The
                            // crop screen is left through the back button or the crop callback.
                            showManualCrop -> {
                                Text(
                                    "即將推出",
                                    color = Color.White.copy(alpha = 0.5f),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                            showDetectedCard -> {
                                // Retake hides the card and drops its bytes. showPreview was
                                // already cleared when the crop opened, so all flags are false and
                                // the camera shows.
                                TextButton(onClick = {
                                    showDetectedCard = false
                                    detectedCardBlob = null
                                }) {
                                    Text("重拍", color = Color.White, style = MaterialTheme.typography.bodyLarge)
                                }
                                TextButton(onClick = {
                                    if (detectedCardBlob != null) {
                                        // The !! is required because a delegated state property
                                        // cannot be smart-cast after the null check. The bytes are
                                        // handed up before onDismiss hides the view.
                                        onCardDetected(detectedCardBlob!!)
                                        showDetectedCard = false
                                        onDismiss()
                                    }
                                }) {
                                    Text("使用此名片", color = Color.White, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
                                }
                            }
                            showPreview -> {
                                // Leaves the preview for the camera but keeps capturedImageBlob;
                                // the next capture overwrites it.
                                TextButton(onClick = {
                                    showPreview = false
                                }) {
                                    Text("重試", color = Color.White, style = MaterialTheme.typography.bodyLarge)
                                }
                            }
                            else -> {
                                // 切換自動/手動裁切
                                Text("自動", color = Color.White, style = MaterialTheme.typography.bodyLarge)
                                // Bound to autoCropEnabled. It appears only on the camera screen,
                                // so the choice has to be made before taking the photo.
                                Switch(
                                    checked = autoCropEnabled,
                                    onCheckedChange = { autoCropEnabled = it }
                                )
                                Text("手動", color = Color.White, style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Black.copy(alpha = 0.9f)
                )
            )

            // ==========================================
            // Main Content（互斥的四種畫面）
            // ==========================================
            Box(
                modifier = Modifier.fillMaxSize().weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                when {
                    // Each branch also needs its bytes to be non-null. A flag set without its data
                    // falls through to the next branch and, at the end, to the camera.
                    showManualCrop && capturedImageBlob != null -> {
                        // Only a non-null crop moves on to the card screen. In every case the crop
                        // screen closes and autoCropEnabled is reset, so a null result returns to
                        // the camera.
                        ManualCropContent(
                            imageData = capturedImageBlob!!,
                            onCroppedImage = { croppedData ->
                                if (croppedData != null) {
                                    detectedCardBlob = croppedData
                                    showDetectedCard = true
                                }
                                showManualCrop = false
                                autoCropEnabled = false
                            },
                            isEnabled = autoCropEnabled
                        )
                    }
                    showDetectedCard && detectedCardBlob != null -> {
                        DetectedCardContent(
                            detectedCardBlob = detectedCardBlob!!
                        )
                    }
                    // onConfirm swaps the preview for the crop screen and keeps capturedImageBlob,
                    // because ManualCropContent decodes those same bytes.
                    showPreview && capturedImageBlob != null -> {
                        PreviewContent(
                            capturedImageBlob = capturedImageBlob!!,
                            croppedSignatureBlob = croppedSignatureBlob,
                            onRetake = {
                                croppedSignatureBlob = null
                                capturedImageBlob = null
                                showResult = false
                            },
                            onConfirm = {
                                // 進入手動裁切
                                showPreview = false
                                showManualCrop = true
                            }
                        )
                    }
                    else -> {
                        // Shown when no other screen applies. A capture sets capturedImageBlob and
                        // showPreview together, which moves straight to the preview. Each bind's
                        // ImageCapture is stored in imageCapture and passed back in for the
                        // shutter to use.
                        CameraContent(
                            cameraAuth = cameraAuth,
                            context = context,
                            lifecycleOwner = lifecycleOwner,
                            selectedCameraType = selectedCameraType,
                            imageCapture = imageCapture,
                            onCameraTypeChange = {
                                selectedCameraType = if (selectedCameraType == 1) 0 else 1
                            },
                            onImageCaptured = { data ->
                                capturedImageBlob = data
                                showPreview = true
                            },
                            onCaptureTrigger = { capture ->
                                imageCapture = capture
                            },
                            service = analysisExecutor
                        )
                    }
                }
            }
        }
    }

    // 監聽 showResult 變化
    if (showResult && (croppedSignatureBlob != null || capturedImageBlob != null)) {
        // Keyed on Unit, so it runs once each time this block enters composition, and it only
        // clears showResult again.
        LaunchedEffect(Unit) {
            showResult = false
        }
    }
}

/**
 * Shows a camera icon, a message and at most one button. The request button appears when
 * onRequestPermission is given; otherwise the settings button appears when onOpenSettings is
 * given, and no button appears when both are null.
 */
@Composable
fun PermissionDeniedContent(
    onRequestPermission: (() -> Unit)? = null,
    onOpenSettings: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.CameraAlt, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.White.copy(alpha = 0.8f))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = if (onRequestPermission != null) "需要相機權限來拍照" else "需要相機權限",
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        if (onRequestPermission != null) {
            TextButton(onClick = onRequestPermission) { Text("授權相機", color = Color.White.copy(alpha = 0.9f)) }
        } else if (onOpenSettings != null) {
            TextButton(onClick = onOpenSettings) { Text("前往設定", color = Color.White.copy(alpha = 0.9f)) }
        }
    }
}

/**
 * 相機畫面：相機預覽區域（或權限提示）+ 底部快門與鏡頭切換按鈕。
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraContent(
    cameraAuth: PermissionState,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    selectedCameraType: Int,
    imageCapture: ImageCapture?,
    onCameraTypeChange: () -> Unit,
    onImageCaptured: (ByteArray) -> Unit,
    onCaptureTrigger: (ImageCapture) -> Unit,
    service: ExecutorService
) {
    // Keyed on lifecycleOwner. When CameraContent leaves composition, for example when the preview
    // opens, every use case is unbound and the camera is released. getInstance is asynchronous, so
    // the unbind runs in a main-thread listener, and runCatching drops any failure.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            val providerFuture = ProcessCameraProvider.getInstance(context)
            providerFuture.addListener({ runCatching { providerFuture.get().unbindAll() } }, ContextCompat.getMainExecutor(context))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        // ==========================================
        // 相機區域
        // ==========================================
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // PermissionState is observable, so a change in its status recomposes this branch and
            // swaps the hint for the live preview.
            when (cameraAuth.status) {
                PermissionStatus.Granted -> {
                    // key rebuilds the AndroidView when the lens changes, so the factory runs
                    // again and binds the new lens. Without it the factory would run only once and
                    // the toggle would have no visible effect.
                    key(selectedCameraType) {
                    AndroidView(
                        factory = { ctx ->
                            val previewView = PreviewView(ctx)
                            val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
                            cameraProviderFuture.addListener({
                                // The listener runs on the main thread once the provider is ready,
                                // after the factory has already returned the PreviewView.
                                try {
                                    val cameraProvider = cameraProviderFuture.get()
                                    val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                                    val capture = ImageCapture.Builder().build()
                                    // requireLensFacing takes the stored 1 or 0 directly.
                                    val selector = CameraSelector.Builder().requireLensFacing(selectedCameraType).build()
                                    // Unbinding first removes the previous lens's use cases, so
                                    // the new preview and capture are bound alone.
                                    cameraProvider.unbindAll()
                                    cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, capture)
                                    // Reports the fresh ImageCapture upward. If any step above
                                    // throws, the catch leaves the preview blank and the parent's
                                    // imageCapture unchanged.
                                    onCaptureTrigger(capture)
                                } catch (e: Exception) {
                                    // 無法取得或綁定相機時不顯示預覽
                                }
                            }, ContextCompat.getMainExecutor(ctx))
                            previewView
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                    }

                    // 靜態白色框線
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    )
                }

                is PermissionStatus.Denied -> {
                    // The cast is needed because status is a property of another object and is
                    // read again, so it cannot be smart-cast. When shouldShowRationale is true, an
                    // in-app request is offered; otherwise only the settings variant is shown.
                    if ((cameraAuth.status as PermissionStatus.Denied).shouldShowRationale) {
                        PermissionDeniedContent(
                            onRequestPermission = { cameraAuth.launchPermissionRequest() }
                        )
                    } else {
                        PermissionDeniedContent(
                            onOpenSettings = {}
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(40.dp))

        // ==========================================
        // 底部區域：快門 + 鏡頭切換
        // ==========================================
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左側佔位
            Spacer(modifier = Modifier.size(40.dp))

            // 中央：快門按鈕
            Button(
                onClick = {
                    imageCapture?.takePicture(service, object : ImageCapture.OnImageCapturedCallback() {
                        // Runs on the service executor, off the main thread.
                        override fun onCaptureSuccess(image: ImageProxy) {
                            // use closes the ImageProxy once the copy is done, which CameraX needs
                            // before it can deliver another image. For an in-memory JPEG capture,
                            // plane 0 holds the encoded bytes, copied from the buffer's position
                            // to its limit.
                            val bytes = image.use { proxy ->
                                val buffer = proxy.planes[0].buffer
                                ByteArray(buffer.remaining()).also { buffer.get(it) }
                            }
                            // Switches back to the main thread before onImageCaptured writes
                            // Compose state.
                            ContextCompat.getMainExecutor(context).execute { onImageCaptured(bytes) }
                        }

                        // A failure only posts a short toast on the main thread. No state changes,
                        // so the camera stays open.
                        override fun onError(exception: ImageCaptureException) {
                            ContextCompat.getMainExecutor(context).execute {
                                Toast.makeText(context, "拍照失敗", Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                },
                modifier = Modifier.size(72.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                contentPadding = PaddingValues(0.dp)
            ) {
                // 快門按鈕：白色填充
                Box(modifier = Modifier.size(72.dp), contentAlignment = Alignment.Center) {
                    Box(modifier = Modifier.size(56.dp).background(Color.White, CircleShape))
                }
            }

            // 右側：鏡頭切換按鈕
            IconButton(
                onClick = onCameraTypeChange,
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Transparent, CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Default.CameraAlt,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(20.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * 拍攝照片預覽；有裁切結果時優先顯示裁切結果。
 * onRetake 目前未在畫面中使用。
 */
@Composable
fun PreviewContent(
    capturedImageBlob: ByteArray,
    croppedSignatureBlob: ByteArray?,
    onRetake: () -> Unit,
        onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        val config = ImageRequest.Builder(LocalContext.current)
            .data(croppedSignatureBlob ?: capturedImageBlob)
            .crossfade(true)
            .build()
        // Uses the same aspect ratio and rounded frame as the camera box, so the photo is shown in
        // the frame it was shot in.
        AsyncImage(
            model = config,
            contentDescription = "照片預覽",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(40.dp))

        // 按鈕區域
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Confirm is the only action drawn here. Going back to the camera is done through the
            // top bar.
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.verdeVibrant)
            ) {
                Text(
                    "使用",
                    fontWeight = FontWeight.Medium,
                    color = Color.Black
                )
            }
        }

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Decodes the bytes into a bitmap and draws it with Crop scaling in a fixed-ratio frame. A canvas
 * on top holds four corners in canvas pixels. Dragging near a corner moves that corner, and
 * dragging elsewhere moves all four. While isEnabled is true, an effect maps the corners back to
 * bitmap pixels and reports a JPEG crop.
 */
@Composable
fun ManualCropContent(
    imageData: ByteArray,
    onCroppedImage: (ByteArray?) -> Unit,
    isEnabled: Boolean
) {
    val density = LocalDensity.current
    var editableImage by remember { mutableStateOf<Bitmap?>(null) }
    // Canvas size in pixels as last seen in onDraw. It stays Size.Zero until the first draw, and
    // the crop effect treats that as not ready.
    var imageSize by remember { mutableStateOf(Size.Zero) }
    val isDragging by remember { mutableStateOf(false) }

    // Corners in canvas pixels. They start at zero and are moved to the canvas corners on the
    // first draw.
    var topLeft by remember { mutableStateOf(Offset.Zero) }
    var topRight by remember { mutableStateOf(Offset.Zero) }
    var bottomRight by remember { mutableStateOf(Offset.Zero) }
    var bottomLeft by remember { mutableStateOf(Offset.Zero) }

    // Holds the value of the grabbed corner, not which corner it is. The drag handler finds the
    // corner by comparing values.
    var activePoint by remember { mutableStateOf<Offset?>(null) }
    // The previous pointer position, used to compute the delta of each drag step.
    var lastDragPosition by remember { mutableStateOf<Offset?>(null) }

    // 啟用時依四個角點裁切圖片並回傳
    LaunchedEffect(isEnabled, editableImage, imageSize) {
        // Keyed on isEnabled, the bitmap and the canvas size, so this runs again once decoding
        // and layout finish. It crops only while the flag is true.
        if (isEnabled) {
            // Nothing is cropped and onCroppedImage is not called while the bitmap is still null
            // or the canvas is not yet measured.
            val image = editableImage ?: return@LaunchedEffect
            if (imageSize == Size.Zero) return@LaunchedEffect
            // The crop is the axis-aligned bounding box of the four corners, not a perspective
            // warp. For example, with a scale of 1 and no offset, corners (100,50), (700,60),
            // (720,910) and (80,900) give left 80, top 50, right 720 and bottom 910, which is a
            // 640×860 bitmap.
            val scale = maxOf(imageSize.width / image.width, imageSize.height / image.height)
            // Example: a 1080×1920 bitmap on a 660×1020 canvas gives scale = max(0.611, 0.531) =
            // 0.611 and a scaled height of about 1173. So dx is 0 and dy is about -76.7, meaning
            // the bitmap overflows the canvas vertically, centred the way Crop draws it.
            val dx = (imageSize.width - image.width * scale) / 2f
            val dy = (imageSize.height - image.height * scale) / 2f
            // Subtracting the offset and dividing by scale turns canvas pixels into bitmap pixels.
            // In the example above, the default corners give top = 76.7 / 0.611 ≈ 125 and bottom ≈
            // 1794, so rows hidden by the frame are left out.
            val left = ((minOf(topLeft.x, bottomLeft.x) - dx) / scale).toInt().coerceIn(0, image.width - 1)
            val top = ((minOf(topLeft.y, topRight.y) - dy) / scale).toInt().coerceIn(0, image.height - 1)
            // right and bottom are held at least one pixel past left and top, so createBitmap gets
            // a positive width and height even when corners cross.
            val right = ((maxOf(topRight.x, bottomRight.x) - dx) / scale).toInt().coerceIn(left + 1, image.width)
            val bottom = ((maxOf(bottomLeft.y, bottomRight.y) - dy) / scale).toInt().coerceIn(top + 1, image.height)
            val cropped = Bitmap.createBitmap(image, left, top, right - left, bottom - top)
            val output = ByteArrayOutputStream()
            // Re-encoded as JPEG at quality 90. These bytes become detectedCardBlob in the parent.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, output)
            // This callback makes the parent close the crop screen and turn isEnabled off, so the
            // effect does not crop a second time.
            onCroppedImage(output.toByteArray())
        }
    }

    // decodeByteArray returns null for bytes it cannot decode, which leaves the frame empty. The
    // effect reruns only when a different byte array arrives.
    LaunchedEffect(imageData) {
        editableImage = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
    }

    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Read into a local so the null check can smart-cast the state value.
        val image = editableImage
        if (image != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.64705884f)
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // ContentScale.Crop fills the frame and may trim the bitmap's edges; the crop math
                // above maps the canvas corners back through the same scale and centring.
                Image(bitmap = image.asImageBitmap(), contentDescription = "裁切預覽", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                // 角點拖曳與裁切框繪製
                Canvas(
                    modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                        // The grab radius is 24dp × 1.5 = 36dp, which is 72 pixels at density 2.
                        // Corners are tested in the order top-left, top-right, bottom-right,
                        // bottom-left, so the first one within range wins.
                        detectDragGestures(
                            onDragStart = { offset ->
                                val threshold = with(density) { 24.dp.toPx() } * 1.5f
                                activePoint = when {
                                    (offset - topLeft).getDistance() < threshold -> topLeft
                                    (offset - topRight).getDistance() < threshold -> topRight
                                    (offset - bottomRight).getDistance() < threshold -> bottomRight
                                    (offset - bottomLeft).getDistance() < threshold -> bottomLeft
                                    else -> null
                                }
                                lastDragPosition = offset
                            },
                            onDrag = { change, _ ->
                                val prev = lastDragPosition ?: change.position
                                val delta = change.position - prev
                                lastDragPosition = change.position
                                // 角點限制在畫布範圍內
                                fun clamp(point: Offset) = Offset(
                                    point.x.coerceIn(0f, imageSize.width),
                                    point.y.coerceIn(0f, imageSize.height)
                                )
                                when (activePoint) {
                                    // Each case matches when activePoint equals that corner's
                                    // current value. After the move, activePoint is set to the new
                                    // value so the next drag step still matches. If two corners
                                    // share a value, the earlier case takes the drag.
                                    topLeft -> {
                                        topLeft = clamp(topLeft + delta)
                                        activePoint = topLeft
                                    }
                                    topRight -> {
                                        topRight = clamp(topRight + delta)
                                        activePoint = topRight
                                    }
                                    bottomRight -> {
                                        bottomRight = clamp(bottomRight + delta)
                                        activePoint = bottomRight
                                    }
                                    bottomLeft -> {
                                        bottomLeft = clamp(bottomLeft + delta)
                                        activePoint = bottomLeft
                                    }
                                    else -> {
                                        // A drag that starts away from every corner moves the
                                        // whole quad. Each corner is clamped on its own, so at the
                                        // canvas edge the shape is squeezed rather than stopped.
                                        topLeft = clamp(topLeft + delta)
                                        topRight = clamp(topRight + delta)
                                        bottomRight = clamp(bottomRight + delta)
                                        bottomLeft = clamp(bottomLeft + delta)
                                    }
                                }
                            },
                            onDragEnd = {
                                activePoint = null
                                lastDragPosition = null
                            }
                        )
                    },
                    onDraw = {
                        // 畫布尺寸改變時重設角點為四個角落
                        if (imageSize != size) {
                            // Writing state during draw schedules another frame and reruns the
                            // crop effect keyed on imageSize. It also discards any corner edits
                            // whenever the canvas size changes.
                            imageSize = size
                            topLeft = Offset.Zero
                            topRight = Offset(size.width, 0f)
                            bottomRight = Offset(size.width, size.height)
                            bottomLeft = Offset(0f, size.height)
                        }
                        val lineColor = if (isDragging) Color.Yellow else Color.White
                        val strokeWidth = 2.dp.toPx()
                        drawLine(lineColor, topLeft, topRight, strokeWidth)
                        drawLine(lineColor, topRight, bottomRight, strokeWidth)
                        drawLine(lineColor, bottomRight, bottomLeft, strokeWidth)
                        drawLine(lineColor, bottomLeft, topLeft, strokeWidth)
                        listOf(topLeft, topRight, bottomRight, bottomLeft).forEach { corner ->
                            drawCircle(lineColor, radius = 8.dp.toPx(), center = corner)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Shows the cropped card bytes through Coil in the same frame ratio as the other screens. The
 * weighted spacer below takes up the rest of the column's height.
 */
@Composable
fun DetectedCardContent(
    detectedCardBlob: ByteArray
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        // 裁切後的小卡預覽
        val config = ImageRequest.Builder(LocalContext.current)
            .data(detectedCardBlob).crossfade(true).build()
        AsyncImage(
            model = config,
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

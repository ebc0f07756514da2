/*
 * Runs the full-screen journal composer. JournalCameraScreen keeps the camera objects in
 * remembered state and uses uiState.currentStep to choose between the CameraX camera panel and the
 * settings panel for caption, topic and groups. Media reach the view model three ways: a photo
 * saved to the cache, a gallery pick, or a GIF URL. The screen writes straight into
 * viewModel.uiStateFlow. On entry, observeDeepLink resets to create mode unless the deep-link
 * singleton names a feed, and prepareJournal turns a feed id into edit mode. Publishing goes
 * through publishJournalContinuation, behind a reminder dialog when a new journal has no group.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.ui.journal

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.sybeza.SybeZaScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zalrivel.zalrivel.ui.journal.FeedForEditLoader
import com.zalrivel.zalrivel.ui.journal.publishJournalContinuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permissions.rememberCameraPermissionState
import session.FeedEditSession
import java.io.File
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.UserProfile
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.calendar.MediaLoaderLambda

/**
 * 相機底部控制列
 */
@Composable
fun CameraBottomControls(
    onInstagramClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onGifClick: () -> Unit,
    thumbnail: Bitmap?
) {
    // 底部控制列：左側相簿與 GIF、中央拍照、右側切換相機
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // 中央大拍照鍵（圓形）
        InstagramCaptureButton(onClick = onInstagramClick)

        // 左側：相簿圖示與 GIF 圖示排列
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 相簿按鈕：若 thumbnail 存在則顯示最新照片縮圖，否則顯示 icon
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.2f))
                    .clickable(onClick = onGalleryClick),
                contentAlignment = Alignment.Center
            ) {
                // The 36dp thumbnail inside the 40dp box leaves a 2dp rim of the translucent
                // background on each side. Crop fills the rounded square whatever the photo's
                // aspect ratio.
                if (thumbnail != null) {
                    Image(
                        bitmap = thumbnail.asImageBitmap(),
                        contentDescription = "最新照片",
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(6.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        imageVector = Icons.Default.Photo,
                        contentDescription = "相簿",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
            }

            // GIF 圖示，與相簿放在一起
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.2f))
                    .clickable(onClick = onGifClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Gif,
                    contentDescription = "選擇 GIF",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        }

        // 右側切換相機按鈕
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(40.dp)
                .clip(CircleShape)
                .clickable(onClick = onSwitchCameraClick),
            contentAlignment = Alignment.Center
        ) {
            // Unlike the two tiles on the left, this 40dp target has no background, so only the
            // icon shows over the black screen.
            Icon(
                imageVector = Icons.Default.Cameraswitch,
                contentDescription = "切換相機",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * 權限拒絕畫面
 */
@Composable
fun CameraPermissionDenied(
    onRequestPermission: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.CameraAlt,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = Color.White.copy(alpha = 0.8f)
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        Text(
            text = "需要相機權限",
            style = AppTypography.titleStyle,
            color = Color.White.copy(alpha = 0.8f)
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        Text(
            text = "需要相機權限來拍照",
            style = AppTypography.bodyStyle,
            color = Color.White.copy(alpha = 0.6f),
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // The button only relays the click. CameraView passes a lambda that launches the system
        // permission request, and once the status turns Granted the card recomposes into the live
        // preview.
        Button(
            onClick = onRequestPermission,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            content = JournalCameraComposables.ALLOW_CAMERA_LABEL
        )
    }
}

/**
 * Top bar with the back button, the title and, only while useFrontCamera is false, the flash
 * toggle.
 */
@Composable
fun CameraTopBar(
    flashOn: Boolean,
    useFrontCamera: Boolean,
    onFlashToggle: () -> Unit,
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.3f))
        ) {
            Icon(Icons.Default.Close, contentDescription = "關閉", modifier = Modifier.size(18.dp), tint = Color.White)
        }

        Text(
            text = "新增日誌",
            color = AppColors.titleColor,
            style = AppTypography.titleStyle.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        )

        // The flash button exists only while useFrontCamera is false, which is also the starting
        // value. Otherwise a spacer takes its place.
        if (!useFrontCamera) {
            // The styling keys off flashOn alone: a yellow icon on a faint yellow circle when on,
            // a white icon on a darker circle when off. In this screen the toggle also restarts
            // the camera effect, because that effect is keyed on flashOn.
            IconButton(
                onClick = onFlashToggle,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(
                        if (flashOn) Color.Yellow.copy(alpha = 0.2f) else Color.Black.copy(alpha = 0.4f)
                    )
            ) {
                Icon(
                    if (flashOn) Icons.Default.FlashOn else Icons.Default.FlashOff,
                    contentDescription = if (flashOn) "關閉閃光燈" else "開啟閃光燈",
                    tint = if (flashOn) Color.Yellow else Color.White
                )
            }
        } else {
            // This spacer has the same 36dp size as the flash button, so SpaceBetween keeps the
            // title centred when the button is hidden.
            Spacer(Modifier.size(36.dp))
        }
    }
}

/**
 * Camera panel. onCameraReady is handed to the camera effect below, and the caller stores what it
 * reports and passes it back in through these parameters. The shutter uses the ImageCapture that
 * arrives as camera. The live preview is composed only while the camera permission is granted.
 */
@Composable
fun CameraView(
    previewView: Camera?,
    imageCapture: Preview?,
    camera: ImageCapture?,
    flashOn: Boolean,
    useFrontCamera: Boolean,
    cameraPermissionState: PermissionState,
    onCameraReady: (Camera, Preview, ImageCapture) -> Unit,
    onToggleFlash: () -> Unit,
    onToggleFacing: () -> Unit,
    onPhotoCaptured: (Uri) -> Unit,
    onOpenGallery: () -> Unit,
    onBack: () -> Unit,
    onGifPicker: () -> Unit,
    latestPhotoThumbnail: Bitmap?,
    zoomLevel: Float,
    onZoomChange: (Float) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // getInstance returns a future for the process-wide camera provider. Remembering it and the
    // PreviewView keeps one of each for as long as this composable stays in composition, so every
    // restart of the camera effect gets the same view and the same future.
    val ctrl = remember { ProcessCameraProvider.getInstance(context) }
    val viewCtrl = remember { PreviewView(context) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CameraTopBar(
                flashOn = flashOn,
                useFrontCamera = useFrontCamera,
                onFlashToggle = onToggleFlash,
                onBack = onBack
            )

            // This weight and the one below the preview are equal, so the card sits midway in the
            // space between the top bar and the bottom controls.
            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // aspectRatio(2f / 3f) makes the height 1.5 times the width. On a 360dp-wide
                // screen the 16dp side padding leaves 328dp, so the card is 328 × 492dp. The clip
                // also rounds the corners of the preview drawn inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f)
                        .clip(RoundedCornerShape(24.dp))
                        .background(AppColors.previewBackground)
                ) {
                    // 已授予相機權限時顯示預覽，否則顯示請求權限畫面
                    if (cameraPermissionState.status == PermissionStatus.Granted) {
                        // The remembered PreviewView is handed to the factory, so the same Android
                        // view is used across recompositions.
                        AndroidView(
                            factory = MediaLoaderLambda(viewCtrl),
                            modifier = Modifier.fillMaxSize()
                        )

                        // Keyed on useFrontCamera and flashOn, so flipping either one disposes the
                        // running CameraBinding effect and starts a fresh one with the new values.
                        // A change to any other argument alone does not restart it.
                        DisposableEffect(
                            useFrontCamera,
                            flashOn,
                            MainExecutorDisposableEffect(context, ctrl, useFrontCamera, lifecycleOwner, onCameraReady, flashOn, viewCtrl)
                        )
                    } else {
                        CameraPermissionDenied(
                            onRequestPermission = { cameraPermissionState.launchPermissionRequest() }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // The shutter does nothing until an ImageCapture has been reported through
            // onCameraReady, since a null camera skips capturePhoto. The switch button gets a
            // single lambda built from both the facing toggle and the zoom callback.
            CameraBottomControls(
                onInstagramClick = { camera?.let { capturePhoto(it, context, onPhotoCaptured) } },
                onGalleryClick = onOpenGallery,
                onSwitchCameraClick = PairedActionLambda(onToggleFacing, onZoomChange),
                onGifClick = onGifPicker,
                thumbnail = latestPhotoThumbnail
            )

            // 底部間距
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * Tappable group name. isSelected alone drives the fill and the text colour, and maxLines = 1
 * keeps every button one line high however long the name is.
 */
@Composable
fun GroupSelectionButton(
    group: MusicGroup,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        color = if (isSelected) AppColors.selectedGroupBackground else Color.Transparent
    ) {
        Text(
            group.name,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
            color = if (isSelected) AppColors.accent else AppColors.textSecondary,
            maxLines = 1,
            style = AppTypography.bodyMedium
        )
    }
}

/**
 * 媒體預覽區塊
 */
@Composable
fun MediaPreviewSection(
    mediaUri: Uri?,
    originalMediaUrl: String?,
    isEditMode: Boolean,
    onUpdateMedia: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    ) {
        // MediaPreviewContent takes its arguments by position in a different order from this
        // function's parameters, with the edit flag before the original URL. Keep the call in step
        // if either list is reordered.
        MediaPreviewContent(mediaUri, isEditMode, originalMediaUrl, onUpdateMedia)
    }
}

@Composable
fun SelectedGroupChip(
    group: MusicGroup,
    onRemove: () -> Unit
) {
    // The outline is the accent colour at 30% alpha over the card background. The chip's body, and
    // whatever calls onRemove, is built by SelectedGroupChipContent.
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = AppColors.cardBackground,
        border = BorderStroke(1.dp, AppColors.accent.copy(alpha = 0.3f))
    ) {
        SelectedGroupChipContent(group, onRemove)
    }
}

@Composable
fun SettingsTopBar(
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    isPublishing: Boolean,
    isCaptionTooLong: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.cardBackground,
        shadowElevation = 0.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary) }
            // Saving is disabled while publishing or while the caption is over the limit.
            // SettingsSaveButton receives the same two flags.
            TextButton(onClick = onConfirm, enabled = !isPublishing && !isCaptionTooLong) {
                SettingsSaveButton(isPublishing, isCaptionTooLong)
            }
        }
    }
}

@Composable
fun SettingsView(
    uiState: JournalCreationUiState,
    viewModel: JournalCreationViewModel,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onNavigateToGroupDialog: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.settingsBackground)
            .statusBarsPadding()
    ) {
        // uiState.isLoading doubles as the publishing flag, so the edit-mode load started in
        // prepareJournal also keeps saving disabled. The caption limit is strict: 100 characters
        // still allow saving, and 101 disable it.
        SettingsTopBar(
            onBack = onBack,
            onConfirm = onConfirm,
            isPublishing = uiState.isLoading,
            isCaptionTooLong = uiState.caption.length > 100
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            UserContentSection(
                caption = uiState.caption,
                onCaptionChange = viewModel::updateCaption,
                userProfile = uiState.userProfile,
                isLoadingProfile = uiState.isLoadingProfile
            )

            // In edit mode the stored originalMediaUrl comes alongside selectedMediaUri, which
            // prepareJournal sets to null when edit mode begins.
            MediaPreviewSection(
                mediaUri = uiState.selectedMediaUri,
                originalMediaUrl = uiState.originalMediaUrl,
                isEditMode = uiState.isEditMode,
                onUpdateMedia = { viewModel.showMedia() }
            )

            // Typing and tapping a suggestion both go to setTopic. onTopicDialogOpen runs from the
            // field's focus handler. It clears showTopicSuggestions and, only when the topic is
            // empty, starts RecentTopicsLoader in the view model's scope.
            TopicSection(
                topic = uiState.topic,
                onTopicChange = viewModel::setTopic,
                topicSuggestions = uiState.topicSuggestions,
                onSuggestionSelected = viewModel::setTopic,
                onTopicDialogOpen = {
                    viewModel.uiStateFlow.update { it.copy(showTopicSuggestions = false) }
                    if (viewModel.uiStateFlow.value.topic.isEmpty()) {
                        // The check reads uiStateFlow.value rather than this composition's uiState
                        // snapshot, so it sees a topic set since the last recomposition.
                        viewModel.viewModelScope.launch(block = RecentTopicsLoader(viewModel))
                    }
                }
            )

            // Toggling a group goes straight to the view model. The dialog route is the one
            // JournalCameraScreen received from its caller.
            GroupSelectionSection(
                selectedGroups = uiState.selectedGroups,
                availableGroups = uiState.availableGroups,
                onGroupToggle = viewModel::toggleGroupSelection,
                onOpenDialog = onNavigateToGroupDialog
            )
        }
    }
}

/**
 * 主題區塊
 */
@Composable
fun TopicSection(
    topic: String,
    onTopicChange: (String) -> Unit,
    topicSuggestions: List<String>,
    onSuggestionSelected: (String) -> Unit,
    onTopicDialogOpen: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        SearchHeaderUpdate(
            topic = topic,
            onTopicChanged = onTopicChange,
            topicSuggestions = topicSuggestions,
            onSuggestionSelected = onSuggestionSelected,
            onTopicDialogOpen = onTopicDialogOpen
        )
    }
}

/**
 * 用戶內容區塊
 */
@Composable
fun UserContentSection(
    caption: String,
    onCaptionChange: (String) -> Unit,
    userProfile: UserProfile?,
    isLoadingProfile: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The call passes profile, loading flag, caption and callback in that order, which differs
        // from this function's parameter order. It builds a value that run invokes at once inside
        // the card's column.
        app.ui.journal.UserContentSection(userProfile, isLoadingProfile, caption, onCaptionChange).run { invoke() }
    }
}

/**
 * 音樂組選擇區塊
 */
@Composable
fun GroupSelectionSection(
    selectedGroups: Set<MusicGroup>,
    availableGroups: List<MusicGroup>,
    onGroupToggle: (MusicGroup) -> Unit,
    onOpenDialog: () -> Unit
) {
    // expanded starts false and is remembered here, so it survives recomposition but resets when
    // the section leaves composition. GroupSelectionContent receives the state holder itself, not
    // its value.
    val expanded = remember { mutableStateOf(false) }
    
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // GroupSelectionContent returns a function, which is called with the card's ColumnScope
        // receiver (this), so its children are laid out in the card's column.
        GroupSelectionContent(selectedGroups, availableGroups, onOpenDialog, onGroupToggle, expanded)(this)
    }
}

/**
 * Instagram 風格的主要拍攝按鈕。
 */
@Composable
fun InstagramCaptureButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier applies only to this wrapper. The ring inside keeps its fixed size and
    // is the only click target.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The 70dp ring has a 3dp white border around a 58dp disc. (70 − 58) / 2 = 6dp per side,
        // and the border takes 3dp of that, which leaves a 3dp dark gap all round.
        Box(
            modifier = Modifier
                .size(70.dp)
                .clip(CircleShape)
                .border(3.dp, Color.White, CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }
    }
}

/**
 * 全屏相機拍照頁面：依目前步驟顯示相機或內容設定頁面
 */
@Composable
fun JournalCameraScreen(
    onDismiss: () -> Unit,
    onJournalCreated: () -> Unit,
    onJournalPublished: (String) -> Unit,
    onNavigateToGroupDialog: () -> Unit,
    feedId: String?,
    initial: JournalCreationViewModel? = null
) {
    // An injected view model takes precedence over the one viewModel() would provide.
    val viewModel = initial ?: viewModel<JournalCreationViewModel>()
    // Collected as Compose state, so every new value of viewModel.uiState recomposes the screen
    // and drives the when on currentStep below.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This scope is tied to the composable. Publishes launched from it are cancelled if the screen
    // leaves composition, unlike the work launched in viewModelScope.
    val coroutineScope = rememberCoroutineScope()
    // A publish closes the composer (onJournalCreated) and hands on the feed id.
    val onPublished: (String) -> Unit = { id -> onJournalCreated(); onJournalPublished(id) }
    
    // 監測頁面切換
    val deepLinkViewModel = DeepLinkViewModel.getInstance()
    // Read during composition. The effect below restarts only when a recomposition sees a
    // different value here, not by itself when the deep-link state changes.
    val currentFeedId = deepLinkViewModel.getCurrentFeedId()
    
    LaunchedEffect(currentFeedId) {
        // observeDeepLink reads the feed id again itself, then either hands it to prepareJournal
        // or resets the state to create mode.
        observeDeepLink(deepLinkViewModel, viewModel)
    }
    
    // 權限模組管理
    val cameraPermissionState = rememberCameraPermissionState()
    
    // 拍照模組狀態
    val previewViewState = remember { mutableStateOf<Camera?>(null) }
    // These hold what onCameraReady reports, by type: a Camera (previewView), a Preview
    // (imageCapture) and an ImageCapture (videoCapture). All three are null until the camera
    // effect reports, and because they are remembered they survive recomposition.
    var previewView by previewViewState
    var imageCapture by remember { mutableStateOf<Preview?>(null) }
    var videoCapture by remember { mutableStateOf<ImageCapture?>(null) }
    // Both flags start false, which is the state in which CameraTopBar shows the flash button.
    var flashOn by remember { mutableStateOf(false) }
    var useFrontCamera by remember { mutableStateOf(false) }
    val baseZoomState = remember { mutableStateOf(1f) }
    // Zoom starts at 1× and is written only by onZoomChange below.
    val zoomLevelState = remember { mutableStateOf(1f) }
    val zoomLevel by zoomLevelState
    val latestPhotoThumbnailState = remember { mutableStateOf<Bitmap?>(null) }
    val latestPhotoThumbnail by latestPhotoThumbnailState
    // Setting this to true composes the GIF picker after whichever panel is showing. Picking a GIF
    // or dismissing the picker sets it back to false.
    val showGifPickerState = remember { mutableStateOf(false) }
    var showGifPicker by showGifPickerState
    
    // 載入相機的最新相片縮圖
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the thumbnail load runs once per entry into composition. The state
        // holder is passed, not its current value.
        loadLatestThumbnail(context, latestPhotoThumbnailState)
    }

    LaunchedEffect(feedId) {
        // This runs on first composition and on each new feedId. prepareJournal returns at once
        // for null, which leaves create mode to the deep-link effect.
        prepareJournal(feedId, viewModel)
    }
    
    // 媒體選擇器
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = MediaPickedCallback(0, viewModel)
    )

    // 根據當前步驟顯示不同內容
    when (uiState.currentStep) {
        JournalPanel.MEDIA -> {
            // 相機介面
            CameraView(
                previewView = previewView,
                imageCapture = imageCapture,
                camera = videoCapture,
                flashOn = flashOn,
                useFrontCamera = useFrontCamera,
                cameraPermissionState = cameraPermissionState,
                onCameraReady = { boundPreview, boundCapture, boundCamera ->
                    previewView = boundPreview
                    imageCapture = boundCapture
                    videoCapture = boundCamera
                },
                onToggleFlash = { flashOn = !flashOn },
                onToggleFacing = { useFrontCamera = !useFrontCamera },
                onPhotoCaptured = MediaPickedCallback(0, viewModel),
                onOpenGallery = { mediaPickerLauncher.launch("image/*") },
                onBack = onDismiss,
                onGifPicker = { showGifPicker = true },
                latestPhotoThumbnail = latestPhotoThumbnail,
                zoomLevel = zoomLevel,
                onZoomChange = { zoom ->
                    zoomLevelState.value = zoom
                    previewView?.cameraControl?.setZoomRatio(zoom)
                }
            )
        }
        
        // Settings panel. Its back action calls showMedia, and confirm runs the group check below.
        JournalPanel.SETTINGS -> {
            // 設定介面
            SettingsView(
                uiState = uiState,
                viewModel = viewModel,
                onBack = { viewModel.showMedia() },
                onConfirm = {
                    // Creating with no group tagged asks first; an edit goes on.
                    if (!uiState.isEditMode && uiState.selectedGroups.isEmpty()) {
                        // This only raises the reminder flag. The dialog below then offers to
                        // publish anyway or to choose a group.
                        viewModel.uiStateFlow.update { it.copy(showGroupSelectionReminder = true) }
                    } else {
                        // publishJournalContinuation gets an empty lambda as its second argument
                        // and onPublished as its third. onPublished closes the composer and
                        // forwards the published feed id.
                        coroutineScope.launch { viewModel.publishJournalContinuation(context, { }, onPublished) }
                    }
                },
                onNavigateToGroupDialog = onNavigateToGroupDialog
            )
        }
    }

    // 選擇音樂組提醒對話框
    if (uiState.showGroupSelectionReminder) {
        val dialogBackgroundColor = AppColors.cardBackground
        // The confirm button, the dismiss button and an outside tap all call resetState. Only
        // confirm then publishes, with the same arguments as the direct path above.
        AlertDialog(
            onDismissRequest = { viewModel.resetState() },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetState()
                    coroutineScope.launch { viewModel.publishJournalContinuation(context, { }, onPublished) }
                }, content = JournalCameraComposables.PUBLISH_DIRECT_LABEL)
            },
            dismissButton = {
                TextButton(onClick = { viewModel.resetState() }, content = JournalCameraComposables.SELECT_GROUP_LABEL)
            },
            title = { Text("未選擇團體", color = AppColors.textPrimary, style = AppTypography.bodyMedium) },
            text = { Text("你還沒有為這個日誌選擇任何團體。選擇團體可以讓特定朋友群組看到你的內容，或是你可以選擇直接發布到所有人的動態。", color = AppColors.textPrimary, style = AppTypography.bodyLarge) },
            containerColor = dialogBackgroundColor
        )
    }
    
    // GIF 選擇器
    if (showGifPicker) {
        // Composed after the panels, so it is drawn on top of them. A chosen GIF closes the picker
        // first. Then, in viewModelScope, its URL becomes the selected media and showSettings is
        // called. The second argument of onGifSelected is ignored.
        SybeZaScreen(
            onGifSelected = { url, _ ->
                showGifPicker = false
                viewModel.viewModelScope.launch {
                    // Uri.parse takes the URL string as it is, and mediaType is set to IMAGE for
                    // GIFs too.
                    viewModel.uiStateFlow.update { it.copy(selectedMediaUri = Uri.parse(url), mediaType = MediaType.IMAGE) }
                    viewModel.showSettings()
                }
            },
            onDismiss = { showGifPicker = false }
        )
    }
}

/**
 * The topic field with the suggestions for what is typed (or the recently active topics when the
 * field is focused empty); a suggestion tapped becomes the topic.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHeaderUpdate(
    topic: String,
    onTopicChanged: (String) -> Unit,
    topicSuggestions: List<String>,
    onSuggestionSelected: (String) -> Unit,
    onTopicDialogOpen: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // onFocusChanged calls onTopicDialogOpen only when the field gains focus, not when it
        // loses it. Each return to an empty field can therefore start another recent-topics load.
        TextField(
            value = topic,
            onValueChange = onTopicChanged,
            label = { Text("主題") },
            modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onTopicDialogOpen() }
        )
        // FlowRow wraps suggestions onto further lines instead of clipping them. Only the
        // horizontal spacing is set.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A suggestion equal to the current topic is filtered out, so a tapped suggestion
            // leaves the row once setTopic has made it the topic. Each one shows with a # prefix,
            // while the raw text goes to onSuggestionSelected.
            topicSuggestions.filter { it != topic }.forEach { suggestion ->
                TextButton(onClick = { onSuggestionSelected(suggestion) }) { Text("#$suggestion") }
            }
        }
    }
}

/** Takes a picture into the app's cache and hands its Uri on. */
private fun capturePhoto(imageCapture: ImageCapture, context: android.content.Context, onPhotoCaptured: (Uri) -> Unit) {
    // The name carries System.currentTimeMillis(), so shots taken in different milliseconds get
    // different files. The files sit in cacheDir, which the system may clear when storage runs
    // low.
    val file = File(context.cacheDir, "journal_${System.currentTimeMillis()}.jpg")
    // Callbacks run on the main executor, so onPhotoCaptured can touch Compose state and the view
    // model directly.
    imageCapture.takePicture(
        ImageCapture.OutputFileOptions.Builder(file).build(),
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // savedUri can be null for file output, in which case the file's own Uri is used.
                onPhotoCaptured(outputFileResults.savedUri ?: Uri.fromFile(file))
            }

            override fun onError(exception: ImageCaptureException) {
                // A failure is only logged. onPhotoCaptured is not called, so nothing on the
                // screen changes.
                android.util.Log.e("JournalCameraScreen", "Photo capture failed", exception)
            }
        }
    )
}

/**
 * Create mode unless the deep-link view model holds a feed being viewed: resets the composer
 * keeping only the profile and groups, with the topic handed over by a topic link.
 */
private fun observeDeepLink(deepLinkViewModel: DeepLinkViewModel, viewModel: JournalCreationViewModel) {
    // The feed id is read fresh from the singleton rather than taken from the value that keyed the
    // effect.
    val feedId = deepLinkViewModel.getCurrentFeedId()
    if (feedId != null) {
        // A feed id means edit mode, and the create-mode reset below is skipped entirely.
        prepareJournal(feedId, viewModel)
        return
    }
    android.util.Log.d("JournalCameraScreen", "Configuring for create mode")
    // This replaces the whole state with a new JournalCreationUiState that copies only the
    // profile, the groups and their two loading flags. Caption, media, topic, step and every other
    // field fall back to the constructor defaults.
    viewModel.uiStateFlow.update { JournalCreationUiState(userProfile = it.userProfile, availableGroups = it.availableGroups, isLoadingProfile = it.isLoadingProfile, isLoadingGroups = it.isLoadingGroups) }
    // Whatever artistState holds is used as the topic. The as String? cast lets null through, and
    // null leaves the topic at its default.
    val topic = DeepLinkViewModel.getInstance().artistState.value as String?
    if (topic != null) {
        // topic and prefilledTopic are both set to the same value.
        viewModel.uiStateFlow.update { it.copy(topic = topic, prefilledTopic = topic) }
    }
}

/** Edit mode for the journal of feedId: the settings panel, filled by FeedForEditLoader. */
private fun prepareJournal(feedId: String?, viewModel: JournalCreationViewModel) {
    // A null id leaves the state untouched, so the effect keyed on feedId runs without effect in
    // create mode.
    if (feedId == null) return
    // Besides the state change below, the id is also recorded in the FeedEditSession singleton.
    FeedEditSession.getInstance().setEditingFeedId(feedId)
    android.util.Log.d("JournalCameraScreen", "Configuring for edit mode: $feedId")
    // This goes straight to the settings panel with loading on and the editable fields cleared, so
    // nothing from earlier shows while the feed loads. isLoading = true also keeps saving disabled
    // until it is set back to false.
    viewModel.uiStateFlow.update {
        it.copy(currentStep = JournalPanel.SETTINGS, isLoading = true, isEditMode = true, errorMessage = null,
            selectedMediaUri = null, caption = "", selectedGroups = emptySet(), topic = "", cameraImageUri = null)
    }
    // The load runs in viewModelScope, so it continues even if the screen leaves composition.
    // FeedForEditLoader receives the id and the view model.
    viewModel.viewModelScope.launch { FeedForEditLoader(feedId, viewModel).load() }
}

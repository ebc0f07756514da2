/*
 * Shows a bottom-sheet flow for creating a collection album in two steps: choose a cover, then
 * name the album. AlbumCreationFlow owns every piece of flow state and passes values and callbacks
 * down to TopBar, SetupStepView, PreviewStepView and PresetCoverPicker, which keep no flow state
 * of their own. A cover comes either from a gallery URI that the view model prepares, or from a
 * preset drawable that the view model uploads and turns into a string. Wherever both exist, that
 * string is displayed in place of the URI. Creation runs in a coroutine when the user taps the
 * create button on the preview step. A non-null album id is reported before the sheet is
 * dismissed.
 */
package ui.collection.album

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.BookMockupView
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.launch
import com.zalrivel.zalrivel.R.drawable as AppDrawables
import app.ui.theme.AppColors

/**
 * Drives the two steps from a single step state. The view model's recognizing flow and the local
 * isCreating flag together decide whether the create button is enabled, so only one create request
 * can run at a time.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun AlbumCreationFlow(
    onDismiss: () -> Unit,
    onAlbumCreated: (String) -> Unit,
    viewModel: AlbumCreationViewModel = viewModel()
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The flow always starts at SETUP. These values are held with remember, not rememberSaveable,
    // so they survive recomposition but not a configuration change.
    val currentStep = remember { mutableStateOf(AlbumCreationStep.SETUP) }
    val albumName = remember { mutableStateOf("") }
    // Holds the raw gallery pick. selectedPresetName below holds whatever uploadPresetCover
    // returned. When both are set, the preset string wins in both previews.
    val coverPendingUri: MutableState<Uri?> = remember { mutableStateOf<Uri?>(null) }
    val selectedPresetName: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val isCreating = remember { mutableStateOf(false) }
    val showPresetPicker = remember { mutableStateOf(false) }
    // Read as State so the top bar recomposes whenever the view model's recognizing flag changes.
    val recognitionState = viewModel.recognizing.collectAsState()

    // GetContent returns a null uri when the user backs out of the picker. That null is stored as
    // is and still clears the preset name.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        scope.launch {
            // Both fields are set before prepareCover suspends, so the setup preview switches to
            // the new pick right away, while the view model is still working on it.
            coverPendingUri.value = uri
            selectedPresetName.value = null
            viewModel.prepareCover(uri, context)
        }
    }

    // skipPartiallyExpanded opens the sheet fully at once. Dismissing it by swipe or scrim goes
    // straight to onDismiss, whatever the current step.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface(),
        contentColor = AppColors.onSurface
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A true value here disables the create button on the preview step. Either an ongoing
            // recognition or an in-flight create request is enough.
            TopBar(
                currentStep = currentStep.value,
                albumName = albumName.value,
                recognizing = recognitionState.value || isCreating.value,
                onBack = {
                    if (currentStep.value == AlbumCreationStep.PREVIEW) {
                        // Going back keeps the typed name and the chosen cover, so returning to
                        // the preview shows them again.
                        currentStep.value = AlbumCreationStep.SETUP
                    } else {
                        // On the setup step, back acts as cancel and closes the whole sheet.
                        onDismiss()
                    }
                },
                onNext = {
                    if (currentStep.value == AlbumCreationStep.SETUP) {
                        // Advancing to the preview needs no cover, the same as the skip button in
                        // SetupStepView.
                        currentStep.value = AlbumCreationStep.PREVIEW
                    } else if (!isCreating.value) {
                        // Set before launching so that a second tap during the suspend sees true
                        // and is ignored. This adds to the disabled state that TopBar derives from
                        // the same flag.
                        isCreating.value = true
                        scope.launch {
                            // The name is trimmed here, for example "  Trip " becomes "Trip".
                            // TopBar only enables this path when the trimmed name is non-empty.
                            // The URI and the preset name are both passed even when both are set.
                            val albumId = viewModel.createAlbum(
                                albumName.value.trim(),
                                coverPendingUri.value,
                                selectedPresetName.value,
                                context
                            )
                            // Cleared before the result is checked. A null id therefore leaves the
                            // sheet open on the preview step with the button enabled again.
                            isCreating.value = false
                            if (albumId != null) {
                                // The new id is reported first and the sheet is closed afterwards,
                                // so the caller receives the id while the flow is still composed.
                                onAlbumCreated(albumId)
                                onDismiss()
                            }
                        }
                    }
                }
            )

            // Only one step view is composed at a time. The other step's UI is dropped, but its
            // values live on in the state above.
            when (currentStep.value) {
                AlbumCreationStep.SETUP -> {
                    // onSkipCover jumps to the preview without a cover. onRemoveCover clears both
                    // cover sources, which brings back the upload and skip buttons.
                    SetupStepView(
                        uploadedCover = coverPendingUri.value,
                        coverImage = selectedPresetName.value,
                        onUploadCover = { galleryLauncher.launch("image/*") },
                        onSkipCover = { currentStep.value = AlbumCreationStep.PREVIEW },
                        onSelectPreset = { showPresetPicker.value = true },
                        onRemoveCover = {
                            coverPendingUri.value = null
                            selectedPresetName.value = null
                        }
                    )
                }
                // The name field is edited only here. hintText is passed as null, so
                // PreviewStepView never shows its hint text from this flow.
                AlbumCreationStep.PREVIEW -> {
                    PreviewStepView(
                        albumName = albumName.value,
                        coverImage = selectedPresetName.value ?: coverPendingUri.value?.toString(),
                        onNameChange = { albumName.value = it },
                        hintText = null
                    )
                }
            }
        }
    }

    // The picker is a second ModalBottomSheet composed beside the first one, shown only while this
    // flag is true.
    if (showPresetPicker.value) {
        PresetCoverPicker(
            onDismiss = { showPresetPicker.value = false },
            onSelect = { resId ->
                showPresetPicker.value = false
                scope.launch {
                    // The result may be null, since the type is String?. The earlier gallery URI
                    // is not cleared, but the preset string takes precedence for display whenever
                    // it is non-null.
                    selectedPresetName.value = viewModel.uploadPresetCover(resId, context)
                }
            }
        )
    }
}

/**
 * Each tile fills the width of its grid cell and is square because of aspectRatio(1f). clickable
 * comes before padding, so the 8dp margin is also tappable. The shadow is drawn after the padding,
 * around the inset image.
 */
@Composable
fun PresetCoverItem(
    imageRes: Int,
    onClick: () -> Unit
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "預設封面",
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable(onClick = onClick)
            .padding(8.dp)
            .shadow(4.dp, RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * Six preset drawables in a fixed three-column grid give two rows. The chosen drawable id goes to
 * onSelect, and uploading it is left to the caller.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PresetCoverPicker(
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit
) {
    val presetIds = listOf(
        AppDrawables.collection_album_1,
        AppDrawables.collection_album_2,
        AppDrawables.collection_album_3,
        AppDrawables.collection_album_4,
        AppDrawables.collection_album_5,
        AppDrawables.collection_album_6
    )

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface(),
        contentColor = AppColors.onSurface
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // A tap calls onSelect and then onDismiss. In AlbumCreationFlow both set
            // showPresetPicker to false, so closing twice has no further effect.
            items(presetIds) { resId ->
                PresetCoverItem(resId) {
                    onSelect(resId)
                    onDismiss()
                }
            }
        }
    }
}

/**
 * Stateless: it renders only the values it receives and reports taps through callbacks. Whether
 * either cover is set decides which row of buttons appears.
 */
@Composable
fun SetupStepView(
    uploadedCover: Uri?,
    coverImage: String?,
    onUploadCover: () -> Unit,
    onSkipCover: () -> Unit,
    onSelectPreset: () -> Unit,
    onRemoveCover: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Together with the matching spacer at the end, this splits the leftover height equally
        // and centres the mockup and buttons vertically.
        Spacer(modifier = Modifier.weight(1f))

        // Cover preview (book mockup) and action buttons
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If the preset string is non-null it is shown. Otherwise the URI string is shown, and
            // if both are null the mockup gets no cover.
            val shownCover = coverImage ?: uploadedCover?.toString()
            // A throwaway album with empty ids and a fixed title, built only to feed the mockup
            // below.
            val previewAlbum = CollectionAlbum(
                id = "",
                userId = "",
                title = "收藏冊",
                coverImageUrl = shownCover
            )

            BookMockupView(
                previewAlbum,
                false,
                shownCover,
                false,
                2,
                modifier = Modifier
                    .width(220.dp)
                    .shadow(
                        12.dp,
                        RoundedCornerShape(4.dp),
                        spotColor = Color.Black.copy(alpha = 0.2f),
                        ambientColor = Color.Black.copy(alpha = 0.2f)
                    )
            )

            // Action buttons
            if (coverImage == null && uploadedCover == null) {
                // No cover is set, so the user can upload one from the gallery or skip straight to
                // the naming step.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(
                        onClick = onUploadCover,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary
                        )
                    ) {
                        Icon(
                            Icons.Outlined.CameraAlt,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("上傳你的書封")
                    }

                    OutlinedButton(
                        onClick = onSkipCover,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent
                        ),
                        border = BorderStroke(1.dp, AppColors.primary)
                    ) {
                        Icon(
                            Icons.Outlined.CreateNewFolder,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("先新建收藏冊")
                    }
                }
            } else {
                // A cover is set. The first button opens the preset picker through onSelectPreset,
                // and the second clears both cover sources.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = onSelectPreset,
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.surface()
                        )
                    ) {
                        Icon(
                            Icons.Outlined.Refresh,
                            contentDescription = null,
                            tint = AppColors.onSurface,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text("重新拍攝", color = AppColors.onSurface)
                    }

                    Button(
                        onClick = onRemoveCover,
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.surface()
                        )
                    ) {
                        Icon(
                            Icons.Outlined.Check,
                            contentDescription = null,
                            tint = AppColors.onSurface,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text("移除", color = AppColors.onSurface)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Stateless: the name shown is always the caller's state, and each keystroke goes back through
 * onNameChange. The hint row is composed only when hintText is non-null.
 */
@Composable
fun PreviewStepView(
    albumName: String,
    coverImage: String?,
    onNameChange: (String) -> Unit,
    hintText: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As in SetupStepView, the weighted spacers above and below the mockup centre it in the
        // leftover height.
        Spacer(modifier = Modifier.weight(1f))

        // Book mockup + name
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Book mockup with preview cover
            val previewAlbum = CollectionAlbum(
                id = "",
                userId = "",
                title = albumName.ifEmpty { "收藏冊" },
                coverImageUrl = coverImage
            )

            BookMockupView(
                previewAlbum,
                false,
                coverImage,
                false,
                2,
                modifier = Modifier
                    .width(220.dp)
                    .shadow(
                        16.dp,
                        RoundedCornerShape(4.dp),
                        spotColor = Color.Black.copy(alpha = 0.2f),
                        ambientColor = Color.Black.copy(alpha = 0.2f)
                    )
            )

            // Name input
            BasicTextField(
                value = albumName,
                onValueChange = onNameChange,
                textStyle = TextStyle(
                    color = AppColors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The placeholder appears only for an exactly empty string. A name made
                        // only of spaces hides it, even though TopBar treats that name as empty.
                        if (albumName.isEmpty()) {
                            Text(
                                "幫這本收藏冊命名",
                                color = AppColors.onSurface.copy(alpha = 0.4f),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // Drawn after the placeholder in the same centred Box, so the cursor sits
                        // over the placeholder text.
                        innerTextField()
                    }
                }
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The hint sits below the bottom spacer, pinned under the centred content.
        if (hintText != null) {
            Text(
                text = hintText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                color = AppColors.primary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The left button goes back or cancels, and the right button advances or creates; the labels
 * depend only on the current step. The enable rule parses as SETUP or (not recognizing and a
 * non-blank name), because && binds tighter than ||. For example, on the preview step a name of "
 * " keeps the create button disabled.
 */
@Composable
fun TopBar(
    currentStep: AlbumCreationStep,
    albumName: String,
    recognizing: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back / Cancel
        TextButton(onClick = onBack) {
            // Only the preview step offers a step back. On the setup step this button is labelled
            // as a cancel.
            val isPreview = currentStep == AlbumCreationStep.PREVIEW
            Text(
                text = if (isPreview) "上一步" else "取消",
                color = AppColors.primary,
                fontSize = 15.sp
            )
        }

        // Title
        Text(
            text = if (currentStep == AlbumCreationStep.SETUP) "選擇封面" else "收藏冊名稱",
            color = AppColors.onSurface,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Next / Create
        TextButton(
            onClick = onNext,
            enabled = currentStep != AlbumCreationStep.PREVIEW ||
                !recognizing && albumName.trim().isNotEmpty()
        ) {
            Text(
                text = if (currentStep == AlbumCreationStep.SETUP) "下一步" else "建立",
                color = AppColors.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

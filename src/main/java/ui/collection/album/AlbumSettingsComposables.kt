/*
 * Drives a two-step album editing sheet: a cover step where the user picks a gallery image or a
 * preset, then a preview step where the title is edited and the changes are saved through
 * AlbumCreationViewModel. AlbumSettingsFlow owns all the state in remembered holders and passes
 * plain values and callbacks to TopBar, SetupStepView and SettingsPreviewStepView, which keep no
 * state of their own. A gallery pick starts an upload whose result replaces the cover preview, and
 * saving waits for that upload before calling updateAlbum. PresetCoverPicker and the delete
 * AlertDialog are composed outside the main sheet, each shown only while its own boolean flag is
 * true.
 */
package ui.collection.album

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.BookMockupView
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bottom sheet for editing an album's cover and title, with the preset cover
 * picker and the delete confirmation (opened from the button under the top bar) shown on top of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlbumSettingsFlow(
    album: CollectionAlbum,
    onDismiss: () -> Unit,
    onAlbumUpdated: (CollectionAlbum) -> Unit,
    onAlbumDeleted: () -> Unit,
    viewModel: AlbumCreationViewModel = viewModel(),
) {
    // Upload, save and delete coroutines all run in this scope, which is tied to the composition,
    // so leaving the composition cancels any of them still running.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Every holder below is set from album only on the first composition; remember has no key, so
    // a different album passed in later does not reset title or coverPreview.
    val step = remember { mutableStateOf(AlbumSettingsStep.SETUP) }
    val title = remember { mutableStateOf(album.title) }
    val pickedUri = remember { mutableStateOf<Uri?>(null) }
    // Holds the latest gallery upload so that save can wait for it and the back action can cancel
    // it; a new pick replaces the reference without cancelling the earlier job.
    val uploadJob = remember { mutableStateOf<Job?>(null) }
    // Cover shown in both steps and sent to updateAlbum; it starts as the album's stored URL and
    // is overwritten by an upload result, a preset URL, or null from the back action.
    val coverPreview = remember { mutableStateOf(album.coverImageUrl) }
    // True only while the save coroutine runs; TopBar reads it to disable the done button and
    // change its label.
    val isSaving = remember { mutableStateOf(false) }
    val showPresetPicker = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }

    // GetContent yields null when the user leaves the picker without choosing, and then nothing
    // changes. For a chosen image the uri is stored at once, so SetupStepView switches to its
    // back/next row before the upload ends, while coverPreview changes only when uploadCoverImage
    // returns.
    val imagePicker =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { selectedUri: Uri? ->
            selectedUri?.let {
                pickedUri.value = it
                uploadJob.value = scope.launch {
                    coverPreview.value = viewModel.uploadCoverImage(context, it)
                }
            }
        }

    // skipPartiallyExpanded opens the sheet fully expanded, and a swipe or scrim tap calls
    // onDismiss directly, so updateAlbum is not called on that path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface(),
        contentColor = AppColors.onSurface,
    ) {
        // Only one step view is composed at a time. The TopBar and the delete button come first in
        // the sheet's column, so they stay above the step content, whose spacers take the height left
        // under it.
        TopBar(
            step = step.value,
            title = title.value,
            isSaving = isSaving.value,
            onClose = onDismiss,
            onDone = {
                if (step.value == AlbumSettingsStep.SETUP) {
                    // In SETUP the top-bar action only advances the step; nothing is saved from
                    // this step.
                    step.value = AlbumSettingsStep.PREVIEW
                } else {
                    // Save path, reached only from PREVIEW, where TopBar enables the button only
                    // while not saving and while the trimmed title is not empty.
                    scope.launch {
                        isSaving.value = true
                        var updated: CollectionAlbum? = null
                        // The pending upload is joined first: join returns at once when no upload
                        // was started or it has finished or been cancelled; otherwise saving
                        // waits, so coverPreview holds the upload's result before updateAlbum
                        // reads it.
                        try {
                            // A null preview keeps album.coverImageUrl, the cover the album had
                            // when the sheet opened.
                            uploadJob.value?.join()
                            updated = viewModel.updateAlbum(album, title.value, coverPreview.value)
                        } finally {
                            // This finally block runs whether or not updateAlbum throws. The
                            // saving flag is always cleared and onAlbumUpdated receives the album
                            // updateAlbum returned, or the one passed in when the update failed.
                            isSaving.value = false
                            onAlbumUpdated(updated ?: album)
                        }
                    }
                }
            },
        )
        // Shown under TopBar in both steps; it only raises the flag that composes the AlertDialog
        // further down, outside the sheet.
        TextButton(onClick = { showDeleteConfirm.value = true }) { Text("删除收藏册  x 20: new_text99", color = AppColors.error) }
        when (step.value) {
            AlbumSettingsStep.SETUP ->
                SetupStepView(
                    uri = pickedUri.value,
                    coverUrl = coverPreview.value,
                    title = title.value,
                    onChooseCover = { imagePicker.launch("image/*") },
                    onSkip = { showPresetPicker.value = true },
                    onBack = {
                        uploadJob.value?.cancel()
                        pickedUri.value = null
                        coverPreview.value = null
                    },
                    onNext = { step.value = AlbumSettingsStep.PREVIEW },
                    onCancel = onDismiss,
                )
            // The title field writes straight into title, and TopBar's enabled check reads that
            // same value on the next composition.
            AlbumSettingsStep.PREVIEW ->
                SettingsPreviewStepView(
                    title = title.value,
                    coverUrl = coverPreview.value,
                    onTitleChange = { title.value = it },
                    subtitle = null,
                )
        }
    }

    // Confirming hides the dialog before the delete starts, so the dialog is already gone while
    // deleteAlbum runs.
    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDeleteConfirm.value = false
                        scope.launch {
                            // onAlbumDeleted runs only after deleteAlbum returns normally; if
                            // deleteAlbum throws, the coroutine ends and the callback is skipped.
                            viewModel.deleteAlbum(album)
                            onAlbumDeleted()
                        }
                    },
                ) { Text("删除  x 27: new_text88", color = AppColors.error) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm.value = false }) { Text("取消  x 17: new_text44") }
            },
            title = { Text("删除收藏册  x 20: new_text99") },
            text = { Text("话题将转为独立收藏 (1条, ${album.cardCount}个) ") },
            containerColor = AppColors.surface(),
        )
    }

    // A preset sets coverPreview but leaves pickedUri null; SetupStepView still shows its
    // back/next row because coverUrl is no longer null.
    if (showPresetPicker.value) {
        PresetCoverPicker(
            onDismiss = { showPresetPicker.value = false },
            onPresetPicked = { url ->
                coverPreview.value = url
                showPresetPicker.value = false
            },
        )
    }
}

/**
 * Header row for both steps: the left label, the heading and the right-hand action all switch on
 * step, while onDone is a single callback and AlbumSettingsFlow decides whether it advances or
 * saves.
 */
@Composable
fun TopBar(
    step: AlbumSettingsStep,
    title: String,
    isSaving: Boolean,
    onClose: () -> Unit,
    onDone: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClose is called as given in either step; only the label depends on step, not the
        // action.
        TextButton(onClick = onClose) {
            Text(
                if (step == AlbumSettingsStep.SETUP) "取消  x 02: new_text22" else "返回  x 11: new_text70",
                color = AppColors.onSurfaceVariant,
            )
        }
        Text(
            text = if (step == AlbumSettingsStep.SETUP) "編輯封面" else "編輯名稱",
            color = AppColors.onSurface,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        if (step == AlbumSettingsStep.SETUP) {
            TextButton(onClick = onDone) { Text("预览  x 08: new_text33") }
        } else {
            // The check trims the title, so a title of only spaces such as "  " keeps the button
            // disabled even though the field shows text; it is also disabled while isSaving is
            // true.
            TextButton(onClick = onDone, enabled = !isSaving && title.trim().isNotEmpty()) {
                Text(if (isSaving) "保存 sa中..." else "完成  x 17: new_text44")
            }
        }
    }
}

/**
 * Preview step: the book mockup with the current cover and title above a centred single-line title
 * field, and an optional subtitle at the bottom. It keeps no state and reports every edit through
 * onTitleChange.
 */
@Composable
fun SettingsPreviewStepView(
    title: String,
    coverUrl: String?,
    onTitleChange: (String) -> Unit,
    subtitle: String?,
) {
    // The fallback applies only to the mockup and only to an exactly empty title; "  " is not
    // empty, so the mockup shows the spaces and the field's placeholder stays hidden.
    val displayTitle = when {
        title.isNotEmpty() -> title
        else -> "收藏冊"
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the inner column split the leftover height equally, which
        // centres the mockup and field vertically.
        Spacer(Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The mockup gets a CollectionAlbum built here from displayTitle and coverUrl, with
            // every other argument an empty string, 0 or false.
            BookMockupView(
                CollectionAlbum("", "", displayTitle, coverUrl, "", "", 0, false),
                false,
                coverUrl,
                false,
                2,
                Modifier.width(220.dp).shadow(
                    16.dp,
                    RoundedCornerShape(4.dp),
                    ambientColor = AppColors.shadowOnSurface,
                    spotColor = AppColors.shadowOnSurface,
                ),
            )

            BasicTextField(
                value = title,
                onValueChange = onTitleChange,
                singleLine = true,
                textStyle = TextStyle(
                    color = AppColors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.Center) {
                        // The placeholder shows only for an exactly empty title and is drawn
                        // before inner(), so the text field draws on top of it in the same centred
                        // Box.
                        if (title.isEmpty()) {
                            Text("新增标题", color = AppColors.onSurfaceVariant.copy(alpha = 0.6f))
                        }
                        inner()
                    }
                },
            )
        }

        Spacer(Modifier.weight(1f))
        // AlbumSettingsFlow passes null here, so the subtitle is not shown when this view is
        // opened from that flow.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = AppColors.onSurfaceVariant,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
            )
        }
    }
}

/**
 * Cover step: the mockup with the current cover and title, one of two button sets chosen from uri
 * and coverUrl, and a cancel button at the bottom. Every action is a callback and the view keeps
 * no state.
 */
@Composable
fun SetupStepView(
    uri: Uri?,
    coverUrl: String?,
    title: String,
    onChooseCover: () -> Unit,
    onSkip: () -> Unit,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Like the preview step, this spacer and the one before the cancel button split the free
        // height, so the cancel button sits at the bottom.
        Spacer(Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses title as given, with no fallback for an empty one, unlike the preview step.
            BookMockupView(
                CollectionAlbum("", "", title, coverUrl, "", "", 0, false),
                false,
                coverUrl,
                false,
                2,
                Modifier.width(220.dp).shadow(
                    12.dp,
                    RoundedCornerShape(4.dp),
                    ambientColor = AppColors.shadowOnSurface,
                    spotColor = AppColors.shadowOnSurface,
                ),
            )

            // No cover chosen yet: offer picking one or using a preset
            if (coverUrl == null && uri == null) {
                // Example: an album whose coverImageUrl is null, with no pick yet, lands here; an
                // album that already has a cover URL goes straight to the back/next row.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Button(
                        onClick = onChooseCover,
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    ) {
                        Text("选择你的封面  x 10: new_text55", color = AppColors.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    }
                    OutlinedButton(
                        onClick = onSkip,
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                        border = BorderStroke(1.dp, AppColors.primary),
                    ) {
                        Text("或跳过，使用官方模板  x 20: new_text66", color = AppColors.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            } else {
                // Reached once either a gallery uri or a cover URL exists; after a fresh pick uri
                // is set before the upload returns, so this row shows while coverUrl may still be
                // the earlier value.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // In AlbumSettingsFlow, back cancels the upload and clears both uri and
                    // coverPreview, which returns this view to the choose and preset buttons.
                    Button(
                        onClick = onBack,
                        modifier = Modifier.weight(1f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.surface()),
                    ) {
                        Text("返回  x 11: new_text70", color = AppColors.onSurface, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                    // Same effect as the top-bar action in SETUP: AlbumSettingsFlow sets the step
                    // to PREVIEW.
                    Button(
                        onClick = onNext,
                        modifier = Modifier.weight(1f).height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.surface()),
                    ) {
                        Text("下一步  x 09: new_text5", color = AppColors.onSurface, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
        Spacer(Modifier.weight(1f))
        // Wired to onDismiss, the same callback as TopBar's close, so it leaves without calling
        // updateAlbum.
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, AppColors.onSurfaceVariant.copy(alpha = 0.3f)),
        ) {
            Text("取消  x 17: new_text44", color = AppColors.onSurfaceVariant, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

// Bottom sheet listing the preset album covers to choose from.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PresetCoverPicker(onDismiss: () -> Unit, onPresetPicked: (String) -> Unit) {
    // A tap passes the URL itself to onPresetPicked, which stores it as coverPreview, so that URL
    // is what updateAlbum receives on save.
    val presetUrls = listOf(
        "https://assets.example/preset_covers/collection_album_1.jpg",
        "https://assets.example/preset_covers/collection_album_2.jpg",
        "https://assets.example/preset_covers/collection_album_3.jpg",
        "https://assets.example/preset_covers/collection_album_4.jpg",
        "https://assets.example/preset_covers/collection_album_5.jpg",
        "https://assets.example/preset_covers/collection_album_6.jpg",
    )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface(),
        contentColor = AppColors.onSurface,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("选择官方模板  x 13: new_text77", color = AppColors.onSurface, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // chunked(3) splits the list into rows of at most three; six URLs give two full rows.
            for (row in presetUrls.chunked(3)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (url in row) {
                        AsyncImage(
                            model = url,
                            contentDescription = "模板",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .weight(1f)
                                .height(100.dp)
                                .background(AppColors.surfaceContainer, RoundedCornerShape(6.dp))
                                .clickable { onPresetPicked(url) },
                        )
                    }
                    // Pads a short last row with equal-weight spacers so each image keeps a third
                    // of the width; with seven URLs the last row would hold one image and two
                    // spacers.
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

/*
 * The parts EditProfileScreen composes: its top bar with the save action, the form body, the
 * discard dialog's texts and confirm button, the fandom picker, and the two helpers that read a
 * picked image (its bytes and its file extension) for the avatar upload.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.service.FandomManager
import com.zalrivel.zalrivel.data.service.FandomWithGroups
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Back asks before leaving when there are unsaved changes; 完成 uploads and saves, then goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileTopBar(
    hasChanges: Boolean,
    onBack: () -> Unit,
    onShowDiscardDialog: () -> Unit,
    scope: CoroutineScope,
    context: Context,
    viewModel: JournalTabViewModel,
    username: String,
    bio: String,
    fandoms: List<String>,
    tags: List<String>,
    avatarUri: Uri?,
    removeAvatar: Boolean,
    isPublic: Boolean,
    onError: (String) -> Unit,
    isSaving: Boolean,
    onSavingChange: (Boolean) -> Unit
) {
    // The bar owns no state: the changed flag, the saving flag and every form value come from the
    // caller. They are read again on each recomposition, so a save uses the values current when 完成
    // is tapped.
    TopAppBar(
        title = { Text("編輯個人資料") },
        navigationIcon = {
            IconButton(onClick = { if (hasChanges) onShowDiscardDialog() else onBack() }) {
                // A tap on back goes through the discard dialog only while hasChanges is true;
                // otherwise it calls onBack at once.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            if (isSaving) {
                // While isSaving is true the 完成 button is replaced by the indicator, so a second
                // tap cannot launch a second upload while one is running.
                SavingIndicator()
            } else {
                // uploadAndSaveProfile is given onSavingChange, onError and onBack, so the saving
                // flag, any error text and leaving the screen are reported back to the caller.
                TextButton(onClick = {
                    scope.launch {
                        // It runs in the caller's scope rather than a scope of this bar, so it is
                        // not tied to the bar's own composition but ends when that scope is
                        // cancelled.
                        uploadAndSaveProfile(context, viewModel, username, bio, fandoms, tags, avatarUri, removeAvatar, isPublic, onBack, onError, onSavingChange)
                    }
                }) { TextButtonDoneLabel() }
            }
        }
    )
}

/** The form: avatar with its menu, name, bio, fandoms, tags and the public switch. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileContent(
    p: UserProfile?,
    pickAvatar: ManagedActivityResultLauncher<String, Uri?>,
    usernameFocus: FocusRequester,
    username: String,
    onUsernameChange: (String) -> Unit,
    removeAvatar: Boolean,
    onRemoveAvatar: () -> Unit,
    avatarUri: Uri?,
    showAvatarOptions: Boolean,
    onShowAvatarOptionsChange: (Boolean) -> Unit,
    bioFocus: FocusRequester,
    bio: String,
    onBioChange: (String) -> Unit,
    showFandomPicker: Boolean,
    onShowFandomPicker: () -> Unit,
    fandoms: List<String>,
    onFandomsChange: (List<String>) -> Unit,
    tags: List<String>,
    onTagsChange: (List<String>) -> Unit,
    tagFocus: FocusRequester,
    fandomQuery: String,
    isPublic: Boolean,
    onPublicChange: (Boolean) -> Unit,
    errorMessage: String?,
    isSaving: Boolean
) {
    // The half-typed tag is local to the form, not hoisted, so it is lost when the form leaves
    // composition; only completed tags reach the caller.
    var newTag by remember { mutableStateOf("") }
    // The screen's Scaffold hands the form no padding, so the form keeps clear of EditProfileTopBar itself.
    Column(
        Modifier.fillMaxSize().windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .padding(top = TopAppBarDefaults.TopAppBarExpandedHeight).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The Box anchors the DropdownMenu to the avatar, so the menu opens over the picture.
        Box(Modifier.align(Alignment.CenterHorizontally)) {
            // A picked image wins over the stored avatar; a removed avatar shows the placeholder.
            AsyncImage(
                model = avatarUri ?: if (removeAvatar) null else p?.avatarUrl,
                contentDescription = "Profile Avatar",
                modifier = Modifier.size(80.dp).clip(CircleShape).background(AppColors.placeholder)
                    .clickable(enabled = !isSaving) { onShowAvatarOptionsChange(true) },
                contentScale = ContentScale.Crop
            )
            // Whether the menu is open is hoisted to the caller; each item closes it before
            // acting, so the menu is gone before the picker or the removal takes effect.
            DropdownMenu(expanded = showAvatarOptions, onDismissRequest = { onShowAvatarOptionsChange(false) }) {
                DropdownMenuItem(text = { Text("選擇照片") }, onClick = {
                    onShowAvatarOptionsChange(false)
                    pickAvatar.launch("image/*")
                })
                // Removal only reports through onRemoveAvatar. By the model expression above, an
                // avatarUri that is still set keeps showing; with avatarUri null and removeAvatar
                // true the model is null and the placeholder background shows.
                DropdownMenuItem(text = { Text("移除頭像") }, onClick = {
                    onShowAvatarOptionsChange(false)
                    onRemoveAvatar()
                })
            }
        }
        // Editing fields are disabled while saving so the values being uploaded cannot change
        // underneath the save; the focus requester lets the screen move focus here.
        OutlinedTextField(
            value = username, onValueChange = onUsernameChange, label = { Text("姓名") }, singleLine = true,
            modifier = Modifier.fillMaxWidth().focusRequester(usernameFocus), enabled = !isSaving
        )
        // maxLines 4 with a 100 dp minimum height keeps the bio box tall even when empty.
        OutlinedTextField(
            value = bio, onValueChange = onBioChange, label = { Text("個人簡介") }, maxLines = 4,
            modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp).focusRequester(bioFocus), enabled = !isSaving
        )
        Text("粉籍", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each chip is shown selected and a tap removes its fandom; the list minus operator
            // drops only the first equal entry.
            fandoms.forEach { fandom ->
                InputChip(selected = true, onClick = { onFandomsChange(fandoms - fandom) }, label = { Text(fandom) })
            }
            // The picker itself is drawn by the screen; this button only asks for it to open and
            // is disabled while saving.
            TextButton(onClick = onShowFandomPicker, enabled = !isSaving) { Text("選擇你的粉籍 (選填)") }
        }
        Text("標籤", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Same removal rule as the fandom chips: tapping a tag drops its first occurrence from
            // the list.
            tags.forEach { tag ->
                InputChip(selected = true, onClick = { onTagsChange(tags - tag) }, label = { Text(tag) })
            }
            OutlinedTextField(
                value = newTag,
                onValueChange = { text ->
                    // A trailing space or comma ends the tag; a blank or repeated tag is not added.
                    if (text.endsWith(" ") || text.endsWith(",")) {
                        // Both ends are stripped of spaces and commas but inner characters stay:
                        // typing "kpop" then "," gives "kpop", and pasting "k pop " gives one tag
                        // "k pop". A lone "," trims to "" and adds nothing.
                        val tag = text.trim(' ', ',')
                        // A blank or already listed tag is dropped silently, without an error.
                        if (tag.isNotEmpty() && tag !in tags) onTagsChange(tags + tag)
                        // The field is cleared in every terminating case, even when the tag was
                        // not added.
                        newTag = ""
                    } else {
                        // Without a trailing separator the text is kept as typed, so inner spaces
                        // from a paste stay until a separator is typed at the end.
                        newTag = text
                    }
                },
                label = { Text("新增標籤") }, singleLine = true,
                modifier = Modifier.fillMaxWidth().focusRequester(tagFocus), enabled = !isSaving
            )
        }
        // weight(1f) on the label pushes the switch to the row's end.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("公開個人檔案", Modifier.weight(1f), color = AppColors.textPrimary)
            Switch(checked = isPublic, onCheckedChange = onPublicChange, enabled = !isSaving)
        }
        // The error sits at the end of the scrolling column, so on a long form it may need a
        // scroll to be seen.
        if (errorMessage != null) Text(errorMessage, color = AppColors.error, style = MaterialTheme.typography.bodySmall)
    }
}

/** Texts of the dialog that asks before unsaved changes are dropped. */
object MenuComposables {
    /**
     * Kept as composable lambdas so the discard dialog's title and text slots can take them
     * directly.
     */
    val discardTitle: @Composable () -> Unit = { Text("放棄變更？") }
    val discardText: @Composable () -> Unit = { Text("你所做的變更尚未儲存，確定要離開嗎？") }
}

/**
 * Confirms the discard; the red label marks the choice as destructive.
 */
@Composable
fun DiscardConfirmButton(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    TextButton(onClick = onConfirm) { Text("放棄", color = AppColors.error) }
}

/** Lists the fandoms FandomManager finds for the query; a tap adds one that is not selected yet. */
@Composable
fun FandomPickerDialog(onDismiss: () -> Unit, onFandomSelected: (String) -> Unit, selectedFandoms: List<String>) {
    // Query and results live only while the dialog is composed, so each opening starts from an
    // empty query.
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<FandomWithGroups>>(emptyList()) }
    // Keyed on the query: each keystroke cancels the running search and starts a new one, so the
    // list follows the latest text; it also runs once for "" when the dialog opens.
    LaunchedEffect(query) {
        // Any failure leaves an empty list instead of an error, so a failed search looks the same
        // as no matches.
        results = try { FandomManager.getShared().searchFandomsWithGroups(query) } catch (e: Exception) { emptyList() }
    }
    // Picking a fandom does not close the dialog; more can be added until 完成 or an outside tap
    // calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("選擇粉籍") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every change of query restarts the search effect above.
                OutlinedTextField(value = query, onValueChange = { query = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
                // Capped at 320 dp so a long result list scrolls inside the dialog.
                LazyColumn(Modifier.heightIn(max = 320.dp)) {
                    // Rows are keyed by fandom name, so names must be unique within one result
                    // list.
                    items(results, key = { it.fandom }) { item ->
                        val selected = item.fandom in selectedFandoms
                        // An already selected fandom is drawn in the secondary colour and is not
                        // clickable, so it cannot be added twice from here.
                        Text(
                            item.fandom,
                            color = if (selected) AppColors.textSecondary else AppColors.textPrimary,
                            modifier = Modifier.fillMaxWidth().clickable(enabled = !selected) { onFandomSelected(item.fandom) }.padding(vertical = 10.dp)
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("完成") } }
    )
}

/** The bytes of a picked image, or null when it cannot be read. */
fun imageBytesOf(uri: Uri, context: Context): ByteArray? =
    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }

/** The file extension of a content Uri, from its MIME type; "jpg" when the type is unknown. */
fun fileExtensionOf(context: Context, uri: Uri): String =
    context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"

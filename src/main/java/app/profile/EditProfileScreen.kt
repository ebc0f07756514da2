/*
 * Edit-profile screen that keeps every form field as local Compose state, fills those fields once
 * from the view model's profile, and compares them against that profile to decide whether there
 * are unsaved edits. Unsaved edits turn on the system back handler, which opens a discard dialog,
 * and the top bar receives every field plus callbacks for errors and the saving flag. The suspend
 * function uploadAndSaveProfile reads and uploads a newly picked avatar if there is one, builds
 * the updated UserProfile, and passes it to the view model. It reports progress through onLoading,
 * onError and onSuccess.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun EditProfileScreen(
    onBack: () -> Unit,
    viewModel: JournalTabViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
) {
    // Collecting the StateFlow recomposes the screen on every emission, and p stays null until the
    // view model holds a profile.
    val uiState by viewModel.uiState.collectAsState()
    val p = uiState.userProfile
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // 狀態管理
    var username by remember { mutableStateOf("") }
    var bio by remember { mutableStateOf("") }
    var fandoms by remember { mutableStateOf(listOf<String>()) }
    var tags by remember { mutableStateOf(listOf<String>()) }
    var fandomQuery by remember { mutableStateOf("") }
    var isPublic by remember { mutableStateOf(true) }

    // avatarUri is a picked image that has not been uploaded yet, and removeAvatar asks for the
    // avatar to be cleared; the picker callback and onRemoveAvatar each reset the other, so both
    // are never set at once.
    var avatarUri by remember { mutableStateOf<Uri?>(null) }
    var removeAvatar by remember { mutableStateOf(false) }
    var showAvatarOptions by remember { mutableStateOf(false) }

    var errorMessage by remember { mutableStateOf<String?>(null) }
    var isSaving by remember { mutableStateOf(false) }

    // This flag makes sure the fields are filled from the profile only once, so later profile
    // emissions such as the one after a save do not overwrite the user's edits.
    var profileLoaded by remember { mutableStateOf(false) }

    // 彈窗
    var showDiscardDialog by remember { mutableStateOf(false) }
    var showFandomPicker by remember { mutableStateOf(false) }

    // 聚焦控制
    val usernameFocus = remember { FocusRequester() }
    val bioFocus = remember { FocusRequester() }
    val tagFocus = remember { FocusRequester() }

    // 圖片選擇器
    val pickAvatar = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // A cancelled pick returns null and leaves the current choice as it is.
            avatarUri = uri
            removeAvatar = false
        }
    }

    // 檢查是否有未儲存的變更
    val hasChanges = remember(username, bio, fandoms, tags, avatarUri, removeAvatar, isPublic) {
        // The keys are only form fields, so this value is recomputed when the user edits
        // something, and it stays false until a profile exists.
        val initialProfile = uiState.userProfile
        if (initialProfile == null) return@remember false

        // Null profile values are normalised before comparing, so a null bio and an empty field
        // count as equal, while any pending avatar pick or removal always counts as a change.
        username != (initialProfile.username ?: "") ||
            bio != (initialProfile.bio ?: "") ||
            fandoms != (initialProfile.fandoms ?: listOf<String>()) ||
            tags != (initialProfile.tags ?: listOf<String>()) ||
            avatarUri != null ||
            removeAvatar ||
            isPublic != (initialProfile.isPublic ?: true)
    }

    LaunchedEffect(p) {
        // The effect restarts whenever p changes, and the guards stop it from refilling the fields
        // once they are loaded or while a save is running.
        if (p != null && !profileLoaded && !isSaving) {
            username = p.username ?: ""
            bio = p.bio ?: ""
            fandoms = p.fandoms ?: listOf()
            tags = p.tags ?: listOf()
            isPublic = p.isPublic ?: true
            profileLoaded = true
        }
    }

    // 處理返回按鈕
    BackHandler(enabled = hasChanges) { showDiscardDialog = true }

    Scaffold(
        topBar = {
            EditProfileTopBar(
                hasChanges = hasChanges,
                onBack = onBack,
                onShowDiscardDialog = { showDiscardDialog = true },
                scope = scope,
                context = context,
                viewModel = viewModel,
                username = username,
                bio = bio,
                fandoms = fandoms,
                tags = tags,
                avatarUri = avatarUri,
                removeAvatar = removeAvatar,
                isPublic = isPublic,
                onError = { errorMessage = it },
                isSaving = isSaving,
                onSavingChange = { isSaving = it }
            )
        },
        containerColor = AppColors.screenBackground(),
        content = { _ ->
            EditProfileContent(
                p = p,
                pickAvatar = pickAvatar,
                usernameFocus = usernameFocus,
                username = username,
                onUsernameChange = { username = it; errorMessage = null },
                removeAvatar = removeAvatar,
                onRemoveAvatar = { removeAvatar = true; avatarUri = null },
                avatarUri = avatarUri,
                showAvatarOptions = showAvatarOptions,
                onShowAvatarOptionsChange = { showAvatarOptions = it },
                bioFocus = bioFocus,
                bio = bio,
                onBioChange = { bio = it },
                showFandomPicker = showFandomPicker,
                onShowFandomPicker = { showFandomPicker = true },
                fandoms = fandoms,
                onFandomsChange = { fandoms = it },
                tags = tags,
                onTagsChange = { tags = it },
                tagFocus = tagFocus,
                fandomQuery = fandomQuery,
                isPublic = isPublic,
                onPublicChange = { isPublic = it },
                errorMessage = errorMessage,
                isSaving = isSaving
            )
        }
    )

    // Confirming closes the dialog before calling onBack, so the dialog state is cleared even if
    // the screen stays in composition.
    if (showDiscardDialog) {
        val d = AppColors.dialogBackground()
        AlertDialog(
            onDismissRequest = { showDiscardDialog = false },
            confirmButton = {
                DiscardConfirmButton(
                    onConfirm = {
                        showDiscardDialog = false
                        onBack()
                    },
                    onDismiss = { showDiscardDialog = false }
                )
            },
            dismissButton = {
                TextButton(onClick = { showDiscardDialog = false }) { Text("取消") }
            },
            title = MenuComposables.discardTitle,
            text = MenuComposables.discardText,
            containerColor = d
        )
    }

    if (showFandomPicker) {
        val onDismiss = { showFandomPicker = false }
        val onSelect = { fandom: String ->
            if (!fandoms.contains(fandom)) {
                // Duplicates are ignored, and adding builds a new list so the state write triggers
                // recomposition.
                fandoms = fandoms + fandom
            }
        }
        FandomPickerDialog(
            onDismiss = onDismiss,
            onFandomSelected = onSelect,
            selectedFandoms = fandoms
        )
    }
}

/**
 * 上傳圖片並儲存個人檔案
 */
suspend fun uploadAndSaveProfile(
    context: Context,
    viewModel: JournalTabViewModel,
    username: String,
    bio: String,
    fandoms: List<String>,
    tags: List<String>,
    avatarUri: Uri?,
    removeAvatar: Boolean,
    isPublic: Boolean,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    onLoading: (Boolean) -> Unit
) {
    // The finally block resets this on every exit, including the early return after a failed
    // avatar upload.
    onLoading(true)
    try {
        val currentProfile = viewModel.uiState.value.userProfile

        // Starting from the stored URL keeps the existing avatar when the user neither removed it
        // nor picked a new one.
        var avatarUrl = currentProfile?.avatarUrl
        // Removal takes precedence over a picked image.
        if (removeAvatar) {
            avatarUrl = null
        } else if (avatarUri != null) {
            // 頭像上傳失敗時只回報錯誤，不儲存個人檔案
            try {
                // The image is read on the IO dispatcher, and a null result becomes an exception
                // that the inner catch turns into an error message.
                val imageBytes = withContext(Dispatchers.IO) {
                    imageBytesOf(avatarUri, context)
                } ?: throw Exception("無法讀取選擇的圖片")
                val fileName = fileExtensionOf(context, avatarUri)

                // When there is no current profile the upload gets an empty id, and a null return
                // is treated as a failed upload.
                avatarUrl = FileUploadService.getInstance().uploadAvatarImage(
                    imageBytes,
                    currentProfile?.id ?: "",
                    fileName
                ) ?: throw Exception("圖片上傳失敗")
            } catch (e: Exception) {
                // Returning here skips the profile update entirely, so a failed upload never saves
                // the other edits.
                onError("頭像上傳失敗: " + e.message)
                return
            }
        }

        // copy keeps the fields not listed here, such as id and createdAt; a blank username
        // becomes null, while the bio is trimmed and may be saved as an empty string, for example
        // "  Amy " becomes "Amy" and "   " becomes null.
        val updated = (currentProfile?.copy(
            username = username.trim().ifEmpty { null },
            bio = bio.trim(),
            fandoms = fandoms,
            tags = tags,
            avatarUrl = avatarUrl,
            isPublic = isPublic
        ) ?: UserProfile(
            id = "",
            username = username.trim().ifEmpty { null },
            bio = bio.trim(),
            fandoms = fandoms,
            tags = tags,
            avatarUrl = avatarUrl,
            createdAt = "",
            updatedAt = "",
            isPublic = isPublic
        ))

        // Any exception from updateProfile is caught by the outer catch below, so onSuccess is
        // skipped.
        viewModel.updateProfile(updated)
        // Reached only if updateProfile returns without throwing.
        onSuccess()
    } catch (e: Exception) {
        // A null exception message is replaced by a fixed fallback string.
        onError(e.message ?: "Unknown error")
    } finally {
        onLoading(false)
    }
}

/*
 * Shows the collection-post form in a full-height modal bottom sheet and connects it to the view
 * model. Picked photos go to addPhotos, and an initial text, if given, is put into the content.
 * When a submission ends without an error, onPostCreated is called. Dismissing the sheet calls
 * onBackClick.
 */
package app.ui.collection.post

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import ui.collection.post.CollectionPostCreationViewModel
import ui.collection.post.collectionPostCreationSheet

/**
 * 圖鑑板貼文建立（MainScreen 的建立選項之一）：以底部表單顯示 collectionPostCreationSheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionPostCreationSheet(
    onBackClick: () -> Unit,
    onPostCreated: () -> Unit,
    initialContent: String?,
    viewModel: CollectionPostCreationViewModel = viewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    // The user can pick up to 5 images or videos at once; the URI list, which is empty on cancel,
    // is passed unchanged to addPhotos.
    val photoPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        viewModel.addPhotos(uris)
    }

    // Keyed on initialContent, so the text is applied again only when that argument changes; null
    // leaves the content as it is.
    LaunchedEffect(initialContent) {
        initialContent?.let { viewModel.updateContent(it) }
    }
    // 發布結束且沒有錯誤訊息即為成功（submitPost 成功後會重置狀態）
    var wasSubmitting by remember { mutableStateOf(false) }
    LaunchedEffect(uiState.value.isSubmitting) {
        // This fires only on a true-to-false change. For example, false→true records
        // wasSubmitting, then true→false with errorMessage null calls onPostCreated; a first run
        // with false does nothing.
        if (wasSubmitting && !uiState.value.isSubmitting && uiState.value.errorMessage == null) onPostCreated()
        wasSubmitting = uiState.value.isSubmitting
    }

    ModalBottomSheet(
        onDismissRequest = onBackClick,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.background()
    ) {
        collectionPostCreationSheet(viewModel, onBackClick, uiState, photoPickerLauncher)
    }
}

package app.ui.discussion

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.sybeza.SybeZaScreen
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import com.zalrivel.zalrivel.ui.discussion.publishDiscussion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The discussion creation screen: the top bar (cancel / publish), the title and content fields, the
 * photo and GIF buttons with the picked media, and the picker of the followed groups the post is
 * linked to. Publishing stores the discussion, its
 * feed row and the feed_group rows, then calls onPublished with the new feed id.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DiscussionCreationScreen(
    onBack: () -> Unit,
    onPublished: (String) -> Unit,
    initial: DiscussionCreationViewModel?
) {
    val viewModel = initial ?: viewModel<DiscussionCreationViewModel>()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        TopNavigationBar(
            onCancel = onBack,
            isEdit = state.isEditMode,
            isLoading = state.isLoading,
            isEnabled = state.title.isNotBlank() && state.content.isNotBlank(),
            onSubmit = {
                // Creating with no group tagged asks first (CreateDiscussionModeCoroutine); an edit goes on.
                if (!state.isEditMode && state.selectedGroups.isEmpty()) {
                    viewModel.mutableUiState.update { it.copy(showGroupSelectionReminder = true) }
                } else {
                    scope.launch { viewModel.publishDiscussion(context, onPublished) { } }
                }
            }
        )
        if (state.showGroupSelectionReminder) {
            val dismiss = { viewModel.mutableUiState.update { it.copy(showGroupSelectionReminder = false) } }
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    TextButton(onClick = { dismiss(); scope.launch { viewModel.publishDiscussion(context, onPublished) { } } }) {
                        DiscussionTextButtons.PublishDirectly.run { Render(this@TextButton) }
                    }
                },
                dismissButton = {
                    TextButton(onClick = dismiss) { DiscussionTextButtons.SelectGroup.run { Render(this@TextButton) } }
                },
                title = { Text("\u672a\u9078\u64c7\u5718\u9ad4", style = AppTypography.titleStyle) },
                text = { Text("\u4f60\u9084\u6c92\u6709\u70ba\u9019\u500b\u8a0e\u8ad6\u9078\u64c7\u4efb\u4f55\u5718\u9ad4\u3002\u9078\u64c7\u5718\u9ad4\u53ef\u4ee5\u8b93\u7279\u5b9a\u670b\u53cb\u7fa4\u7d44\u770b\u5230\u4f60\u7684\u5167\u5bb9\uff0c\u6216\u662f\u4f60\u53ef\u4ee5\u9078\u64c7\u76f4\u63a5\u767c\u5e03\u5230\u6240\u6709\u4eba\u7684\u52d5\u614b\u3002", style = AppTypography.bodyStyle) }
            )
        }
        TextField(
            value = state.title,
            onValueChange = { v -> viewModel.mutableUiState.update { it.copy(title = v) } },
            label = { Text("標題") },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        TextField(
            value = state.content,
            onValueChange = { v -> viewModel.mutableUiState.update { it.copy(content = v) } },
            label = { Text("內容") },
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
        val showGifPicker = remember { mutableStateOf(false) }
        val onGifSelected = OnGifSelected(viewModel, showGifPicker)
        val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), OnMediaPicked(viewModel))
        Row(modifier = Modifier.padding(horizontal = 6.dp)) {
            TextButton(onClick = { imagePicker.launch("image/*") }) { PhotoButtonContent() }
            TextButton(onClick = { showGifPicker.value = true }) { GifButtonContent() }
        }
        FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
            state.selectedImagesData.forEach { uri ->
                AsyncImage(model = uri, contentDescription = uri.toString(), modifier = Modifier.padding(2.dp).size(72.dp))
            }
        }
        if (showGifPicker.value) {
            SybeZaScreen(onGifSelected = { url, _ -> onGifSelected(url) }, onDismiss = { showGifPicker.value = false })
        }
        FlowRow(modifier = Modifier.padding(horizontal = 4.dp)) {
            state.selectedGroups.forEach { group ->
                SelectedGroupChip(group) {
                    viewModel.mutableUiState.update { it.copy(selectedGroups = it.selectedGroups - group) }
                }
            }
        }
        FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
            state.availableGroups.filter { it !in state.selectedGroups }.forEach { group ->
                Text(
                    group.name,
                    color = AppColors.secondaryText(),
                    style = AppTypography.button,
                    modifier = Modifier.padding(8.dp).clickable {
                        viewModel.mutableUiState.update { it.copy(selectedGroups = it.selectedGroups + group) }
                    }
                )
            }
        }
        state.errorMessage?.let { Text(it, modifier = Modifier.padding(16.dp)) }
    }
}

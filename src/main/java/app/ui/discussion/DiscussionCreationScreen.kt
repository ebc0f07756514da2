package app.ui.discussion

import androidx.compose.foundation.clickable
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
 * The discussion creation screen: the top bar (cancel / publish), the title and content fields and
 * the picker of the followed groups the post is linked to. Publishing stores the discussion, its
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
            isLoading = state.isPublishing,
            isEnabled = state.title.isNotBlank() && state.content.isNotBlank(),
            onSubmit = {
                scope.launch { viewModel.publishDiscussion(context, onPublished) { } }
            }
        )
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
        FlowRow(modifier = Modifier.padding(horizontal = 4.dp)) {
            state.selectedGroups.forEach { group ->
                SelectedGroupChip(group) {
                    viewModel.mutableUiState.update { it.copy(selectedGroups = it.selectedGroups - group) }
                }
            }
        }
        FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
            state.followedGroups.filter { it !in state.selectedGroups }.forEach { group ->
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
        state.error?.let { Text(it, modifier = Modifier.padding(16.dp)) }
    }
}

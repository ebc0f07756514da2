/*
 * Renders the post-composition sheet as a top bar, a scrollable form and an optional error
 * snackbar, all laid out from one state snapshot read from uiState. User actions go back to the
 * view model as callbacks: content edits, photo and card removal, group toggling, the picker
 * openers, submit and clearing the error. Photo selection instead goes out through the supplied
 * image-only picker launcher. After the layout, any pending card or group picker flag is set back
 * to false in the view model's mutable state, so each request is cleared in the same composition
 * that sees it.
 */
package ui.collection.post

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.update
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Content of the collection post creation bottom sheet.
 */
@Composable
fun collectionPostCreationSheet(
    viewModel: CollectionPostCreationViewModel,
    onDismiss: () -> Unit,
    uiState: State<CollectionPostCreationUiState>,
    photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    // Reading uiState.value during composition subscribes this composable to it, so any state
    // change recomposes the sheet with a fresh snapshot.
    val state = uiState.value

    // The sheet takes 95 percent of the available height, and the weighted inner column fills
    // whatever the top bar and snackbar leave.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // canPublish() is asked again on every recomposition, not cached.
        TopNavigationBar(
            onCancel = onDismiss,
            onPublish = { viewModel.submit() },
            canPublish = viewModel.canPublish(),
            isProcessing = state.isSubmitting
        )

        // weight(1f) gives the form all remaining height, and verticalScroll lets its sections
        // scroll when they are taller than that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The character count is read from viewModel.mutableState directly rather than from
            // the state snapshot above.
            contentInputSection(
                content = state.content,
                onContentChange = viewModel::updateContent,
                characterCount = viewModel.mutableState.value.content.length
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The remaining photo count is 5 minus the number already selected, so 2 selected
            // photos leave 3.
            mediaSection(
                selectedPhotos = state.selectedPhotos,
                onPhotoClick = {
                    photoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                },
                remainingCount = 5 - viewModel.mutableState.value.selectedPhotos.size,
                onRemovePhoto = viewModel::removePhoto
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Cards use a limit of 6, so 4 selected cards leave a remaining count of 2.
            seriesCardsSection(
                selectedCards = state.selectedCards,
                onAddCard = { viewModel.openCardPicker() },
                onRemoveCard = viewModel::removeCard,
                remainingCount = 6 - viewModel.mutableState.value.selectedCards.size
            )

            Spacer(modifier = Modifier.height(16.dp))

            groupTagsSection(
                selectedGroupIds = state.selectedGroupIds,
                onAddGroup = { viewModel.openGroupPicker() },
                onToggleGroup = viewModel::toggleGroupSelection
            )

            // This 80 dp spacer leaves empty room below the group tags when the form is scrolled
            // to its end.
            Spacer(modifier = Modifier.height(80.dp))
        }

        // The snackbar is shown only while errorMessage is non-null, and its close button hides it
        // by calling clearError.
        state.errorMessage?.let { message ->
            Snackbar(
                modifier = Modifier.padding(16.dp),
                action = {
                    IconButton(onClick = { viewModel.clearError() }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            ) {
                Text(text = message, color = AppColors.error, style = AppTypography.bodySmall)
            }
        }
    }

    // Picker requests are consumed right away by resetting their flags
    if (uiState.value.showCardSelection) {
        // update swaps in a copy of the state with only this flag changed, leaving every other
        // field as it was.
        viewModel.mutableState.update { it.copy(showCardSelection = false) }
    }
    if (uiState.value.showGroupSelection) {
        viewModel.mutableState.update { it.copy(showGroupSelection = false) }
    }
}

/*
 * Builds the content of a bottom sheet for adding cards to an album: a top bar with the selection
 * count and a save action, then a loading view, an empty state or a card grid, and an optional
 * snackbar. Every value shown is read from State holders passed in, so the sheet redraws as they
 * change, while taps go back to the view model.
 */
package ui.collection.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.launch

class AddCardsToAlbumSheetContent(
    val onDismiss: () -> Unit,
    val scope: kotlinx.coroutines.CoroutineScope,
    val viewModel: AddCardsViewModel,
    val albumId: String,
    val onSelect: (String) -> Unit,
    val selectedIds: androidx.compose.runtime.State<Set<String>>,
    val isSaving: androidx.compose.runtime.State<Boolean>,
    val isLoading: androidx.compose.runtime.State<Boolean>,
    val results: androidx.compose.runtime.State<List<Card>>,
    val message: androidx.compose.runtime.State<String?>
) {

    // Content of the modal bottom sheet; the sheet's ColumnScope is not used.
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // fillMaxHeight(0.9f) limits the column to 90% of the height its parent offers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                selectedCount = selectedIds.value.size,
                isSaving = isSaving.value,
                onClose = onDismiss,
                onSave = {
                    scope.launch {
                        // The save runs in the scope the caller passes in. A null result leaves
                        // the sheet open and keeps the selection. Any non-null result clears the
                        // selection, reports albumId through onSelect and then closes the sheet,
                        // in that order.
                        val result = viewModel.addSelectedCardsToAlbum(albumId)
                        if (result != null) {
                            viewModel.clearSelection()
                            onSelect(albumId)
                            onDismiss()
                        }
                    }
                }
            )
            // Loading comes first: while isLoading is true the grid stays hidden even if results
            // already holds cards. The empty state shows only when loading is false and the list
            // is empty.
            when {
                isLoading.value -> LoadingView()
                results.value.isEmpty() -> EmptyStateView()
                else -> CardSelectionGrid(
                    cards = results.value,
                    selectedIds = selectedIds.value,
                    onToggle = viewModel::toggleCardSelection
                )
            }
            // The snackbar shows while message is non-null, and its action button calls
            // clearMessage.
            message.value?.let {
                val snackbarMessage = it
                Snackbar(
                    modifier = Modifier.padding(16.dp),
                    action = {
                        TextButton(onClick = viewModel::clearMessage) {
                            Text("關閉", color = AppColors.tone)
                        }
                    },
                    content = { Text(snackbarMessage) }
                )
            }
        }
    }
}

/*
 * Builds composable lambdas for two places: the album-list item of the selection sheet and the
 * action buttons of a card-detection top bar. Each overload closes over the state holders it
 * receives, so clicks write straight into caller-owned state instead of returning values. The
 * album overload starts one coroutine per tap and gives onAlbumSelected a callback that clears the
 * loading flag, plus onDismiss. The generic overload shows at most one button, chosen from the
 * flags.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lambdas.SelectionButtonLabels

object SheetContentLambda {

    // Conteúdo do item do LazyColumn (LazyItemScope): lista de álbuns
    operator fun invoke(
        selectedAlbumId: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        showCreateAlbum: MutableState<Boolean>,
        uiState: State<CollectionAlbumUiState>,
        onDismiss: () -> Unit,
        onAlbumSelected: (String, () -> Unit, () -> Unit) -> Unit,
        scope: CoroutineScope
    ): @Composable LazyItemScope.() -> Unit = {
        AlbumList(
            uiState.value.albums,
            { albumId ->
                selectedAlbumId.value = albumId
                // Set before the launch so that the sheet's overlay appears at once; it stays
                // until onAlbumSelected calls its first callback.
                isLoading.value = true
                scope.launch {
                    onAlbumSelected(albumId, { isLoading.value = false }, onDismiss)
                }
            },
            { showCreateAlbum.value = true }
        )
    }

    // Ações da TopAppBar (RowScope) da tela de detecção de cartas
    operator fun <T> invoke(
        isDragging: MutableState<Boolean>,
        isSearching: MutableState<Boolean>,
        showResults: MutableState<Boolean>,
        hasSearched: MutableState<Boolean>,
        detectedCards: MutableState<T>,
        onAction: () -> Unit,
        onConfirm: (T) -> Unit
    ): @Composable RowScope.() -> Unit = {
        when {
            // Order matters: isDragging wins over showResults, which wins over hasSearched. For
            // example, dragging while results are showing yields only the search button.
            isDragging.value -> {
                TextButton(
                    onClick = { isSearching.value = true },
                    content = SelectionButtonLabels.searchLabel
                )
            }
            showResults.value -> {
                TextButton(
                    onClick = {
                        showResults.value = false
                        isDragging.value = false
                    },
                    content = SelectionButtonLabels.hideLabel
                )
            }
            // Confirm passes the current detectedCards value before running onAction.
            hasSearched.value -> {
                TextButton(
                    onClick = {
                        onConfirm(detectedCards.value)
                        onAction()
                    },
                    content = SelectionButtonLabels.confirmLabel
                )
            }
            // Nenhum botão nos demais estados
            else -> { }
        }
    }
}

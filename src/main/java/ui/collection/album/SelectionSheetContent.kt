/*
 * Draws the album-picker sheet: a header, then either a spinner or a scrolling album list, with a
 * dimmed overlay on top while an album selection is in progress. State comes in through Compose
 * state holders shared with SheetContentLambda, which builds the list item and writes
 * selectedAlbumId, isLoading and showCreateAlbum, while this composable only reads uiState and
 * isLoading. Box stacks its children, so the overlay declared after the Column covers it.
 */
package ui.collection.album

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

object SelectionSheetContent {

    /**
     * Takes state holders rather than plain values so that the list item can write them back, and
     * it passes scope through for launching the selection work.
     */
    @Composable
    operator fun invoke(
        selectedAlbumId: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        showCreateAlbum: MutableState<Boolean>,
        uiState: State<CollectionAlbumUiState>,
        onDismiss: () -> Unit,
        onAlbumSelected: (String, () -> Unit, () -> Unit) -> Unit,
        scope: CoroutineScope
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp)
            ) {
                SheetHeader(onDismiss)
                // The spinner replaces the list only on a first load, because once albums exist a
                // reload keeps showing them; for example, uiState loading with three albums still
                // shows the list.
                if (uiState.value.isLoading && uiState.value.albums.isEmpty()) {
                    LoadingView()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // The whole album list is a single lazy item, so LazyColumn supplies
                        // scrolling but not per-album laziness.
                        item(
                            content = SheetContentLambda(
                                selectedAlbumId,
                                isLoading,
                                showCreateAlbum,
                                uiState,
                                onDismiss,
                                onAlbumSelected,
                                scope
                            )
                        )
                    }
                }
            }

            // Overlay de carregamento (fundo escuro com indicador de progresso)
            if (isLoading.value) {
                // Shown while isLoading is true; SheetContentLambda sets it on an album tap, and
                // the first callback handed to onAlbumSelected clears it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(enabled = false) { },
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = Color.White
                    )
                }
            }
        }
    }
}

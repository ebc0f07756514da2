/*
 * Builds the item lists for two lazy columns as LazyListScope lambdas, so callers can hand them
 * straight to a lazy list. The upload builder emits its items in a fixed order: image, form,
 * button section, then the shared footer. The album builder emits a header and, depending on the
 * current UI state, an album section. Every state holder is passed through unchanged to the
 * composables that read and write it.
 */
package app.ui.callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.common.ScreenController
import kotlinx.coroutines.CoroutineScope
import ui.collection.album.CollectionAlbumHeader
import ui.collection.album.CollectionAlbumSection
import ui.collection.album.CollectionAlbumUiState

internal fun LazyColumnContent(
    viewModel: UploadCardViewModel,
    context: Context,
    menuExpanded: MutableState<*>,
    dialogVisible: MutableState<*>,
    uiState: State<*>,
    controller: ScreenController,
    scope: CoroutineScope
): LazyListScope.() -> Unit {
    // All four items are emitted with no conditions, so the upload list always has the same shape
    // and order.
    return {
    item {
        UploadImageItem(viewModel, uiState)
    }

    item {
        UploadFormItem(viewModel, uiState, menuExpanded, dialogVisible)
    }

    item {
        UploadButtonSection(scope, viewModel, context, uiState, controller)
    }

    item(content = UploadScreenLambdas.footerItem)
    }
}

internal fun CollectionAlbumLazyColumnContent(
    selectedState: MutableState<*>,
    editingState: MutableState<*>,
    dialogState: MutableState<*>,
    uiState: State<CollectionAlbumUiState>,
    onBack: () -> Unit,
    onAction: (Any?, Any?, Any?) -> Unit,
    scope: CoroutineScope
): LazyListScope.() -> Unit {
    return {
    item {
        CollectionAlbumHeader(scope, onAction, onBack, selectedState, editingState)
    }

    // The section is skipped only while loading with no albums yet. For example, no albums and not
    // loading still shows it, and existing albums during a reload keep it visible.
    if (uiState.value.albums.isNotEmpty() || !uiState.value.isLoading) {
        item {
            CollectionAlbumSection(editingState, selectedState, dialogState, uiState, onBack, onAction, scope)
        }
    }
    }
}

/*
 * Renders one entry of the upload sheet's lazy list, choosing the image upload section for 0 and
 * the group selection section for any other value. Each section gets the current state value and
 * view-model callbacks.
 */
package ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

// Content of one item of the upload sheet's list; [section] selects which one.
class UploadEventItems(private val viewModel: UploadEventActivityViewModel, private val state: State<UploadEventActivityUiState>, private val sheetState: MutableState<ModalBottomSheetState?>, private val section: Int) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        when (section) {
            // Reading state.value here makes this item recompose when the upload state changes,
            // while remember keeps one OnActionClick per item.
            0 -> imageUploadSection(state.value, viewModel::updateImage, viewModel::clearImage, remember { OnActionClick(sheetState, 27) })
            else -> groupSelectionSection(state.value, viewModel::toggleGroupSelection, viewModel::toggleShowAllGroups, remember { OnActionClick(sheetState, 28) })
        }
    }
}

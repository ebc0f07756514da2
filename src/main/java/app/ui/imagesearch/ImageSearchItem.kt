/*
 * Picks which section to render for one lazy-list item: kind 0 gives the group selector, and any
 * other kind gives the search button, both fed from the current ImageSearchUiState and wired to
 * view-model methods.
 */
package app.ui.imagesearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ImageSearchItem(
    private val viewModel: ImageSearchViewModel,
    private val uiState: State<ImageSearchUiState>,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            0 -> {
                val state = uiState.value
                GroupSelectionSection(
                    onGroupSelected = viewModel::setSelectedGroup,
                    selectedGroupId = state.selectedGroupId,
                    groups = state.groups,
                    isLoading = state.groupsLoading,
                )
            }

            else -> {
                val value = uiState.value

                SearchButtonSection(
                    onSearchClick = viewModel::performImageSearch,
                    canSearch = value.frontImageData != null && !value.isSearching,
                    isSearching = value.isSearching,
                )
            }
        }
    }
}

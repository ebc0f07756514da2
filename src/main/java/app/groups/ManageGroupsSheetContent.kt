/*
 * Builds the body of the manage-groups sheet from one ManageGroupsUiState: a top bar with follow
 * counts and a done action, a search bar, a group-type chip filter, then a content area showing
 * loading, an empty-search message or the group grid. Every user action goes to
 * ManageGroupsViewModel by method reference, and the view model's new state flows back through
 * uiState to recompose the sheet. Closing runs saveAndClose before onDismiss.
 */
package app.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Internal content composable for the manage groups sheet
 */
@Composable
internal fun ColumnScope.ManageGroupsSheetContent(
    uiState: State<ManageGroupsUiState>,
    viewModel: ManageGroupsViewModel,
    onItemClick: (LunchBuddiesRepository.GroupChat) -> Boolean,
    onDismiss: () -> Unit,
    selectedIds: MutableSet<String>,
    coroutineScope: CoroutineScope
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both counts read the same localFollowedGroupIds set the grid uses, so toggling a follow
        // in the grid changes the top bar count on the next recomposition.
        val followedCount = uiState.value.localFollowedGroupIds.size
        val totalCount = uiState.value.allGroups.size
        // hasChanges is taken from isLoading and passed on as the top bar's isLoading flag.
        val hasChanges = uiState.value.isLoading

        // Top bar
        TopBar(
            followedCount = followedCount,
            totalCount = totalCount,
            isLoading = hasChanges,
            onDismiss = onDismiss,
            onDone = {
                coroutineScope.launch {
                    // onDismiss runs only after saveAndClose returns, inside the same launched
                    // coroutine, so the sheet closes after the save call has finished.
                    viewModel.saveAndClose(onItemClick)
                    onDismiss()
                }
            }
        )

        val state = uiState.value
// 搜尋框
        val searchText = state.searchText
        AppSearchFilterBar(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            searchQuery = searchText,
            onSearchChange = viewModel::updateSearchText
        )
// 群組類型篩選器
        val selectedTypes = state.selectedGroupTypes
        GroupTypeChipFilter(
            selectedTypes = selectedTypes,
            onToggleType = viewModel::toggleGroupType,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // Content area based on state
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            val loading = state.isLoading
            val hasLoadedInitialData = state.hasLoadedInitialData

            // The loading view appears only before the first data arrives: with isLoading true and
            // hasLoadedInitialData true, the grid stays on screen during a reload.
            when {
                loading && !hasLoadedInitialData -> {
                    LoadingView()
                }

                else -> {
                    val exactSearchText = state.searchText
                    val hasExactMatches = state.filteredGroups.isNotEmpty()
                    // The empty message needs both no filtered groups and an active filter; with
                    // an empty search and no selected types, an empty filteredGroups still goes to
                    // the grid.
                    if (!hasExactMatches && (exactSearchText.isNotEmpty() || !state.selectedGroupTypes.isEmpty())) {
                        EmptySearchView(
                            query = exactSearchText,
                            typeFilterActive = !state.selectedGroupTypes.isEmpty()
                        )
                    } else {
                        GroupsGrid(
                            groups = state.filteredGroups,
                            followedGroupIds = state.localFollowedGroupIds,
                            onToggleFollow = viewModel::toggleFollowStatus
                        )
                    }
                }
            }
        }
    }
}

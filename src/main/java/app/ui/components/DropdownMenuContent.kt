/*
 * Builds the entries of a group-selection dropdown: two fixed entries that clear the selection or
 * select self, then one entry per followed group, then a final clear entry that calls onClear.
 * Each entry runs its action first and then sets expandedState to false, so the menu closes after
 * any choice. The caller owns expandedState and supplies uiState, which decides which groups
 * appear and how they are labelled.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.groups.GroupSelectionViewModel
import app.groups.GroupsUiState
import app.ui.theme.AppColors

/**
 * Dropdown menu content.
 *
 * @param viewModel The group selection ViewModel
 * @param onClear Callback when clear is clicked
 * @param uiState Current UI state
 * @param expandedState Expanded state management
 */
@Composable
private fun ColumnScope.DropdownMenuContent(
    viewModel: GroupSelectionViewModel,
    onClear: () -> Unit,
    uiState: GroupsUiState,
    expandedState: MutableState<Boolean>
) {
    // This entry resets the view model's selection instead of choosing a group.
    DropdownMenuItem(
        text = { Text("全部共享朋友") },
        onClick = {
            viewModel.clearSelection()
            expandedState.value = false
        }
    )
    DropdownMenuItem(
        text = { Text("自己") },
        onClick = {
            viewModel.selectSelf()
            expandedState.value = false
        }
    )
    // When there are no followed groups, the divider and group list are skipped. The menu then
    // holds only the two fixed entries, one divider and the clear entry.
    if (uiState.followedGroups.isNotEmpty()) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            color = AppColors.outline
        )
        // Hidden groups stay listed and selectable. Only their label changes: a suffix is appended
        // when hiddenGroupIds contains the group's id.
        uiState.followedGroups.forEach { group ->
            DropdownMenuItem(
                text = {
                    Text(
                        "${group.name}${if (uiState.hiddenGroupIds.contains(group.id)) " (已隱藏)" else ""}"
                    )
                },
                onClick = {
                    viewModel.selectGroup(group)
                    expandedState.value = false
                }
            )
        }
    }
    // This divider is always drawn, so the clear entry stays apart from the selection entries
    // whether or not any groups were listed.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        color = AppColors.outline
    )
    // Unlike the other entries, this one calls the caller's onClear and does not touch the view
    // model.
    DropdownMenuItem(
        text = { Text("清除全部動態") },
        onClick = {
            onClear()
            expandedState.value = false
        }
    )
}

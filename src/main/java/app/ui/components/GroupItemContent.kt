/*
 * Shows one group's name in a full-width row, on a single line and cut with an ellipsis when too
 * long, and styles it as selected when the groups UI state is filtering by that group's id.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.zalrivel.zalrivel.data.model.GroupFilterType.SpecificGroup as GroupFilterById
import app.groups.GroupsUiState
import com.zalrivel.zalrivel.domain.model.Group
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Row content for one group in the group selector dropdown.
 * The group matching the current id filter is highlighted.
 */
@Composable
fun GroupItemContent(
    group: Group,
    uiState: State<GroupsUiState>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val currentState = uiState.value
        // The row counts as selected only when the filter is the id-based type and its groupId,
        // turned into a string, equals group.id, so any other filter type leaves every row
        // unselected; reading uiState.value here makes the row recompose when that state changes.
        val isSelected = (currentState.filterType is GroupFilterById
                && currentState.filterType.groupId.toString() == group.id)
        // Weight 1f gives the name all remaining row width.
        Text(
            text = group.name,
            modifier = Modifier.weight(1f),
            color = if (isSelected) AppColors.primary else AppColors.textPrimary(),
            style = if (isSelected) AppTypography.selectedItem else AppTypography.item,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

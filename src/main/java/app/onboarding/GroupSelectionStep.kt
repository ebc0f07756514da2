package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.groups.GroupFollowButton
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.MusicGroup

/** Onboarding's first step: every group as a card; tapping one adds it to or removes it from the selection. */
@Composable
fun GroupSelectionStep(
    groups: List<Group>,
    selectedGroupIds: Set<String>,
    onToggle: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = modifier) {
        items(groups, key = { it.id }) { group ->
            GroupSelectionCard(group = group, isSelected = group.id in selectedGroupIds, onToggle = { onToggle(group.id) })
        }
    }
}

/** One group of the selection: the groups' follow tile, selected while the group is chosen. */
@Composable
fun GroupSelectionCard(group: Group, isSelected: Boolean, onToggle: () -> Unit) {
    Box(Modifier.selectable(selected = isSelected, onClick = onToggle)) {
        GroupFollowButton(MusicGroup(id = group.id, name = group.name, avatarUrl = group.avatarUrl, tags = group.tags, priority = group.priority), isSelected)
    }
}

/*
 * Draws one group row for a lazy list as a Material ListItem, taking its headline (variant 0),
 * avatar image and selection check from the group at the given index.
 */
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalrivel.zalrivel.domain.model.Group

class GroupedListItems(
    val groups: ArrayList<Group>,
    val selectedGroupId: String?,
    val onGroupClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within groups or the ArrayList lookup throws; taps report this
        // group's id, not the index, to onGroupClick.
        val group = groups[index]
        val leading =
            if (group.avatarUrl != null) GroupAvatarImage(group) else null
        // Only the currently selected group gets a trailing marker
        val trailing =
            if (group.id == selectedGroupId) GroupItemLabels.CheckIconLambda else null
        ListItem(
            headlineContent = CardSearchLambdas(group, 0),
            modifier = Modifier.clickable { onGroupClick(group.id) },
            leadingContent = leading,
            trailingContent = trailing,
        )
    }
}

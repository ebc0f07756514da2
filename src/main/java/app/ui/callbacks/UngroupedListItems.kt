/*
 * Draws one group row for a lazy list like the grouped rows do, but with an avatar thumbnail,
 * headline variant 1 and the alternate check icon for the selected group.
 */
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalrivel.zalrivel.domain.model.Group

class UngroupedListItems(
    val groups: ArrayList<Group>,
    val selectedGroupId: String?,
    val onGroupClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val group = groups[index]
        // A null avatarUrl leaves the leading slot out entirely rather than drawing a placeholder.
        val leading =
            if (group.avatarUrl != null) GroupAvatarThumbnail(group) else null
        // Only the currently selected group gets a trailing marker
        val trailing =
            if (group.id == selectedGroupId) GroupItemLabels.CheckIconAltLambda else null
        // Taps pass the group's id to onGroupClick, so the caller can match it against
        // selectedGroupId on the next composition.
        ListItem(
            headlineContent = CardSearchLambdas(group, 1),
            modifier = Modifier.clickable { onGroupClick(group.id) },
            leadingContent = leading,
            trailingContent = trailing,
        )
    }
}

/*
 * Renders one row of the friend-filter part of the sort menu. The filter's label sits on the left
 * and a check mark on the far right for the selected filter, using the same layout as the
 * sort-mode rows.
 */
package app.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.discussion.FriendFilter

@Composable
internal fun DiscussionSortTypeOption(
    item: FriendFilter,
    selected: FriendFilter,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Every filter shows this same platform drawable, so rows differ only by label and
            // check mark.
            Icon(
                painterResource(android.R.drawable.ic_menu_myplaces),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Text(item.label)
        }
        // When item differs from selected, nothing is drawn on the right, leaving the label alone
        // in the row.
        if (selected == item) {
            Text("✓", color = MaterialTheme.colorScheme.primary)
        }
    }
}

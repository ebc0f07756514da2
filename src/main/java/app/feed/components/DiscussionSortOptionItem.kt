/*
 * Renders one row of the sort-mode menu. The mode's icon and label sit together on the left, and a
 * check mark appears at the far right only for the mode that is currently selected.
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
import app.discussion.SortMode

@Composable
internal fun DiscussionSortOptionItem(
    item: SortMode,
    selected: SortMode,
) {
    // fillMaxWidth together with SpaceBetween pushes the check mark to the row's right edge.
    // Without the full width, the check mark would sit right next to the label.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painterResource(sortModeIcon(item)),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Text(item.label)
        }
        // The row is marked purely by SortMode equality, so exactly the rows equal to selected get
        // the check.
        if (selected == item) {
            Text("✓", color = MaterialTheme.colorScheme.primary)
        }
    }
}

/*
 * Draws the closed face of the discussion sort control as one row: an icon chosen by sortModeIcon
 * for the current mode, a text label, and a drop-down arrow. Both current choices show without
 * opening the menu, because the friend filter is folded into the same label.
 */
package app.feed.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.discussion.FriendFilter
import app.discussion.SortMode
import app.ui.theme.AppColors

@Composable
internal fun DiscussionSortLabel(
    sortMode: SortMode,
    friendFilter: FriendFilter,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons have a null contentDescription, so screen readers announce only the text
        // label.
        Icon(
            painter = painterResource(sortModeIcon(sortMode)),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppColors.onSurface,
        )
        // Only FRIENDS_ONLY adds the suffix after a middle dot. For example, a mode labelled X
        // reads "X · 好友". Any other filter value shows the bare mode label.
        val label = if (friendFilter == FriendFilter.FRIENDS_ONLY) {
            "${sortMode.label} · 好友"
        } else {
            sortMode.label
        }
        Text(
            label,
            color = AppColors.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Icon(
            Icons.Default.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.onSurface,
        )
    }
}

/*
 * Renders a text button that opens a dropdown for choosing how discussions are ordered and which
 * friend scope is shown. It also maps each sort mode to a framework icon. The menu keeps no chosen
 * values of its own: it shows the sort mode and filter it is given and reports each pick through a
 * suspend callback. The caller must pass the new values back in for the label and the items to
 * update. Each pick runs its callback in a composition-bound coroutine and hides the menu once
 * that callback returns.
 */
package app.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.discussion.FriendFilter
import app.discussion.SortMode
import app.ui.theme.AppColors
import kotlinx.coroutines.launch

@Composable
fun DiscussionSortMenu(
    currentSortMode: SortMode,
    currentFriendFilter: FriendFilter,
    onSortModeChange: suspend (SortMode) -> Unit,
    onFriendFilterChange: suspend (FriendFilter) -> Unit,
    modifier: Modifier = Modifier
) {
    // Open state survives recomposition, but because this is plain remember it resets to closed if
    // the composition is recreated.
    var expanded by remember { mutableStateOf(false) }
    // This scope is needed because the change callbacks are suspend functions and onClick cannot
    // call them directly; coroutines started here are cancelled when this composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        TextButton(onClick = { expanded = true }) {
            DiscussionSortLabel(
                sortMode = currentSortMode,
                friendFilter = currentFriendFilter
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(AppColors.menuBackground())
        ) {
            Text(
                text = "排序方式",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.Gray,
                fontSize = 12.sp
            )
            // There is one item for each SortMode constant, in declaration order, and each item is
            // also given the current mode.
            SortMode.values().forEach { sortMode ->
                DropdownMenuItem(
                    text = {
                        DiscussionSortOptionItem(
                            selected = currentSortMode,
                            item = sortMode
                        )
                    },
                    onClick = {
                        // The menu closes only after the change handler has finished.
                        coroutineScope.launch {
                            onSortModeChange(sortMode)
                            expanded = false
                        }
                    }
                )
            }

            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

            Text(
                text = "顯示範圍",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.Gray,
                fontSize = 12.sp
            )
            // The friend filter section follows the same pattern, with one item for each
            // FriendFilter constant.
            FriendFilter.values().forEach { friendFilter ->
                DropdownMenuItem(
                    text = {
                        DiscussionSortTypeOption(
                            selected = currentFriendFilter,
                            item = friendFilter
                        )
                    },
                    onClick = {
                        coroutineScope.launch {
                            onFriendFilterChange(friendFilter)
                            expanded = false
                        }
                    }
                )
            }
        }
    }
}

/**
 * Returns an android.R drawable id for a sort mode, and LATEST and OLDEST share one icon. The when
 * has no else branch, so a new SortMode constant will not compile until it is mapped here.
 */
fun sortModeIcon(sortMode: SortMode): Int {
    return when (sortMode) {
        SortMode.LATEST -> android.R.drawable.ic_menu_recent_history
        SortMode.OLDEST -> android.R.drawable.ic_menu_recent_history
        SortMode.MOST_LIKED -> android.R.drawable.ic_menu_preferences
        SortMode.MOST_COMMENTED -> android.R.drawable.ic_menu_call
        SortMode.HOT -> android.R.drawable.ic_dialog_info
    }
}

/*
 * Renders one item of a lazy list or grid for a given index, with the integer kind choosing among
 * four layouts: a blocked-user row with an unblock action and divider, a feed card in a 2:3 box, a
 * 100dp-wide feed card, or an upload-status filter pill. The three captured values mean something
 * different for each kind and are cast on use, so the caller must pass types that match the chosen
 * kind. Click handlers are kept with remember, so recomposition reuses them until their keys
 * change.
 */
package ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discussion.JournalFeedViewModel
import app.profile.UnblockUserLambda
import com.zalrivel.zalrivel.domain.model.BlockedUser
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.CoroutineScope
import ui.components.feed.FeedCard
import ui.feed.FeedItemClick
import ui.feed.FeedViewModel
import ui.myuploads.StatusFilterPill
import ui.myuploads.UploadStatus
import app.ui.theme.AppColors

// Item content for lazy lists and grids; kind selects which item type is rendered
class ListItemLambda(
    private val items: List<Any?>,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int,
) {
    /**
     * The casts to generic types such as List<Feed> or function types are unchecked at runtime, so
     * a mismatched element or parameter type only fails later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        // Kinds 0, 1 and 2 each have their own branch, and any other value renders upload-status
        // pills.
        when (kind) {
            0 -> {
                val user = items[index] as BlockedUser
                // A new unblock handler is built only when the scope, view model or user changes.
                val onUnblock = remember(captured1, captured2, user) {
                    UnblockUserLambda(captured1 as CoroutineScope, captured2 as BlockedUsersViewModel, user, 1)
                }
                BlockedUserRow(user = user, onUnblock = onUnblock)
                // Divider after every row except the last one
                if (user != (captured3 as State<BlockedUsersUiState>).value.blockedUsers.lastOrNull()) {
                    // The check compares by equality with the last entry of the current state, so
                    // any row equal to that entry also gets no divider, and an empty state list
                    // yields null, so every row gets one.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppColors.dividerColor()
                    )
                }
            }
            1 -> {
                val feed = items[index] as Feed
                // Keyed only on feed.id, so a changed view model, list or callback with the same
                // id keeps the earlier handler.
                val onClick = remember(feed.id) {
                    FeedItemClick(
                        captured1 as JournalFeedViewModel,
                        feed,
                        captured2 as List<Feed>,
                        captured3 as (Feed) -> Unit
                    )
                }
                // The ratio is width to height, so a cell 150dp wide becomes 225dp tall.
                Box(modifier = Modifier.aspectRatio(2f / 3f)) {
                    FeedCard(
                        entry = feed,
                        onClick = onClick,
                    )
                }
            }
            2 -> {
                val feed = items[index] as Feed
                val onClick = remember(feed.id) {
                    FeedItemClick(
                        uiState = captured1 as FeedViewModel,
                        entry = feed,
                        onImageClick = captured2 as (Feed) -> Unit,
                        exploreScrollState = captured3 as State<*>
                    )
                }
                FeedCard(
                    entry = feed,
                    modifier = Modifier
                        .width(100.dp),
                    onClick = onClick,
                )
            }
            else -> {
                val status = items[index] as UploadStatus
                // A status that is absent from the map shows a count of 0.
                val count = (captured1 as Map<UploadStatus, Int>)[status] ?: 0
                val onStatusClick = captured3 as (UploadStatus) -> Unit
                // Marked selected only when it equals captured2, so a null selection highlights no
                // pill.
                StatusFilterPill(
                    status = status,
                    count = count,
                    isSelected = status == captured2 as UploadStatus?,
                    onClick = { onStatusClick(status) },
                )
            }
        }
    }
}

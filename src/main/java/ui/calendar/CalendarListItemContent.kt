/*
 * Renders one lazy-list row by index: variant 0 draws a comment row, and any other variant draws a
 * user-profile row. Each branch casts the indexed item to its model type and pairs it with a
 * remembered action object built from the shared actions. It then adds a padded divider unless the
 * item equals the last element of the list held in the current uiState.
 */
package ui.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c2.E_2
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.UserProfile
import app.profile.BoundAction
import ui.handlers.ActionHandler
import app.ui.theme.AppColors.dividerColor

class CalendarListItemContent(
    private val items: List<Any>,
    private val actions: E_2,
    private val uiState: State<Any>,
    private val variant: Int
) {


    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when(variant) {
            0 -> {
                // Variant 0 needs items to hold Comment objects; otherwise this cast throws
                // ClassCastException.
                val item = items[index] as Comment
                CommentItem(
                    item,
                    remember(actions) { ActionHandler(actions, 13) }
                )
                // HorizontalDivider (except for last item)
                if (item != (uiState.value as CollectionPostUiState).comments.lastOrNull()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = dividerColor()
                    )
                }
            } else -> {
                val item = items[index] as UserProfile
                UserProfileItem(
                    item,
                    remember(actions, item) { BoundAction(7, actions, item) }
                )

                // HorizontalDivider (except for last item)
                if (item != (uiState.value as ChatListViewModel).profiles.lastOrNull()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = dividerColor()
                    )
                }
            }
        }
    }
}

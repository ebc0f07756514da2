/*
 * Shows one lazy-list entry by picking one of five row composables from an integer kind, then
 * casting both the entry and the untyped payload to the types that kind expects. Callers must pair
 * each kind with matching items and payload. Click and selection callbacks are wrapped in
 * remember, so they keep the same identity across recompositions while their keys are unchanged.
 */
package ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.actions.ActionHandler
import app.cards.CardActions
import app.profile.BoundAction
import app.notification.NotificationActions
import app.notification.NotificationRow
import app.selection.SelectionChangeHandler
import app.ui.components.ChipStyle
import app.ui.components.DisplayMode
import app.ui.components.FandomList
import app.ui.components.GroupList
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.NotificationItem
import ui.myuploads.UploadedCardItem

// Renders the entry at index i of a lazy list or grid; kind picks which list it is and payload carries that list's extra state.
internal class LazyListItemContent(
    private val kind: Int,
    private val items: List<*>,
    private val payload: Any,
) {
    @Composable
    operator fun invoke(
        scope: Any,
        i: Int,
    )  {
        // Kinds 0 to 3 are matched explicitly and every other value falls to the notification
        // branch, so a mismatched kind and payload fails at the casts.
        when (kind) {
            // Selection is looked up by the friend id as a string, and a friend with no map entry
            // shows as unselected.
            0 -> { val f = items[i] as Friend; val selMap = payload as SnapshotStateMap<String, Boolean>; val id = f.friendId.toString(); val sel = selMap[id] ?: false; FriendRowContent(f, sel, remember(f) { SelectionChangeHandler(6, selMap, f) }) }
            // Here the payload is a DisplayMode: COMPACT gives compact chips and any other mode
            // gives the default style.
            1 -> FandomList(tag = items[i] as String, chipStyle = if (payload as DisplayMode == DisplayMode.COMPACT) ChipStyle.Compact else ChipStyle.Default)
            2 -> GroupList((items[i] as Group).name, payload as ChipStyle)
            // The click action is keyed on both actions and card, so it is rebuilt when either
            // changes.
            3 -> { val card = items[i] as Card; val actions = payload as CardActions; UploadedCardItem(item = card, onClick = remember(actions, card) { BoundAction(25, actions, card) }) }
            else -> { val item = items[i] as NotificationItem; val actions = payload as NotificationActions; NotificationRow(notification = item, onRowClick = remember(actions) { ActionHandler(actions, 23) }, onActionClick = remember(actions, item) { BoundAction(26, actions, item) }) }
        }
    }

}

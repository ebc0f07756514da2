/*
 * Renders one lazy-list item for several different screens, choosing the branch by the integer
 * kind. The three payload slots are untyped, and each branch casts items, first and second to what
 * its kind expects. In most branches argument is an index into items. Most branches remember a
 * click lambda built by LazyValueProvider or TextFieldTrailingIcon, keyed on the item and its
 * callbacks, then pass it to that screen's row composable. A mismatch between kind and slot types
 * fails with ClassCastException during composition.
 */
package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.feed.components.JournalCard
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.data.remote.SpotifyTrack
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.TopicThread
import c2.k_2
import ui.chat.ChatListItem
import ui.chat.ChatListViewModel
import ui.chat.NewChatViewModel
import ui.chat.friendRowForChat
import ui.collection.usercollection.CollectionFilter
import ui.collection.usercollection.FilterPill
import ui.feed.topicRowWithHorizontalScroll
import ui.friend.FilterChipLabel

/**
 * Only kinds 1 and 3 cast receiver; all other branches ignore it.
 */
class FilterItemsRenderer(
    val items: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : @Composable (Any, Any) -> Unit {

    /**
     * Reorders its arguments into the primary (items, first, second, kind). Because first must be
     * a Function1, it fits only kinds whose first slot is a one-argument lambda, not kind 3 or 6.
     */
    constructor(items: List<*>, second: Any?, first: Function1<*, *>, kind: Int) : this(items, first, second, kind)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(receiver: Any, argument: Any) {
        // Any kind outside 0 to 6, negatives included, falls through to the friend-request filter
        // branch.
        when (kind) {
            0 -> {
                // The index must lie within items, or the list lookup throws
                // IndexOutOfBoundsException.
                val index = argument as Int
                val track = (items as List<SpotifyTrack>)[index]
                val onSelect = first as (SpotifyTrack) -> Unit
                val onNext = second as () -> Unit
                // Keyed on the track, so a recycled slot that now shows a different track gets a
                // new click action.
                val trackClick = remember(track, onSelect, onNext) { LazyValueProvider(track, onSelect, onNext, 0) }
                TrackItem(track, trackClick)
            }
            1 -> {
                // Must be the LazyItemScope, because animateItemPlacement is only available there;
                // it animates this row when chats reorder in a list whose items have keys.
                val scope = receiver as LazyItemScope
                val index = argument as Int
                val chat = (items as List<ChatWithLastMessage>)[index]
                val viewModel = second as ChatListViewModel
                val onClick = first as (String) -> Unit
                val chatClick = remember(viewModel, chat, onClick) { LazyValueProvider(viewModel, chat, onClick, 3) }
                ChatListItem(chat, chatClick, with(scope) { Modifier.animateItemPlacement() })
            }
            2 -> {
                val index = argument as Int
                val friend = (items as List<Friend>)[index]
                val viewModel = second as NewChatViewModel
                val onClick = first as (String) -> Unit
                val friendClick = remember(viewModel, friend, onClick) { LazyValueProvider(viewModel, friend, onClick, 4) }
                friendRowForChat(friend, friendClick)
            }
            3 -> {
                // Here argument is the navigation entry itself, not an index.
                val scope = receiver as AnimatedContentScope
                val entry = argument as k_2
                val popping = first as MutableState<Boolean>
                val backStack = second as State<List<k_2>>
                // While not popping, resolve the entry against the back stack, newest first.
                val currentEntry = if (popping.value) entry else backStack.value.lastOrNull { it == entry }
                // If popping is true, the entry renders even after leaving the back stack.
                // Otherwise an entry missing from the stack renders nothing.
                if (currentEntry != null) {
                    val saveableStateHolder = items as SaveableStateHolder
                    g5.a_2.a(currentEntry, saveableStateHolder, d2.l_2(currentEntry, scope))
                }
            }
            4 -> {
                val index = argument as Int
                val filter = (items as List<CollectionFilter>)[index]
                val onSelect = first as (CollectionFilter) -> Unit
                // A null current filter matches nothing, so no pill is selected.
                val selected = filter == (second as CollectionFilter?)
                // The selection is recomputed on each composition and is not part of the
                // remembered action, so only onSelect and filter are keys.
                val filterClick = remember(onSelect, filter) { TextFieldTrailingIcon(9, onSelect, filter) }
                FilterPill(filter.label, selected, filterClick)
            }
            5 -> {
                val index = argument as Int
                val thread = (items as List<TopicThread>)[index]
                val onTopicClick = first as (String) -> Unit
                val viewModel = second as DeepLinkViewModel
                // Nothing is remembered here; the callback and view model pass straight through.
                topicRowWithHorizontalScroll(thread, onTopicClick, viewModel)
            }
            6 -> {
                val index = argument as Int
                val feed = (items as List<Feed>)[index]
                val onLike = first as (Feed, Boolean) -> Unit
                val selectedFeed = second as MutableState<Feed?>
                // selectedFeed is captured but is not a key, so changing it alone keeps the
                // existing action.
                val itemClick = remember(onLike, feed) { LazyValueProvider(onLike, feed, selectedFeed, 6) }
                JournalCard(feed, itemClick, modifier = null)
            }
            else -> {
                val index = argument as Int
                val filter = (items as List<FriendRequestFilter>)[index]
                val onSelect = first as (FriendRequestFilter) -> Unit
                val selectedFilter = second as FriendRequestFilter?
                val selected = filter == selectedFilter
                // selected is computed fresh each composition, so only onSelect and filter key the
                // remembered action.
                val filterClick = remember(onSelect, filter) { TextFieldTrailingIcon(18, onSelect, filter) }
                // The whole chip is clickable. The surface colour shows selection, and the current
                // filter is also passed to FilterChipLabel.
                Surface(
                    modifier = Modifier.clickable { filterClick() },
                    shape = RoundedCornerShape(20.dp),
                    color = if (selected) AppColors.surface else Color.Transparent
                ) {
                    FilterChipLabel(filter, selectedFilter)
                }
            }
        }
    }
}

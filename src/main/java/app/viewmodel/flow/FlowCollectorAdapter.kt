/*
 * Implements one FlowCollector whose emit behaviour is picked by an integer kind, with two untyped
 * slots holding what that kind needs. Kinds 0 to 2 are operators that forward to a downstream
 * collector kept in second: drop the first value, pass values while a predicate holds, and run an
 * action per value. The other kinds feed view models: appending chat messages, loading the next
 * search page, reading saved preferences, tracking back-gesture progress and refreshing topic
 * lists when groups change. The slots are cast on every emission, so callers must pair each kind
 * with slots of the matching types or emit fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel.flow

import android.util.Log
import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.feed.components.TopicThreadsUiState
import app.feed.components.TopicThreadsViewModel
import app.groups.GroupsUiState
import app.search.CardSearchUiState
import app.search.CardSearchViewModel
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ui.chat.ChatRoomViewModel

/**
 * FlowCollector whose behaviour is chosen by [kind]; [first] and [second]
 * hold what that kind works on (a downstream collector, a view model, a state, ...).
 */
internal class FlowCollectorAdapter(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : FlowCollector<Any?> {

    /**
     * Keeps first in place and moves the downstream collector into the second slot, where kinds 0,
     * 2 and 5 expect it.
     */
    constructor(downstream: FlowCollector<Any?>, first: Any?, kind: Int) : this(kind, first, downstream)

    /**
     * Fixes kind 1, so the predicate lands in first and the downstream in second, as the
     * take-while branch reads them.
     */
    constructor(
        predicate: suspend (Any?) -> Boolean,
        downstream: FlowCollector<Any?>
    ) : this(1, predicate, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Skips the first emission and passes the rest on.
                val counter = first as Ref.IntRef
                // With the counter starting at 0, the first value raises it to 1 and is dropped;
                // every later value sees 1 and is forwarded, and the counter never rises past 1.
                if (counter.element >= 1) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    counter.element++
                }
            }
            1 -> {
                // Passes values on while the predicate holds, then aborts the flow.
                if ((first as suspend (Any?) -> Boolean)(value)) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this instance as its owner, so the collecting side can
                    // tell its own stop apart from one raised by another collector and end
                    // quietly.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Runs the action on each value before passing it on.
                (first as suspend (Any?) -> Unit)(value)
                (second as FlowCollector<Any?>).emit(value)
            }
            3 -> {
                val message = value as MessageWithProfile
                androidx.compose.ui.focus.a_2.w(
                    "Received new message from WebSocket: ",
                    message.id,
                    "ChatRoomViewModel"
                )
                val viewModel = first as ChatRoomViewModel
                // Only messages for the room this collector was built for are applied; if the view
                // model has moved to another room, the message is dropped.
                if (viewModel.currentRoomId == second as String?) {
                    val uiState = viewModel.mutableUiState
                    // Ignore messages that are already shown.
                    if (uiState.value.messages.any { it.id == message.id.toString() }) return
                    // A new list is built and a copied state assigned, so the state holder
                    // receives a new value rather than an in-place change.
                    val messages = uiState.value.messages.toMutableList()
                    messages.add(message)
                    uiState.value = uiState.value.copy(messages = messages)
                    androidx.compose.ui.focus.a_2.w(
                        "Added WebSocket message to UI: ",
                        message.id,
                        "ChatRoomViewModel"
                    )
                }
            }
            4 -> {
                // Loads the next page once the list is scrolled near its end.
                val index = value as Int?
                if (index != null) {
                    val state = second as State<CardSearchUiState>
                    // With 20 items, index 17 or higher triggers (17 >= 20 - 3), but only while no
                    // load is running and more pages remain.
                    if (index >= state.value.items.size - 3 && !state.value.isLoading && state.value.hasMore) {
                        val viewModel = first as CardSearchViewModel
                        val current = viewModel.uiState.value
                        // Checks the view model's own state again, because the snapshot passed in
                        // second may lag behind a load that has already started.
                        if (!current.isLoading && current.hasMore) {
                            val query = viewModel.query
                            if (query.value.isNotEmpty()) {
                                val text = query.value
                                // Cancelling the previous job first means only one paging search
                                // runs at a time.
                                viewModel.searchJob?.cancel()
                                viewModel.searchJob = viewModel.viewModelScope.launch {
                                    viewModel.search(text, false)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val preferences = value as Preferences
                // A missing key gives an empty set, so the downstream never receives null.
                val saved = preferences[(first as CardSearchViewModel).preferencesKey]
                (second as FlowCollector<Any?>).emit(saved ?: emptySet<String>())
            }
            6 -> {
                // Each back event marks the gesture as active and copies its progress, which
                // BackEventCompat reports from 0 to 1.
                val backEvent = value as BackEventCompat
                (first as MutableState<Boolean>).value = true
                (second as MutableFloatState).floatValue = backEvent.progress
            }
            else -> {
                // Refreshes the topic lists when the selected groups change.
                if (!(value as GroupsUiState).isLoading) {
                    val isFirst = first as Ref.BooleanRef
                    val viewModel = second as TopicThreadsViewModel
                    val groupSelection = viewModel.groupSelection
                    // The first non-loading state only records the current groups and does not
                    // refresh; later states compare against these recorded lists.
                    if (isFirst.element) {
                        isFirst.element = false
                        viewModel.sectionGroups = groupSelection.selectedGroups.value.toList()
                        viewModel.fullViewGroups = groupSelection.selectedGroups.value.toList()
                    } else {
                        val groups = groupSelection.selectedGroups.value.toList()
                        if (viewModel.sectionGroups != groups) {
                            Log.d(
                                "TopicThreadsViewModel",
                                "Groups changed for section, force refreshing - old: ${viewModel.sectionGroups}, new: $groups"
                            )
                            // Clearing both lists also makes the full-view check below see a
                            // change, so a section refresh always triggers a full-view refresh
                            // too.
                            viewModel.sectionGroups = null
                            viewModel.fullViewGroups = null
                            viewModel.sectionState.value = TopicThreadsUiState()
                            viewModel.refresh()
                        }
                        if (viewModel.fullViewGroups != groups) {
                            Log.d(
                                "TopicThreadsViewModel",
                                "Groups changed for full view, force refreshing - old: ${viewModel.fullViewGroups}, new: $groups"
                            )
                            // The full-view refresh runs in its own coroutine, so emit returns
                            // without waiting for it.
                            viewModel.viewModelScope.launch {
                                viewModel.refreshFullView()
                            }
                        }
                    }
                }
            }
        }
    }
}

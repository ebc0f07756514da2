/*
 * Reacts to each emitted value in a way chosen by kind, acting on the owner given at construction.
 * Kind 0 forwards values into a producer channel, as FlowLauncher sets it up. Kinds 1 to 9 cast
 * the owner to a specific cache or view model, then merge the value into its state or start a
 * reload. The owner and the value are cast without checks, so a kind paired with the wrong types
 * throws ClassCastException when a value is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.datastore.internal.CachedDataStore
import app.datastore.internal.FinalState
import app.groups.GroupFilterType
import app.groups.GroupSelectionViewModel
import app.groups.GroupsUiState
import app.notification.NotificationActions
import app.search.TagViewModel
import app.ui.collection.ProfileState
import app.util.toIdList
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.calendar.CalendarViewModel
import ui.calendar.UploadEventActivityViewModel
import ui.feed.detail.DiscussionActions
import ui.feed.FeedViewModel
import ui.feed.detail.JournalActions
import ui.feed.LikeState

class StateUpdater(
    private val owner: Any,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null value is sent as the NULL marker; ResultCollector and StateEmitter turn that
            // marker back into null before they emit.
            0 -> with(owner as ProducerScope<Any?>) {
                // null values travel through the channel as NULL
                send(value ?: NULL)
            }
            // The emitted value is ignored here; an emission only calls readAndUpdateCache(true),
            // and only while the cache state is not a FinalState.
            1 -> with(owner as CachedDataStore) {
                if (cache.currentState() !is FinalState) {
                    readAndUpdateCache(true)
                }
            }
            2 -> with(owner as CalendarViewModel) {
                val newState = value as GroupsUiState
                val currentFilter = uiState.value.filterType
                val newFilter = newState.filterType
                val currentGroups = uiState.value.selectedGroupIds
                val newGroups = newState.followedGroupIds

                // The state is updated and the search restarted only when the filter type or the
                // group set differs. For example, with the same filter but followed ids {a, b}
                // against selected {a}, both happen, while an identical emission does nothing. The
                // followed ids become the selected ids.
                if (currentFilter != newFilter || currentGroups != newGroups) {
                    Log.d("CalendarViewModel", "Group filter changed from $currentFilter to $newFilter")
                    uiState.update {
                        it.copy(
                            filterType = newFilter,
                            selectedGroupIds = newGroups
                        )
                    }
                    // The old search job is cancelled before the new one replaces it, so only the
                    // load for the latest filter keeps running.
                    searchJob?.cancel()
                    searchJob = viewModelScope.launch {
                        loadGlobalEvents()
                    }
                }
            }
            3 -> with(owner as UploadEventActivityViewModel) {
                // Groups that are already selected are left out of the offered list, and ids are
                // compared as strings. With selected ids {"3"} and followed groups 1 and 3, only
                // group 1 is offered. The current state's showAllGroups flag picks whether the
                // source list is all groups or followed groups.
                _uiState.update {
                    val newState = value as GroupsUiState
                    it.copy(
                        userFollowedGroups = if (it.showAllGroups) {
                            newState.allGroups.filter { group -> group.id.toString() !in it.selectedGroupIds }
                        } else {
                            newState.followedGroups.filter { group -> group.id.toString() !in it.selectedGroupIds }
                        },
                        allGroups = newState.allGroups
                    )
                }
            }
            4 -> with(owner as ProfileState) {
                val newState = value as GroupsUiState
                Log.d("CollectionViewModel", "Filter changed: ${newState.filterType}")
                // The value is only logged; every emission triggers a refresh, whether or not the
                // filter actually changed.
                refresh()
            }
            5 -> with(owner as TagViewModel) {
                val tagIds = value as Set<String>
                _state.update { it.copy(selectedTags = tagIds.toList()) }
            }
            6 -> with(owner as FeedViewModel) {
                val likes = value as Map<String, LikeState>
                val currentState = uiState.value
                // Feeds that are absent from the likes map stay unchanged. likedPostIds comes from
                // the whole map, so likes {p1 liked, p2 not liked} give {p1}, even if p1 is not
                // among the feeds.
                val updatedFeeds = currentState.feeds.map { feed ->
                    likes[feed.id]?.let { like ->
                        feed.copy(isLiked = like.isLiked, likesCount = like.likesCount)
                    } ?: feed
                }
                val likedPostIds = likes.filterValues { it.isLiked }.keys
                uiState.value = uiState.value.copy(feeds = updatedFeeds, likedPostIds = likedPostIds)
            }
            7 -> with(owner as DiscussionActions) {
                @Suppress("UNCHECKED_CAST")
                val likes = value as Map<String, LikeState>
                // Nothing changes unless the map holds this discussion. A feed that is not loaded
                // yet stays null, but isLiked is still set.
                likes[discussionId]?.let { like ->
                    uiStateFlow.update { state ->
                        state.copy(
                            feed = state.feed?.copy(likesCount = like.likesCount, isLiked = like.isLiked),
                            isLiked = like.isLiked
                        )
                    }
                }
            }
            8 -> with(owner as JournalActions) {
                @Suppress("UNCHECKED_CAST")
                val likes = value as Map<String, LikeState>
                // The loaded feed's id is preferred, and journalId is used while no feed is
                // loaded.
                val postId = _uiStateFlow.value.feed?.id ?: journalId
                likes[postId]?.let { like ->
                    _uiStateFlow.update { state ->
                        state.copy(
                            feed = state.feed?.copy(likesCount = like.likesCount, isLiked = like.isLiked),
                            isLiked = like.isLiked
                        )
                    }
                }
            }
            9 -> with(owner as GroupSelectionViewModel) {
                @Suppress("UNCHECKED_CAST")
                val groupsState = value as GroupsUiState
                // The All filter yields an empty id list, and Followed copies the followed group
                // ids into a list.
                val currentFilterGroupIds = when (val filter = groupsState.filterType) {
                    is GroupFilterType.All -> emptyList<String>()
                    is GroupFilterType.Followed -> groupsState.followedGroupIds.toList()
                    is GroupFilterType.SingleGroup -> filter.groupId.toIdList()
                }
                _filteredGroups.value = currentFilterGroupIds
                Log.d("UserGroupsManager", "Updated currentFilterGroupIds: $currentFilterGroupIds for filter type: ${groupsState.filterType}")
            }
            else -> with(owner as NotificationActions) {
                // Every kind outside 0 to 9 lands here, including negative ones, so the owner must
                // be NotificationActions and the value an Int unread count.
                _uIState.update { it.copy(unreadCount = value as Int) }
            }
        }
    }
}

/*
 * Turns one-argument UI callbacks into view-model state changes, with the action chosen by an
 * integer id fixed when the adapter is built. Each instance pairs functionId with a receiver typed
 * only as Any. invoke casts the receiver and the argument to whatever that id expects, so a
 * mismatched pair throws ClassCastException only when the callback fires. Most branches rewrite a
 * MutableStateFlow through update with a copied state, and several toggle membership in a
 * collection. Ids 3 through 10 ignore the argument and call the receiver as a no-argument
 * function.
 */
package app.ui.discussion

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Runs the bound receiver's action selected by [functionId] with the given argument.
class ViewModelActionAdapter(val functionId: Int, private val receiver: Any) : (Any?) -> Unit {
    /**
     * p1 is the callback's single argument, and its required type depends on functionId. A null p1
     * throws in every branch that casts it to a non-null type.
     */
    override fun invoke(p1: Any?) {

        when (functionId) {
            0 -> {
                val _this = receiver as DiscussionCreationViewModel
                // update reapplies the lambda if the flow changed concurrently, so the contains
                // check and the add or remove act on the same snapshot. For example, with
                // selectedGroups {A}, passing A gives {} and passing B gives {A, B}.
                _this.mutableUiState.update { state ->
                    state.copy(
                        selectedGroups = if (state.selectedGroups.contains(p1 as MusicGroup)) {
                            state.selectedGroups.minus(p1 as MusicGroup)
                        } else {
                            state.selectedGroups.plus(p1)
                        }
                    )
                }
            }

            1 -> {
                val _this = receiver as DiscussionCreationViewModel
                _this.mutableUiState.update { it.copy(title = p1 as String) }
            }

            2 -> {
                val _this = receiver as app.ui.feed.detail.FeedDetailViewModel
                val sortOrder = p1 as CommentSortOrder
                // Choosing the sort order already in effect does nothing, so neither the state
                // write nor reload happens. Otherwise the state is set before reload runs, so any
                // read of state inside reload sees the new order.
                if (_this.state.value.sortOrder != sortOrder) {
                    _this.state.update { it.copy(sortOrder = sortOrder) }
                    _this.reload()
                }
            }

            3 -> {
                // Ids 3 to 10 share this body: the receiver must be a no-argument function, its
                // result is discarded and p1 is unused.
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            4 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            5 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            6 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            7 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            8 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            9 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            10 -> {
                val _this = receiver as Function0<*>
                _this.invoke()
            }

            11 -> {
                val _this = receiver as app.ui.groupdetail.GroupDetailViewModel
                val clicked = p1 as String
                // The call runs in a coroutine on viewModelScope, so invoke returns at once and
                // the work is cancelled when the view model is cleared.
                _this.viewModelScope.launch {
                    _this.onFirst(clicked)
                }
            }

            12 -> {
                val _this = receiver as app.ui.groupdetail.GroupDetailViewModel
                val clicked = p1 as String
                _this.viewModelScope.launch {
                    _this.onSecond(clicked)
                }
            }

            13 -> {
                val _this = receiver as app.groups.ManageGroupsViewModel
                val query = p1 as String
                // The filtered list is recomputed from allGroups, the new query and the current
                // type selection in the same update, which keeps searchText and filteredGroups
                // consistent with each other.
                _this._uiState.update { current ->
                    current.copy(
                        searchText = query,
                        filteredGroups = app.groups.ManageGroupsViewModel.filterGroups(
                            current.allGroups,
                            query,
                            current.selectedGroupTypes
                        )
                    )
                }
            }

            14 -> {
                val _this = receiver as app.groups.ManageGroupsViewModel
                val type = p1 as String
                _this._uiState.update { current ->
                    val newTypes = if (current.selectedGroupTypes.contains(type)) current.selectedGroupTypes - type else current.selectedGroupTypes + type
                    current.copy(
                        selectedGroupTypes = newTypes,
                        filteredGroups = app.groups.ManageGroupsViewModel.filterGroups(
                            current.allGroups,
                            current.searchText,
                            newTypes
                        )
                    )
                }
            }

            15 -> {
                val _this = receiver as app.groups.ManageGroupsViewModel
                val groupId = p1 as String
                // Only the local followed-id set is toggled here: a present id is removed, and an
                // absent one is added.
                _this._uiState.update { current ->
                    current.copy(
                        localFollowedGroupIds = if (current.localFollowedGroupIds.contains(groupId)) current.localFollowedGroupIds.minus(
                            groupId
                        ) else current.localFollowedGroupIds.plus(groupId)
                    )
                }
            }

            16 -> {
                val _this = receiver as JournalCreationViewModel
                val newTopic = p1 as String
                // Id 16 writes the topic straight into the flow, while id 17 passes the same kind
                // of string through setTopic instead.
                _this._uiStateFlow.update { currentState ->
                    currentState.copy(topic = newTopic)
                }
            }

            17 -> {
                val _this = receiver as JournalCreationViewModel
                _this.setTopic(p1 as String)
            }

            18 -> {
                val _this = receiver as JournalCreationViewModel
                val group = p1 as MusicGroup
                // Same toggle rule as id 0, applied to the journal view model's selected groups.
                _this._uiStateFlow.update { state ->
                    state.copy(
                        selectedGroups = if (state.selectedGroups.contains(group)) {
                            state.selectedGroups.minus(group)
                        } else {
                            state.selectedGroups.plus(group)
                        }
                    )
                }
            }

            19 -> {
                val _this = receiver as ui.myuploads.MyUploadsViewModel
                val status = p1 as ui.myuploads.UploadStatus
                // The filter is set by assigning a copied state to value rather than through
                // update. The chosen status's label is then logged.
                _this._stateFlow.value = _this._stateFlow.value.copy(
                    statusFilter = status
                )
                Log.d("MyUploadsViewModel", "Updated status filter to: ${status.label}")
            }

            20 -> {
                val _this = receiver as app.ui.onboarding.OnboardingViewModel
                val interest = p1 as String
                // Interests toggle the same way: a present string is removed, and an absent one is
                // added.
                _this._stateFlow.update { state ->
                    state.copy(
                        selectedInterests = if (state.selectedInterests.contains(interest)) {
                            state.selectedInterests.minus(interest)
                        } else {
                            state.selectedInterests.plus(interest)
                        }
                    )
                }
            }

            21 -> {
                val _this = receiver as app.ui.onboarding.OnboardingViewModel
                _this._stateFlow.update { it.copy(username = p1 as String) }
            }

            22 -> {
                val _this = receiver as app.ui.onboarding.OnboardingViewModel
                // Only this branch accepts null, which clears avatarUri. Any non-Uri argument
                // throws.
                _this._stateFlow.update { it.copy(avatarUri = p1 as Uri?) }
            }

            else -> {
                // Every id not handled above, including negative ones, lands here. It casts
                // receiver to y6.k0_2 and p1 to Throwable and passes that to g, so a null or
                // non-Throwable p1 throws.
                val _this = receiver as y6.k0_2
                _this.g(p1 as Throwable)
            }
        }

    }

}

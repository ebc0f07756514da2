/*
 * Watches the group-filter state and reloads the discussion feed when the filter type, its tag or
 * the followed group ids change. Each emission is compared against the previous non-loading one,
 * which is kept in shared Ref holders.
 */
package app.discussion

import app.groups.GroupFilterType
import app.groups.GroupsUiState
import app.groups.TagFilter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FeedStateCollector(
    private val initialized: Ref.BooleanRef,
    private val lastState: Ref.ObjectRef<GroupFilterType?>,
    private val lastKey: Ref.ObjectRef<String?>,
    private val lastFilters: Ref.ObjectRef<Set<String>?>,
    private val viewModel: DiscussionFeedViewModel
) : FlowCollector<GroupsUiState> {
    suspend override fun emit(value: GroupsUiState) {
        val state = value
        // Loading emissions are skipped entirely, so they never update the baseline.
        if (state.isLoading) return
        val currentState = state.filterType
        val currentFilters = state.followedGroupIds
        // The first non-loading emission only records the baseline; each later change refreshes.
        if (!initialized.element) {
            lastState.element = currentState
            lastKey.element = (currentState as? TagFilter)?.tag
            lastFilters.element = currentFilters
            initialized.element = true
            return
        }
        // The tag is compared separately from the filter object. Followed ids are compared by Set
        // equality, so their order does not matter.
        val changedState =
            currentState != lastState.element ||
                (currentState is TagFilter && currentState.tag != lastKey.element) ||
                currentFilters != lastFilters.element
        if (changedState) {
            // Debounce before reloading
            delay(300)
            viewModel.refreshFeeds()
        }
        // The baseline is updated after any refresh returns, whether or not anything changed.
        lastState.element = currentState
        lastKey.element = (currentState as? TagFilter)?.tag
        lastFilters.element = currentFilters
    }
}

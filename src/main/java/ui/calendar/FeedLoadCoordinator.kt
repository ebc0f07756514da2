/*
 * Reads the UI state once, so the tab check and the search check see the same snapshot. Tab 0
 * loads month items directly, while tabs 1 to 3 launch their loaders on the view model scope
 * without waiting.
 */
package ui.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 所選分頁尚無資料且未在載入時開始載入；正在顯示搜尋結果時重新搜尋 */
internal suspend fun FeedLoadCoordinator(vm: CalendarViewModel, feedIndex: Int) {
    val state = vm.uiStateFlow.value
    // An index outside 0 to 3, such as 4, loads nothing but still reaches the search check.
    when (feedIndex) {
        0 -> if (state.calendarItems.isEmpty() && !state.isLoading) {
            vm.loadCalendarItems(vm.uiStateFlow.value.selectedMonth)
        }
        1 -> if (state.trendingItems.isEmpty() && !state.isLoadingTrending) {
            vm.viewModelScope.launch { FetchTrendingItems(vm).run() }
        }
        2 -> if (state.joinedItems.isEmpty() && !state.isLoadingJoined) {
            vm.viewModelScope.launch { loadJoinedItems(vm) }
        }
        3 -> if (state.hostedItems.isEmpty() && !state.isLoadingHosted) {
            vm.viewModelScope.launch { HostedItemsLoader(vm).load(this) }
        }
    }
    if (state.isShowingSearchResults && state.searchQuery.isNotEmpty()) {
        vm.onSearchQueryChanged(state.searchQuery)
    }
}

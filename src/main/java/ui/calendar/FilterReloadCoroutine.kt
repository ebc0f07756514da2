/*
 * Reloads data after a filter change, with a debounce. It compares the filter in the UI state with
 * the view model's selection, and only when they differ does it clear caches and shown events. It
 * then restarts refreshing and reruns the search if search results are showing.
 */
package ui.calendar

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 使用新類型過濾重新加載數據
 */
internal suspend fun reloadAfterFilterChange(
    viewModel: CalendarViewModel
) {
    // This 300 ms pause is the debounce, and cancelling the calling coroutine here skips the
    // reload.
    delay(300)
    Log.d("CalendarViewModel", "Executing debounced filter change reload")

    // 清除所有相關的緩存
    Log.d("CalendarViewModel", "Clearing cache for filter change")
    // 檢查類型是否已更改
    val currentType = viewModel._uiState.value.currentFilterType
    if (viewModel.selectedFilter != currentType) {
        viewModel.itemCache.clear()
        viewModel.searchCache.clear()

        // 更新緩存中的類型
        viewModel.selectedFilter = currentType

        // 清除當前顯示的數據
        viewModel._uiState.update { currentState ->
            currentState.copy(calendarItems = emptyList(), displayedCalendarItems = emptyList())
        }
    }

    // 使用更新的過濾條件重新加載
    if (viewModel._uiState.value.isShowingSearchResults && viewModel._uiState.value.searchQuery.isNotEmpty()) {
        viewModel.restartRefreshJob()
        viewModel.onSearchQueryChanged(viewModel._uiState.value.searchQuery)
    } else {
        viewModel.restartRefreshJob()
    }
}

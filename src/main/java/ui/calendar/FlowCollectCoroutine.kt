package ui.calendar

import app.groups.GroupSelectionViewModel

/**
 * 訂閱群組選擇，同步數據
 */
internal suspend fun collectGroupSelection(
    repository: GroupSelectionViewModel,
    viewModel: CalendarViewModel
): Nothing = repository.groupsFlow.collect { groups ->
    viewModel.onGroupSelectionChanged(groups)
}

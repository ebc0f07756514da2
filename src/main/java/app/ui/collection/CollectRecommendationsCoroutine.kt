/*
 * Reloads the filtered data on every groups-flow emission whose filter is Recommended, or whose
 * followed groups changed (a save in 關注團體), but only after a first load has succeeded. Recommended is the all-content filter. Each reload is awaited before the next emission is handled.
 */
package app.ui.collection

import android.util.Log
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType

/**
 * 監聽群組狀態變化
 * 篩選器為推薦（全部內容，GroupFilterType.AllContent）時，重新載入資料
 */
suspend fun ProfileState.collectRecommendations(groupsManager: GroupSelectionViewModel) {
    var followed = groupsManager.groupsFlow.value.followedGroupIds
    // 監聽 filterType 的變化
    groupsManager.groupsFlow
        .collect { state ->
            val followChanged = state.followedGroupIds != followed
            followed = state.followedGroupIds
            // 如果已經有資料，且現在是推薦篩選器（或追蹤的團體變了），重新載入
            if (_state.value.hasLoadedInitialData && 
                (state.filterType is GroupFilterType.AllContent || followChanged)) {
                Log.d("CollectionViewModel", "Filter changed to Recommended, reloading data")
                loadFilteredData()
            }
        }
}

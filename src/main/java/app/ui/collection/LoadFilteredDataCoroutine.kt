/*
 * Loads the collection screen's data for the current group filter. It raises the loading flag,
 * then reads the filter and the followed group ids from the groups manager. It fetches and
 * converts the collection data, adds artists only for a single-group filter, and samples twelve
 * recommended cards. It writes all of this into the shared state in one update. An exception ends
 * loading and stores an error message, and a missing groups manager only clears the loading flag.
 */
package app.ui.collection

import android.util.Log
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.fetchArtistsForGroup
import kotlinx.coroutines.flow.update

/**
 * 載入符合當前篩選條件的資料
 */
suspend fun ProfileState.loadFilteredData() {
    Log.d("CollectionViewModel", "Loading filtered data based on current filter")
    
    // The flag is set before the try block, so every exit below, including the early return, has
    // to clear it again.
    _state.update { it.copy(isLoading = true) }
    
    try {
        val gm = groupsManager
        if (gm == null) {
            Log.w("CollectionViewModel", "GroupsManager not initialized - cannot load filtered data")
            _state.update { it.copy(isLoading = false) }
            return
        }
        
        val currentFilter = gm.groupsFlow.value.filterType
        // Collecting the ids into a set collapses duplicates before they are passed to the fetch.
        val followedGroupIds = gm.groupsFlow.value.followedGroups.map { it.id }.toSet()
        
        Log.d("CollectionViewModel", "Loading data for filter: $currentFilter")
        
        val collectionData = repository.fetchCollectionData(
            filterType = currentFilter,
            followedGroupIds = followedGroupIds
        )
        
        val models = repository.convertToModels(collectionData)
        
        // 首次載入時，也要載入 user collection
        if (!_state.value.hasLoadedInitialData) {
            Log.d("CollectionViewModel", "Loading user collection data in background...")
            // This runs only until a successful load sets hasLoadedInitialData. A failed load
            // leaves the flag false, so the next call tries again.
            userCollectionManager.loadData()
        }
        
        // Any other filter, such as the recommended one, writes an empty artist list into the
        // state.
        val artists = if (currentFilter is GroupFilterType.SpecificGroup) {
            repository.fetchArtistsForGroup(currentFilter.groupId.toString())
        } else {
            emptyList()
        }
        
        val recommendedCards = repository.fetchRandomCardSample(12)
        
        _state.update {
            it.copy(
                groups = models.groups,
                series = models.series,
                artists = artists,
                recommendedCards = recommendedCards,
                isLoading = false,
                errorMessage = null,
                hasLoadedInitialData = true
            )
        }
        
        Log.d("CollectionViewModel", "DONE - Loaded ${models.groups.size} groups, ${models.series.size} series, ${artists.size} artists, ${recommendedCards.size} recommended cards for filter: $currentFilter")
    } catch (e: Exception) {
        Log.e("CollectionViewModel", "Error loading data", e)
        // Groups, series and cards keep their previous values, and only loading and the error
        // message change.
        _state.update {
            it.copy(
                isLoading = false,
                errorMessage = "載入失敗：${e.localizedMessage}"
            )
        }
    }
}

/*
 * Holds the collection page's state in one MutableStateFlow. Outside readers see it read-only
 * through uiState, while _state stays internal so loader functions in this module can write it.
 * Both public actions launch their loads in viewModelScope, so the loads are cancelled when the
 * ViewModel is cleared. groupsManager starts as null and is set from outside.
 */
package app.ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.UserCollectionManager
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 圖鑑頁的 ViewModel（MainScreen 建立一次，供動態、圖鑑與個人頁共用）
 * 載入邏輯見 LoadFilteredDataCoroutine、RefreshRecommendationsCoroutine、CollectRecommendationsCoroutine
 */
class ProfileState(
    val repository: CollectionRepository = CollectionRepository(),
    val userCollectionManager: UserCollectionManager = UserCollectionManager.getInstance()
) : ViewModel() {

    internal val _state = MutableStateFlow(CollectionUiState())
    val uiState: StateFlow<CollectionUiState> = _state.asStateFlow()

    /** 由 GroupsManagerInitializer 設定 */
    var groupsManager: GroupSelectionViewModel? = null

    /** 依目前篩選重新載入 */
    fun refresh() {
        // Each call starts a new coroutine and does not cancel earlier ones, so two quick calls
        // run side by side.
        viewModelScope.launch { loadFilteredData() }
    }

    /** 推薦卡片換一批 */
    fun shuffleRecommendations() {
        viewModelScope.launch { refreshRecommendations() }
    }
}

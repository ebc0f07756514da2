package ui.myuploads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** 我的上傳：使用者上傳的卡片與狀態篩選 */
class MyUploadsViewModel(
    val collectionRepository: CollectionRepository = CollectionRepository()
) : ViewModel() {

    val uiState = MutableStateFlow(MyUploadsUiState())

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { LoadUploadedCardsJob(this@MyUploadsViewModel).load() }
    }

    fun updateStatusFilter(status: UploadStatus) {
        uiState.value = uiState.value.copy(selectedStatus = status)
    }
}

/** 上傳狀態篩選 */
enum class UploadStatus(val label: String) {
    ALL("全部"),
    PENDING("審核中"),
    PUBLISHED("已審核"),
    RETURNED("已退回"),
    REJECTED("已拒絕")
}

/** 上傳卡片點擊後開啟的路由 */
object Route {
    fun analyticsRoute(cardId: String) = "card_detail/$cardId"
}

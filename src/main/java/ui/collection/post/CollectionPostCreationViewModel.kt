package ui.collection.post

import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.repository.CollectionPostRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import storage.StorageService

/**
 * 圖鑑板貼文建立 ViewModel
 */
class CollectionPostCreationViewModel : ViewModel() {

    internal val repository = CollectionPostRepository()
    private val fileUploadService = FileUploadService.getInstance()
    private val storageService = StorageService.getInstance()

    internal val mutableState = MutableStateFlow(CollectionPostCreationUiState())
    /**
     * Read-only view for the UI. All writes go through mutableState.
     */
    val uiState: StateFlow<CollectionPostCreationUiState> = mutableState.asStateFlow()

    // 檢查是否可以發布
    fun canPublish(): Boolean {
        val state = mutableState.value
        // Publishable once there is non-whitespace text, a photo or a card. Selected groups alone
        // never count, and a submission in flight blocks it.
        return (!state.content.isBlank() || !state.selectedPhotos.isEmpty() || !state.selectedCards.isEmpty()) &&
            !state.isSubmitting
    }

    companion object
}

package ui.collection.post

import android.net.Uri
import com.zalrivel.zalrivel.domain.model.Card

/**
 * 圖鑑板貼文建立 UI 狀態
 */
data class CollectionPostCreationUiState(
    val content: String = "",
    val selectedPhotos: List<Uri> = emptyList(),
    val selectedCards: List<Card> = emptyList(),
    val selectedGroupIds: Set<String> = emptySet(),
    val isSubmitting: Boolean = false,
    val isProcessingPhotos: Boolean = false,
    val showCardSelection: Boolean = false,
    val showGroupSelection: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)

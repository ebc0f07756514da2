/*
 * Holds the post draft in one MutableStateFlow and exposes it read-only through uiState. Each edit
 * method replaces the whole state with a copy through update, so edits made at the same time are
 * applied one after another and none is lost. submit hands the publishing to the submitPost
 * extension. That extension reads and rewrites the same state and calls repository, so both
 * members are internal rather than private.
 */
package ui.collection.post

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionPostRepository
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 圖鑑板貼文建立 ViewModel
 */
class CollectionPostCreationViewModel : ViewModel() {

    internal val repository = CollectionPostRepository()
    private val fileUploadService = FileUploadService.getInstance()

    /**
     * UI collectors see every change through uiState, but only this module can write to the flow.
     */
    internal val mutableState = MutableStateFlow(CollectionPostCreationUiState())
    val uiState: StateFlow<CollectionPostCreationUiState> = mutableState.asStateFlow()

    // 檢查是否可以發布
    fun canPublish(): Boolean {
        val state = mutableState.value
        // Publishing is allowed when there is non-blank text, at least one photo or at least one
        // card, and no submission is running. For example, content "  " with one photo returns
        // true, and any state with isSubmitting true returns false. Selected groups alone do not
        // count.
        return (!state.content.isBlank() || !state.selectedPhotos.isEmpty() || !state.selectedCards.isEmpty()) &&
            !state.isSubmitting
    }

    fun submit() {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // Each call launches its own coroutine without consulting canPublish.
        viewModelScope.launch { submitPost() }
    }

    fun updateContent(content: String) {
        mutableState.update { it.copy(content = content) }
    }

    fun addPhotos(uris: List<Uri>) {
        // New URIs are appended, duplicates are dropped keeping the first occurrence, and the list
        // is cut to five. With three selected and four new distinct URIs, only the first two new
        // ones are kept.
        mutableState.update { it.copy(selectedPhotos = (it.selectedPhotos + uris).distinct().take(5)) }
    }

    fun removePhoto(uri: Uri) {
        // List minus removes only the first match, but addPhotos never leaves duplicates, so the
        // photo is removed completely.
        mutableState.update { it.copy(selectedPhotos = it.selectedPhotos - uri) }
    }

    fun removeCard(card: Card) {
        // Cards are matched by id rather than by equality, so every selected card with that id is
        // dropped.
        mutableState.update { it.copy(selectedCards = it.selectedCards.filter { c -> c.id != card.id }) }
    }

    fun toggleGroupSelection(groupId: String) {
        mutableState.update {
            // Adds the id if it is absent and removes it if present, so two calls with the same id
            // restore the original set.
            it.copy(selectedGroupIds = if (groupId in it.selectedGroupIds) it.selectedGroupIds - groupId else it.selectedGroupIds + groupId)
        }
    }

    fun openCardPicker() {
        mutableState.update { it.copy(showCardSelection = true) }
    }

    fun openGroupPicker() {
        mutableState.update { it.copy(showGroupSelection = true) }
    }

    fun clearError() {
        // Clears only errorMessage, and successMessage is left as it is.
        mutableState.update { it.copy(errorMessage = null) }
    }

    companion object
}

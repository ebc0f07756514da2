/*
 * Keeps one MutableStateFlow of ImageSearchUiState, exposed read-only as uiState. It implements
 * ImageSearchController so that imageSearch and loadGroups reach the repositories, the state and
 * the logger through it. Group loading starts as soon as the view model is created. Setting or
 * clearing the front image discards earlier results. A search flags isSearching, then hands a
 * snapshot of the state to imageSearch.
 */
package app.ui.imagesearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.Logger
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What imageSearch and loadGroups work on: the repositories, the screen's state and the toast logger. */
interface ImageSearchController {
    val imageSearchRepository: ImageSearchRepository
    val groupRepository: GroupRepository
    val state: MutableStateFlow<ImageSearchUiState>
    val logger: Logger
}

/** Image search (J11): the cropped front photo, the optional group, and the cards its hash matches. */
class ImageSearchViewModel(
    override val imageSearchRepository: ImageSearchRepository,
    override val groupRepository: GroupRepository,
) : ViewModel(), ImageSearchController {
    /**
     * groupsLoading starts true because init launches loadGroups right away.
     */
    override val state = MutableStateFlow(ImageSearchUiState(groupsLoading = true))
    override val logger = Logger
    /**
     * This is the same flow object, typed read-only for the UI; writes go through state.
     */
    val uiState: StateFlow<ImageSearchUiState> = state

    init {
        viewModelScope.launch { loadGroups() }
    }

    fun setSelectedGroup(groupId: String) {
        state.update { it.copy(selectedGroupId = groupId) }
    }

    fun setFrontImage(bytes: ByteArray) {
        // A new photo invalidates the previous results and error, and hasSearched goes back to
        // false.
        state.update { it.copy(frontImageData = bytes, searchResults = emptyList(), searchError = null, hasSearched = false) }
    }

    fun clearFrontImage() {
        // Unlike setFrontImage, this also drops frontImageUri.
        state.update { it.copy(frontImageData = null, frontImageUri = null, searchResults = emptyList(), searchError = null, hasSearched = false) }
    }

    fun performImageSearch() {
        // This snapshot is taken before isSearching is set, so imageSearch receives a state with
        // the old isSearching value.
        val current = state.value
        // With no image the call returns without touching isSearching or the error.
        val bytes = current.frontImageData ?: return
        state.update { it.copy(isSearching = true, searchError = null) }
        viewModelScope.launch { imageSearch(bytes, current) }
    }
}

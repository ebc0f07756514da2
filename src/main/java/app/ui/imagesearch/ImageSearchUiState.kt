/*
 * Holds everything the image search screen renders: loading and searching flags, the chosen group,
 * the picked front image as a Uri and raw bytes, search results or an error, and the group list.
 * It is an immutable data class, so updates are made by copying. equals and hashCode are
 * overridden because a data class compares a ByteArray field by reference. With these overrides,
 * two states holding equal bytes in different arrays are treated as equal.
 */
package app.ui.imagesearch

import android.net.Uri
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group

/**
 * 圖片搜尋 UI 狀態
 */
data class ImageSearchUiState(
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val hasSearched: Boolean = false,
    val selectedGroupId: String? = null,

    // 圖片資料
    val frontImageUri: Uri? = null,
    val frontImageData: ByteArray? = null,

    // 搜尋結果
    val searchResults: List<Card> = emptyList(),
    val searchError: String? = null,

    // 群組資料
    val groups: List<Group> = emptyList(),
    val groupsLoading: Boolean = false
) {
    /**
     * Compares every field, but compares the image bytes by content. When adding a field, update
     * both this method and hashCode so that equal states keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as ImageSearchUiState
        return isLoading == other.isLoading &&
                isSearching == other.isSearching &&
                hasSearched == other.hasSearched &&
                selectedGroupId == other.selectedGroupId &&
                frontImageUri == other.frontImageUri &&
                frontImageData.contentEquals(other.frontImageData) &&
                searchResults == other.searchResults &&
                searchError == other.searchError &&
                groups == other.groups &&
                groupsLoading == other.groupsLoading
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + isSearching.hashCode()
        result = 31 * result + hasSearched.hashCode()
        result = 31 * result + (selectedGroupId?.hashCode() ?: 0)
        result = 31 * result + (frontImageUri?.hashCode() ?: 0)
        // Hashes the byte content to match contentEquals in equals, and uses 0 when no image is
        // set.
        result = 31 * result + (frontImageData?.contentHashCode() ?: 0)
        result = 31 * result + searchResults.hashCode()
        result = 31 * result + (searchError?.hashCode() ?: 0)
        result = 31 * result + groups.hashCode()
        result = 31 * result + groupsLoading.hashCode()
        return result
    }
}

/*
 * Immutable screen snapshot: the album list, a loading flag, and a nullable error message.
 */
package ui.collection.album

import com.zalrivel.zalrivel.domain.model.CollectionAlbum

data class CollectionAlbumUiState(
    val albums: List<CollectionAlbum>,
    val isLoading: Boolean,
    val errorMessage: String?,
)

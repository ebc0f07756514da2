package ui.collection.album

/**
 * isLoading and errorMessage are separate, so both may be set together.
 */
data class CollectionAlbumUiState(
    val albums: List<CollectionAlbum>,
    val isLoading: Boolean,
    val errorMessage: String?,
)

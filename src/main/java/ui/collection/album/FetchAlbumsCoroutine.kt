/*
 * Adds the view model's selected cards to an album, and only on a non-null result does it report
 * their ids and then hide the panel.
 */
package ui.collection.album

object FetchAlbumsCoroutine {
    suspend operator fun invoke(
        repository: AddCardsViewModel,
        albumId: String,
        onSuccess: (List<String>) -> Unit,
        hidePanel: () -> Unit
    ) {
        val result = repository.addSelectedCardsToAlbum(albumId)
        if (result != null) {
            onSuccess(result.map { it.id })
            hidePanel()
        }
    }
}

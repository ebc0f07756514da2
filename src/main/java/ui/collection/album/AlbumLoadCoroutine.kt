/*
 * Forwards an album id to the view model's available-card loading call.
 */
package ui.collection.album

object AlbumLoadCoroutine {
    suspend operator fun invoke(repository: AddCardsViewModel, albumId: String) {
        repository.loadAvailableCards(albumId)
    }
}

/*
 * Delegates to loadCards with reset set to false, whereas loadArtist passes true.
 */
package ui.artistdetail

internal suspend fun ArtistDetailViewModel.reloadCards() {
    loadCards(reset = false)
}

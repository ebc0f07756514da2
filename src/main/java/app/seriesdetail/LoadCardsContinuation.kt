/*
 * Asks the view model for the next, non-initial page of cards.
 */
package app.seriesdetail

internal suspend fun loadCardsContinuation(viewModel: DiscussionThreadViewModel) {
    viewModel.loadCards(reset = false)
}

package app.carddetail

/**
 * Background coroutine launched once the card is loaded.
 * Loads the price information.
 * @param viewModel The card detail view model
 */
internal suspend fun cardDetailSyncCoroutine(viewModel: CardDetailViewModel) {
    // Runs concurrently with the other loaders, outside the load coroutine's try/catch.
    viewModel.loadPriceInfo()
}

package app.carddetail

/**
 * Background coroutine launched once the card is loaded.
 * Checks the collection status.
 * @param viewModel The card detail view model
 */
internal suspend fun cardDetailRefreshCoroutine(viewModel: CardDetailViewModel) {
    // Runs concurrently with the sibling loaders, so no ordering between them is guaranteed.
    viewModel.checkCollectionStatus()
}

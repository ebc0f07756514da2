/*
 * Suspending step that removes the keyed entry from the wishlist through the view model.
 */
package ui.collection.usercollection

class LoadByIdContinuation(
    private val viewModel: UserCollectionViewModel,
    private val key: String,
) {
    suspend operator fun invoke() {
        viewModel.removeFromWishlist(key)
    }

}

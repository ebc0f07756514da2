/*
 * Suspending step that removes the keyed entry from the collection through the view model.
 */
package ui.collection.usercollection

class LoadByNameContinuation(
    private val viewModel: UserCollectionViewModel,
    private val key: String,
) {
    suspend operator fun invoke() {
        viewModel.removeFromCollection(key)
    }

}

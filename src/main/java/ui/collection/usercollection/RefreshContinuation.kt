/*
 * Suspending step that reloads all data through the view model's loadAllData.
 */
package ui.collection.usercollection

class RefreshContinuation(
    private val viewModel: UserCollectionViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadAllData()
    }

}

/*
 * Invoking it runs the view model's full reload from a suspending caller.
 */
package ui.collection.usercollection

class UserCollectionRefreshCoroutine(private val viewModel: UserCollectionViewModel) {
    suspend operator fun invoke() {
        viewModel.loadAllData()
    }
}

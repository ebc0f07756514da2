/*
 * Wraps FriendViewModel.refresh as a callable suspend action that reloads friends and then
 * requests.
 */
package ui.friend

class RefreshDataAction(private val viewModel: FriendViewModel) {
    suspend operator fun invoke() = viewModel.refresh()
}

/*
 * Reloads the friend list by delegating to the view model's loadFriends.
 */
package ui.friend

private suspend fun friendRefreshCoroutine(viewModel: FriendViewModel) {
    viewModel.loadFriends()
}

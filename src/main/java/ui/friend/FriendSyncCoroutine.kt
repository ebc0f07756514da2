/*
 * Reloads friend requests by delegating to the view model's loadFriendRequests.
 */
package ui.friend

private suspend fun friendSyncCoroutine(viewModel: FriendViewModel) {
    // 載入好友請求
    viewModel.loadFriendRequests()
}

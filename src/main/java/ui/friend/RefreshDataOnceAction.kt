/*
 * Reloads friends and then requests through refresh, exactly as RefreshDataAction does.
 */
package ui.friend

class RefreshDataOnceAction(private val viewModel: FriendViewModel) {
    suspend operator fun invoke() = viewModel.refresh()
}

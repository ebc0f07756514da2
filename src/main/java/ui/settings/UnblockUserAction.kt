/*
 * Unblocks a user, passing the user's id converted to a string.
 */
package ui.settings

import com.zalrivel.zalrivel.domain.model.BlockedUser

suspend fun UnblockUserAction(repository: BlockedUsersViewModel, blockedUser: BlockedUser) {
    repository.unblockUser(blockedUser.id.toString())
}

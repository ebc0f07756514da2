/*
 * The snapshot the blocked-users screen draws: users, loading flag, optional error.
 */
package ui.settings

import com.zalrivel.zalrivel.domain.model.BlockedUser

data class BlockedUsersUiState(
    val blockedUsers: List<BlockedUser>,
    val isLoading: Boolean,
    val errorMessage: String?
)

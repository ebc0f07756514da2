/*
 * Renders one LazyColumn entry for another user's profile, as either the full tab view or a single
 * friendship card. Everything comes in through the constructor, so invoke keeps no state and only
 * forwards the action callbacks or the click.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import ui.profile.components.ProfileTabView

// Content of the profile's friendship item inside a LazyColumn.
internal class ProfileFriendshipItem(
    private val useTabView: Boolean,
    private val viewModel: OtherProfileViewModel,
    private val onPrimaryAction: (String) -> Unit,
    private val onSecondaryAction: (String) -> Unit,
    private val onTertiaryAction: (String) -> Unit,
    private val friendshipStatus: FriendshipStatus,
    private val onItemClick: (FriendshipStatus) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // useTabView is fixed at construction, so each instance always renders the same branch.
        if (useTabView) {
            ProfileTabView(
                viewModel = viewModel,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
                onTertiaryAction = onTertiaryAction
            )
        } else {
            // Flat card with a light background and 12dp corners, inset 16dp on each side, so it
            // spans the row width minus 32dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(12.dp),
                colors =
                CardDefaults.cardColors(
                    containerColor = AppColors.backgroundLight()
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // The lambda captures the constructor's status, so a click always reports the
                // status this item was built with, not a newer one.
                FriendshipCardContent(
                    status = friendshipStatus,
                    onClick = {
                        onItemClick(friendshipStatus)
                    }
                )
            }
        }
    }
}

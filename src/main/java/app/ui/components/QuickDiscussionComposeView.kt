/*
 * Draws a tappable card that prompts the user to start a quick discussion, showing their avatar,
 * name and a moderator star from the profile state. It reads `ProfileViewModel.uiState` and
 * recomposes whenever that state emits. A null `userProfile` is treated as still loading, so a
 * spinner and loading text stand in for the avatar and name. The caller supplies only the layout
 * modifier and the tap action.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.ProfileViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.util.roundedBackground
import app.ui.components.OptimizedAsyncImage as AvatarImage

@Composable
fun QuickDiscussionComposeView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // `viewModel()` returns the instance scoped to the nearest ViewModelStoreOwner, so this card
    // shares profile state with any other screen asking for `ProfileViewModel` under the same
    // owner.
    val viewModel: ProfileViewModel = viewModel()
    // Collecting the StateFlow as Compose state makes every new emission recompose the card with
    // the latest profile.
    val state by viewModel.uiState.collectAsState()
    val user = state.userProfile
    // The click handler sits on the outer Box, so the whole card, padding included, calls
    // `onClick`, even while the profile is still loading.
    Box(
        modifier = roundedBackground(
            cornerRadius = 12f,
            modifier = modifier.fillMaxWidth(),
            color = AppColors.surfaceVariant
        ).clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // A null profile means it has not loaded yet, not that there is no user; that case
            // takes the spinner branch below.
            if (user != null) {
                // The `== true` comparison sends both a null and an empty URL to the plain
                // placeholder circle, so the image loader never receives a blank URL.
                if (user.avatarUrl?.isNotEmpty() == true) {
                    AvatarImage(
                        url = user.avatarUrl!!,
                        contentDescription = "User Avatar",
                        modifier = Modifier.size(40.dp).clip(CircleShape)
                    )
                } else {
                    // A faint primary-tinted circle keeps the 40dp avatar slot, so the text does
                    // not shift between users with and without avatars.
                    Box(
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.primary.copy(alpha = 0.1f))
                    )
                }
            } else {
                // The loading circle matches the avatar's 40dp size, so the layout stays put once
                // the profile arrives.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AppColors.surfaceVariant),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppColors.primary,
                        strokeWidth = 2.dp
                    )
                }
            }

            // Text content
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (user != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null username falls back to a generic label; `maxLines = 1` keeps long
                        // names from growing the card's height.
                        Text(
                            user.username ?: "用戶",
                            color = AppColors.onSurface,
                            maxLines = 1,
                            style = AppTypography.bodyLarge
                        )
                        // The star appears only for moderators and sits 4dp after the name on the
                        // same row.
                        if (user.isModerator) {
                            Icon(
                                imageVector = Icons.Default.Star,
                                contentDescription = "Moderator",
                                modifier = Modifier.size(14.dp),
                                tint = AppColors.accent
                            )
                        }
                    }
                } else {
                    // This loading text pairs with the avatar spinner; both switch together when
                    // the profile arrives.
                    Text(
                        "載入中...",
                        style = AppTypography.bodyLarge,
                        color = AppColors.primary
                    )
                }
                // The prompt line is outside the null check, so it shows in both the loading and
                // loaded states.
                Text(
                    text = "隨意分享追星生活、聊聊你的偶像...",
                    color = AppColors.onSurfaceVariant,
                    style = AppTypography.bodySmall
                )
            }
            // As the last child of the Row, the weighted Spacer takes up all leftover width,
            // keeping the avatar and text packed at the start.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

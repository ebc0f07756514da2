/*
 * Renders another user's profile screen as a callable Compose object. The constructor captures the
 * callbacks, navigator, coroutine scope, viewed user's id and a State of OtherProfileUiState, and
 * invoke reads that state on each composition to pick one of four views. A loading flag wins
 * first, then a loaded profile handed to ProfileContentView, then a non-empty error message, and
 * anything else falls back to a spinner. Since uiState.value is read inside the composable, every
 * change to that State recomposes the screen and the choice is made again.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no mutable state of its own, so the screen changes only when the holder of uiState writes
 * a new value.
 */
class OtherUserProfileScreenContent(
    private val navigator: OtherProfileViewModel,
    private val scope: CoroutineScope,
    private val onFriendAction: (FriendAction) -> Unit,
    private val userId: String,
    private val onFriendsClick: (String) -> Unit,
    private val onChatClick: (String) -> Unit,
    private val onCardClick: (String) -> Unit,
    private val onGroupClick: (String) -> Unit,
    private val onJournalClick: (String) -> Unit,
    private val onDiscussionClick: (String) -> Unit,
    private val onAlbumClick: (String) -> Unit,
    private val onActivityClick: (String) -> Unit,
    private val uiState: State<OtherProfileUiState>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading value here subscribes this composition to the State, and taking one snapshot
        // keeps every branch working from the same set of fields.
        val state = uiState.value
        val profile = state.userProfile
        // Branch order decides what wins. isLoadingProfile is checked before profile, so a reload
        // over an already loaded profile shows the spinner instead of that profile. A present
        // profile also hides any errorMessage, which is only reached when profile is null.
        when {
            state.isLoadingProfile -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.surface)
                }
            }
            profile != null -> {
                val canViewProfile = state.canViewProfile
                val followedMusicGroups = state.followedMusicGroupDetails
                val isLoadingFriendAction = state.isLoadingFriendAction
                val friendshipStatus = state.friendshipStatus
                val contentModifier = profile
                val navigatorRefEtc = navigator
                val onFriendActionRef = onFriendAction
                ProfileContentView(
                    user = contentModifier,
                    friendshipStatus = friendshipStatus,
                    isLoadingFriendAction = isLoadingFriendAction,
                    followedMusicGroups = followedMusicGroups,
                    canViewProfile = canViewProfile,
                    navigator = navigatorRefEtc,
                    onFriendAction = onFriendActionRef,
                    onFriendsClick = onFriendsClick,
                    onChatClick = onChatClick,
                    onCardClick = onCardClick,
                    onGroupClick = onGroupClick,
                    onJournalClick = onJournalClick,
                    onDiscussionClick = onDiscussionClick,
                    onAlbumClick = onAlbumClick,
                    onActivityClick = onActivityClick,
                    paddingValues = paddingValues
                )
            }
            // Requires errorMessage to be a non-null String. An empty message, with no profile and
            // no loading, falls through to the else branch.
            state.errorMessage.length > 0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = paddingValues)
                        .padding(all = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.ErrorOutline,
                        contentDescription = "錯誤",
                        modifier = Modifier.size(size = 48.dp),
                        tint = AppColors.textSecondary
                    )
                    Spacer(modifier = Modifier.height(height = 16.dp))
                    Text(
                        text = state.errorMessage,
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> {
                // Reached when nothing is loading, no profile exists and the error message is
                // empty, for example before any load has begun. It shows the same spinner as the
                // loading branch rather than a blank screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.surface)
                }
            }
        }
    }
}

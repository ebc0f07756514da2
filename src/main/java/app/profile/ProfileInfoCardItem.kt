/*
 * Renders the user's own profile as a full-width, square-cornered card inside a lazy list, with
 * the header always shown and a music player added below it only when the profile has music data.
 * The item owns no state of its own. It reads profileState on each composition, so a new
 * ProfileUiState redraws both sections. The header's third callback writes true into the shared
 * cardState, leaving it to the caller to react and reset it.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 個人資料卡片列表項
 *
 * 顯示 ProfileHeaderSection，有音樂資訊時再顯示 MusicPlayerSection
 */
class ProfileInfoCardItem(
    private val cardState: MutableState<Boolean>,
    private val profileState: State<ProfileUiState>,
    private val onEditClick: () -> Unit,
    private val onMusicClick: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.backgroundLight(),
            ),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                // Reading state.value inside this body makes it recompose whenever the profile or
                // loading flag changes.
                val state = profileState

                // The third argument is passed by position; remember keeps one lambda instance
                // across recompositions instead of allocating a new one each time.
                ProfileHeaderSection(
                    profile = state.value.userProfile,
                    isLoading = state.value.isLoading,
                    remember { { cardState.value = true } },
                    onEditProfileClick = onEditClick,
                )

                // 任一音樂欄位有內容時才顯示播放器
                val profile = state.value.userProfile
                // Null profile hides the player; otherwise any one non-blank field is enough, e.g.
                // blank track name, null music, provider "x" still shows it.
                if (profile != null &&
                    (!profile.musicTrackName.isNullOrBlank() ||
                        !profile.music.isNullOrBlank() ||
                        !profile.musicProviderType.isNullOrBlank())) {
                    // The spacer sits inside the branch so no gap is left when the player is
                    // hidden.
                    Spacer(modifier = Modifier.height(8.dp))
                    MusicPlayerSection(
                        profile = profile,
                        onClick = onMusicClick,
                    )
                }
            }
        }
    }
}

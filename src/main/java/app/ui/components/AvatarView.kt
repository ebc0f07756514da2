/*
 * Draws a circular avatar from a passed-in profile, or from one fetched by fallbackId, showing the
 * remote image when there is an avatar URL and an uppercase initial on a tinted circle otherwise.
 * On entry, one effect loads the signed-in user's id and another fetches the profile when only an
 * id was given. That id and the click flags decide whether a tap reaches the caller. Both branches
 * share the same border and click modifiers.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.launch

@Composable
fun AvatarView(profile: UserProfile? = null, fallbackId: String? = null, size: Int, onClick: (() -> Unit)?, clearable: Boolean = true, bordered: Boolean = false, borderColor: Color = AppColors.border) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val authRepo = remember { AuthRepository() }
    val profileRepo = remember { ProfileRepository() }
    // Keyed on fallbackId, so a new id resets the fetched profile to null until its fetch
    // finishes.
    var loadedProfile by remember(fallbackId) { mutableStateOf<UserProfile?>(null) }
    var currentUserId by remember { mutableStateOf<String?>(null) }

    // Until this returns, currentUserId is null, so with clearable false any non-null userId
    // counts as another user.
    LaunchedEffect(Unit) {
        currentUserId = authRepo.getCurrentUser()?.id
    }

    // Only fetch a profile by id when none was passed in
    LaunchedEffect(fallbackId) {
        if (profile == null && fallbackId != null) scope.launch { loadedProfile = profileRepo.getUserProfile(fallbackId) }
    }

    val displayProfile = profile ?: loadedProfile
    // A profile's id wins, and the raw fallbackId is used only while no profile is known.
    val userId = displayProfile?.id ?: fallbackId
    val username = displayProfile?.username

    // With clearable false, a tap is forwarded only when the shown user differs from the signed-in
    // one, so the user's own avatar ignores taps.
    val handleClick = { if (clearable || userId != currentUserId) onClick?.invoke() }

    val shape = CircleShape
    val imageSize = size.dp
    val borderModifier = if (bordered) Modifier.border(2.dp, borderColor, shape) else Modifier
    // When clearable is true, the avatar is clickable even without onClick, and such taps do
    // nothing.
    val clickModifier = if (clearable || onClick != null) Modifier.clickable { handleClick() } else Modifier

    val avatarUrl = displayProfile?.avatarUrl
    if (avatarUrl != null) {
        OptimizedAsyncImage(
            url = avatarUrl,
            contentDescription = username,
            modifier = Modifier.size(imageSize).clip(shape).then(borderModifier).then(clickModifier),
            contentScale = ContentScale.Crop,
            options = ImageContentType.Avatar
        )
    } else {
        Box(
            modifier = Modifier.size(imageSize).clip(shape).background(AppColors.avatarBackground(), shape).then(borderModifier).then( clickModifier),
            contentAlignment = Alignment.Center
        ) {
            // For example, username "maria" gives "M", while a missing or empty username gives
            // "?".
            val initials = (username?.firstOrNull() ?: "?").toString().uppercase()
            // The font size is size divided by 2.5, so a 40 dp avatar gets a 16 sp letter.
            Text(
                text = initials,
                color = AppColors.accent(),
                style = AppTypography.initials.copy(fontSize = (size / 2.5).sp, fontWeight = FontWeight.Medium)
            )
        }
    }
}

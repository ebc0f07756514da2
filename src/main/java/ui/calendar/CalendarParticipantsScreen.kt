package ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zalrivel.zalrivel.domain.model.UserProfile
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.R.drawable as AppDrawables
import app.ui.theme.AppTypography
import ui.settings.ComposeLambda
import ui.components.UserAvatar

/**
 * The cast of the effect body to a suspend lambda type needs this suppression.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CalendarParticipantsScreen(
    uuid: UUID,
    type: String,
    navController: NavController,
    viewModel: ImageSearchViewModel = viewModel(factory = ErrorTextContent(1, uuid, type))
) {
    // Collected as State so every emission recomposes the readers inside FeedTab.
    val state = viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Any type other than event or activity gets the generic title.
    val title = when (type) {
        "event" -> "參加事件的人"
        "activity" -> "參加聚會的人"
        else -> "參加的人"
    }

    // The effect body is a suspend lambda class that is started directly.
    LaunchedEffect(uuid, type, ChatListUiState(viewModel, null) as suspend CoroutineScope.() -> Unit)

    // Both slot bodies are invoked with the current composer, so they compose inside this
    // Scaffold's slots.
    Scaffold(
        topBar = { ComposeLambda(2, title, navController).invoke(currentComposer, 0) },
        content = { padding ->
            FeedTab(state, navController, coroutineScope, viewModel).invoke(padding, currentComposer, 0)
        }
    )
}

/**
 * One participant line: avatar, name with optional moderator badge, and an optional one-line bio.
 */
@Composable
fun ParticipantRow(
    profile: UserProfile,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the ripple and touch area cover the padded edges too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(
            profile.avatarUrl,
            profile.username,
            Modifier
                .size(50.dp)
                .clip(CircleShape)
        )

        // weight(1f) gives the text column all width left after the 50dp avatar and 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null username shows the placeholder label instead of an empty line.
                Text(
                    text = profile.username ?: "用戶",
                    color = AppColors.textPrimary(),
                    style = AppTypography.body.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The badge is drawn only for moderators; others get no icon and no reserved
                // space.
                if (profile.isModerator) {
                    Icon(
                        painter = painterResource(AppDrawables.zalrivel_light_stick),
                        contentDescription = "萌主",
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.accent
                    )
                }
            }

            // A null or empty bio adds no second line, so such rows are shorter.
            profile.bio?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    color = AppColors.textSecondary(),
                    maxLines = 1,
                    style = AppTypography.caption
                )
            }
        }
    }
}

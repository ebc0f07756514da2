/*
 * Shows everyone taking part in one calendar item, identified by a UUID and a type string, as a
 * scrollable list whose rows open that user's profile. The screen gets a view model keyed by both
 * values and starts the participant load in a launched effect. It renders whatever the view
 * model's state flow holds: a spinner, an error message or the list. ParticipantRow draws each
 * entry with an avatar, the username, a badge for moderators and a one-line bio.
 */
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
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.R
import app.ui.theme.AppTypography
import app.ui.components.AvatarView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar

/**
 * The view model key includes both uuid and type, so each pair gets its own instance in the
 * owner's store; the factory lambda runs only when no instance with that key exists yet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarParticipantsScreen(
    uuid: UUID,
    type: String,
    navController: NavController,
    viewModel: CalendarParticipantsViewModel = viewModel(key = "participants/$uuid/$type") { CalendarParticipantsViewModel(uuid, type) }
) {
    // Reading state.value inside the content lambda makes the screen recompose on each new state
    // emission.
    val state = viewModel.state.collectAsState()
    // Any type other than "event" or "activity" falls back to the generic title.
    val title = when (type) {
        "event" -> "參加事件的人"
        "activity" -> "參加聚會的人"
        else -> "參加的人"
    }

    // Runs on first composition and again whenever uuid or type changes; a change cancels the
    // previous effect's coroutine before the new one starts.
    LaunchedEffect(uuid, type) { LoadParticipants(viewModel).run() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, style = AppTypography.title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        content = { padding ->
            when {
                // The spinner shows only while loading with no profiles yet, so a reload keeps the
                // current list visible. Because this check comes before the error check, an error
                // raised during a first load stays hidden until loading ends.
                state.value.isLoading && state.value.userProfiles.isEmpty() ->
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                // Any error replaces the list, even when profiles were already loaded.
                state.value.error != null ->
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                        Text(state.value.error ?: "", color = AppColors.textSecondary())
                    }
                else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Keying rows by profile id keeps each row's composition attached to the same
                    // user when the list changes. A tap navigates to the other_profile route with
                    // that id.
                    items(state.value.userProfiles, key = { it.id }) { profile ->
                        ParticipantRow(profile) { navController.navigate("other_profile/${profile.id}") }
                    }
                }
            }
        }
    )
}

/**
 * The whole row is the click target; the avatar is given no click handler of its own.
 */
@Composable
fun ParticipantRow(
    profile: UserProfile,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarView(profile = profile, size = 50, onClick = null)

        // weight(1f) gives the text column all the width left after the avatar and spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null username shows the fallback label instead.
                Text(
                    text = profile.username ?: "用戶",
                    color = AppColors.textPrimary(),
                    style = AppTypography.body.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The badge is drawn only for moderators, at 16 dp and tinted with the accent
                // colour.
                if (profile.isModerator) {
                    Icon(
                        painter = painterResource(R.drawable.zalrivel_light_stick),
                        contentDescription = "萌主",
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.accent
                    )
                }
            }

            // The bio appears only when it is non-null and non-empty, and is cut to a single line.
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

/*
 * The leaderboard of one event or activity (route leaderboard/{itemId}/{itemType}): its
 * participants ranked by when they joined, the first to join first, each with their place. It
 * reads the same participants list as CalendarParticipantsScreen beside it.
 */
package calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import java.util.UUID
import ui.calendar.CalendarParticipantsViewModel
import ui.calendar.LoadParticipants
import ui.calendar.ParticipantRow

/**
 * The view model key joins itemId and itemType, so each item's leaderboard gets its own
 * CalendarParticipantsViewModel and state instead of reusing one built for another item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardScreen(
    itemId: UUID,
    itemType: String,
    navController: NavController,
    viewModel: CalendarParticipantsViewModel = viewModel(key = "leaderboard/$itemId/$itemType") { CalendarParticipantsViewModel(itemId, itemType) }
) {
    val state = viewModel.state.collectAsState()
    // Keyed on itemId and itemType, the load runs once per item shown rather than on every
    // recomposition, and it runs again if either value changes.
    LaunchedEffect(itemId, itemType) { LoadParticipants(viewModel).run() }
    // The participants come newest first; the leaderboard starts with the earliest.
    val ranked = state.value.userProfiles.reversed()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("排行榜", style = AppTypography.title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        content = { padding ->
            when {
                // The spinner appears only while loading with no rows yet; a reload that already
                // has rows keeps the list on screen.
                state.value.isLoading && ranked.isEmpty() ->
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                // An error is checked after the loading case, so it replaces the list even when
                // rows are present.
                state.value.error != null ->
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                        // The ?: "" only satisfies the nullable type; this branch runs only when
                        // error is not null.
                        Text(state.value.error ?: "", color = AppColors.textSecondary())
                    }
                else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Rows are keyed by profile id, so they keep their identity when the list
                    // changes. A LazyColumn throws if two items share a key, so ids must be
                    // unique.
                    itemsIndexed(ranked, key = { _, profile -> profile.id }) { index, profile ->
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 16.dp)) {
                            // The place is the index plus one over the reversed list. For example,
                            // participants [C, B, A] arriving newest first show A as 1, B as 2 and
                            // C as 3. The 32 dp width keeps the rows aligned.
                            Text("${index + 1}", style = AppTypography.title, color = AppColors.textPrimary(), modifier = Modifier.width(32.dp))
                            // Tapping a row opens that participant's profile by their id.
                            ParticipantRow(profile) { navController.navigate("other_profile/${profile.id}") }
                        }
                    }
                }
            }
        }
    )
}

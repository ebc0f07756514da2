/*
 * Renders the blocked-users settings screen, with a back button in the top bar above content
 * chosen from the view model's state. The screen starts one reload on entry. It passes its state,
 * its view model and a coroutine scope tied to its composition down to the content, which launches
 * the unblock work for each row. A row disables its own button while its unblock runs, and the
 * content rebuilds that row once the work ends by changing its key.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.BlockedUser
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.R.drawable as AppDrawables
import app.ui.theme.AppTypography

/**
 * Shows one blocked user as avatar, name, optional moderator icon, optional bio and an unblock
 * button. The row keeps only its own in-progress flag, and the caller decides when that flag is
 * reset.
 */
@Composable
fun BlockedUserRow(
    user: BlockedUser,
    onUnblock: () -> Unit
) {
    // Held in remember, so it lasts as long as this row instance; the parent's key change is what
    // turns it back to false.
    var isUnblocking by remember { mutableStateOf(false) }
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the avatar from its URL into a 50dp circle and uses the username as the
        // accessibility label.
        AsyncImage(
            model = user.avatarUrl,
            contentDescription = user.username,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape),
        )
        
        // Weight 1f makes the text column take the width left between the avatar and the button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = user.username,
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // Only an explicit true shows the icon; false, or a null value, hides it.
                if (user.isModerator == true) {
                    Icon(
                        painter = painterResource(AppDrawables.zalrivel_light_stick),
                        contentDescription = "\u840c\u4e3b",
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.accent
                    )
                }
            }
            // With no bio the row has a single line, and a long bio is cut to one line.
            user.bio?.let { bio ->
                Text(
                    text = bio,
                    color = AppColors.textSecondary,
                    style = AppTypography.bodySmall,
                    maxLines = 1
                )
            }
        }
        
        // The flag is set before onUnblock runs, so the button disables at once and a second tap
        // cannot start another unblock.
        Button(
            onClick = {
                isUnblocking = true
                onUnblock()
            },
            enabled = !isUnblocking,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.accent,
                contentColor = AppColors.onAccent
            ),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 8.dp
            )
        ) {
            // The button shows a spinner in place of its label for as long as this row is
            // unblocking.
            if (isUnblocking) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = AppColors.onAccent
                )
            } else {
                Text("Unblock")
            }
        }
    }
}

/** Loading, error with retry, empty, or the list of blocked users, each with its unblock button. */
@Composable
fun BlockedUsersContent(
    uiState: BlockedUsersUiState,
    viewModel: BlockedUsersViewModel,
    coroutineScope: CoroutineScope,
    paddingValues: PaddingValues
) {
    // The Scaffold padding is applied first, so the centred states sit below the top bar.
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
        when {
            // Branch order matters. A loading state with an empty list shows the spinner even if
            // an error is set, while a non-empty list stays visible during a reload.
            uiState.isLoading && uiState.blockedUsers.isEmpty() -> CircularProgressIndicator(color = AppColors.accent)
            // An error replaces the content only when there is nothing to list; with users loaded,
            // the error is not shown.
            uiState.errorMessage != null && uiState.blockedUsers.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = uiState.errorMessage, color = AppColors.textSecondary)
                TextButton(onClick = { viewModel.reload() }) { ComposeLambdas.BLOCKED_USERS_RETRY.invoke(Unit) }
            }
            uiState.blockedUsers.isEmpty() -> Text(text = "沒有封鎖的用戶", color = AppColors.textSecondary)
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keying items by id keeps each row's remembered state with its user when the list
                // changes order or loses entries.
                items(uiState.blockedUsers, key = { it.id.toString() }) { user ->
                    var attempt by remember { mutableStateOf(0) }
                    // Raising attempt changes this key, so the row is recreated and its
                    // isUnblocking returns to false. For example, attempt goes from 0 to 1 after a
                    // failed unblock, and the button is enabled again.
                    key(attempt) {
                        // The increment sits in finally, so the row is reset whether
                        // UnblockUserAction returns or throws. The scope comes from the screen, so
                        // leaving the screen cancels the work.
                        BlockedUserRow(user = user, onUnblock = { coroutineScope.launch { try { UnblockUserAction(viewModel, user) } finally { attempt++ } } })
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlockedUsersScreen(
    navController: NavController,
    viewModel: BlockedUsersViewModel = viewModel()
) {
    // Reading .value inside the Scaffold content makes it recompose each time a new state is
    // emitted.
    val uiState = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The Unit key runs the reload once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.reload() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Blocked users") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // A null description leaves this icon without a spoken label.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBar)
            )
        }
    ) { paddingValues ->
        BlockedUsersContent(
            uiState = uiState.value,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            paddingValues = paddingValues
        )
    }
}

/*
 * Another user's profile (route other_profile/{id}): a top bar with back, the user's name and the
 * action menu (FriendActionsContent plus report), the body drawn by OtherUserProfileScreenContent,
 * and the confirmation dialogs that the menu opens for removing and blocking. Friend actions go to
 * OtherProfileViewModel.onAction, and a message action opens the chat with this user instead.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.launch

/**
 * The view model owns the profile and friendship state; this composable holds only the menu,
 * dialog and snackbar state, and leaves through the callbacks, each given an id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtherUserProfileScreen(
    userId: String,
    onBackClick: () -> Unit,
    onFriendsClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    onReportClick: (String) -> Unit,
    onCardClick: (String) -> Unit,
    onGroupClick: (String) -> Unit,
    onJournalClick: (String) -> Unit,
    onDiscussionClick: (String) -> Unit,
    onAlbumClick: (String) -> Unit,
    onActivityClick: (String) -> Unit,
    viewModel: OtherProfileViewModel
) {
    // Kept as a State object rather than its value, so children handed it read the latest UI state
    // without being rebuilt.
    val uiState = viewModel.uiState.collectAsState()
    // Handed to the menu and the content so their work runs in this composition's scope.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The menu flag and both dialog flags are shared MutableState objects, so FriendActionsContent
    // and the dialogs below read and write the same values.
    val menuExpanded = remember { mutableStateOf(false) }
    val showBlockDialog = remember { mutableStateOf(false) }
    val showRemoveDialog = remember { mutableStateOf(false) }
    // Remembered so queued snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Loads the profile, the friendship status and visibility, then stats and followed groups.
    LaunchedEffect(userId) { SetQueryAndLoad(viewModel, userId).invoke() }
    // Keyed on both the flag and the message: the effect reruns when either changes, and
    // showSnackbar suspends until the snackbar is gone.
    LaunchedEffect(uiState.value.showActionResult, uiState.value.actionResultMessage) {
        if (uiState.value.showActionResult) snackbarHostState.showSnackbar(uiState.value.actionResultMessage)
    }

    // The dialogs are drawn after the Scaffold, so they sit above the whole screen, top bar
    // included.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(uiState.value.userProfile?.username ?: "") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                },
                actions = {
                    IconButton(onClick = { menuExpanded.value = true }) { Icon(Icons.Default.MoreVert, contentDescription = "更多") }
                    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                        // Gets the view model, the context, the scope and the same three flags the
                        // menu and the dialogs below read.
                        FriendActionsContent(viewModel, context, scope, menuExpanded, uiState, showBlockDialog, showRemoveDialog)
                        // Report always comes last in the menu; it closes the menu before
                        // navigating with this user's id.
                        TextButton(
                            onClick = {
                                menuExpanded.value = false
                                onReportClick(userId)
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) { Text("檢舉") }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.background()
    ) { padding ->
        val content = remember(viewModel, scope, userId) {
            // Built inside remember keyed on viewModel, scope and userId, so the callbacks
            // captured here stay those of the composition in which a key last changed; uiState is
            // a State and still reads fresh values. SEND_MESSAGE never reaches the view model: it
            // opens the chat with userId, and every other action goes to onAction.
            OtherUserProfileScreenContent(
                navigator = viewModel,
                scope = scope,
                onFriendAction = { action -> if (action == FriendAction.SEND_MESSAGE) onChatClick(userId) else viewModel.onAction(action) },
                userId = userId,
                onFriendsClick = onFriendsClick,
                onChatClick = onChatClick,
                onCardClick = onCardClick,
                onGroupClick = onGroupClick,
                onJournalClick = onJournalClick,
                onDiscussionClick = onDiscussionClick,
                onAlbumClick = onAlbumClick,
                onActivityClick = onActivityClick,
                uiState = uiState
            )
        }
        // The Scaffold padding is handed on so the content clears the top bar.
        content(padding)
    }

    // Confirming closes the dialog before dispatching REMOVE_FRIEND; dismissing or 取消 only closes
    // it.
    if (showRemoveDialog.value) {
        AlertDialog(
            onDismissRequest = { showRemoveDialog.value = false },
            title = { Text("移除好友") },
            text = { Text("確定要將此用戶從好友中移除嗎？") },
            confirmButton = {
                TextButton(onClick = {
                    showRemoveDialog.value = false
                    viewModel.onAction(FriendAction.REMOVE_FRIEND)
                }, content = RemoveFriendLabel)
            },
            dismissButton = { TextButton(onClick = { showRemoveDialog.value = false }) { Text("取消") } }
        )
    }
    // Same pattern as the remove dialog: close first, then dispatch BLOCK_USER.
    if (showBlockDialog.value) {
        AlertDialog(
            onDismissRequest = { showBlockDialog.value = false },
            title = { Text("封鎖用戶") },
            text = { Text("封鎖後，對方將無法與你互動。") },
            confirmButton = {
                TextButton(onClick = {
                    showBlockDialog.value = false
                    viewModel.onAction(FriendAction.BLOCK_USER)
                }, content = BlockUserLabel)
            },
            dismissButton = { TextButton(onClick = { showBlockDialog.value = false }) { Text("取消") } }
        )
    }
}

/**
 * The loaded profile: header with the friend buttons, then the followed groups and the tabs the own
 * profile shows, or a notice when the profile is private (a tap on it loads the profile again).
 */
@Composable
fun ProfileContentView(
    user: UserProfile,
    friendshipStatus: FriendshipStatus,
    isLoadingFriendAction: Boolean,
    followedMusicGroups: List<MusicGroup>,
    canViewProfile: Boolean,
    navigator: OtherProfileViewModel,
    onFriendAction: (FriendAction) -> Unit,
    onFriendsClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    onCardClick: (String) -> Unit,
    onGroupClick: (String) -> Unit,
    onJournalClick: (String) -> Unit,
    onDiscussionClick: (String) -> Unit,
    onAlbumClick: (String) -> Unit,
    onActivityClick: (String) -> Unit,
    paddingValues: PaddingValues
) {
    // One lazy list for the whole page, so header, groups and tabs scroll together.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The header is always present, even for a private profile, so the friend buttons stay
        // reachable.
        item {
            OtherUserProfileHeaderSection(user, friendshipStatus, isLoadingFriendAction, followedMusicGroups, onFriendAction)
        }
        // Followed groups are listed only when the viewer may see the profile.
        if (canViewProfile) {
            // Keyed by group id, so ids must be unique within the list.
            items(followedMusicGroups, key = { it.id }) { group ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onGroupClick(group.id) }.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The placeholder background shows while the group avatar loads or when it has
                    // none.
                    AsyncImage(
                        model = group.avatarUrl,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.placeholder),
                        contentScale = ContentScale.Crop
                    )
                    Text(group.name, color = AppColors.textPrimary)
                }
            }
        }
        // A tapped post opens as a journal or a discussion by its feed's type.
        item {
            // The lookup uses the view model's feeds at tap time: an id whose feed has type
            // "journal" opens as a journal; any other type, or an id not found among the feeds,
            // opens as a discussion.
            val onPostClick: (String) -> Unit = { id -> if (navigator.uiState.value.userFeeds.any { it.id == id && it.type == "journal" }) onJournalClick(id) else onDiscussionClick(id) }
            // The call returns a function that is applied to this item's scope. The trailing
            // lambda reloads the profile in viewModelScope, so the reload is not tied to this
            // composition.
            ProfileFriendshipItem(canViewProfile, navigator, onPostClick, onAlbumClick, onActivityClick, friendshipStatus) {
                navigator.viewModelScope.launch { loadProfile(navigator, user.id) }
            }(this)
        }
    }
}

/** Avatar, name, bio, fandoms and the friend buttons of the viewed user. */
@Composable
fun OtherUserProfileHeaderSection(
    profile: UserProfile,
    friendshipStatus: FriendshipStatus,
    isLoadingFriendAction: Boolean,
    followedMusicGroups: List<MusicGroup>,
    onFriendAction: (FriendAction) -> Unit
) {
    // Header layout: avatar and name row, then bio, then the friend buttons.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The placeholder background shows while the avatar loads or when there is none.
            AsyncImage(
                model = profile.avatarUrl,
                contentDescription = null,
                modifier = Modifier.size(80.dp).clip(CircleShape).background(AppColors.placeholder),
                contentScale = ContentScale.Crop
            )
            // weight(1f) lets the name column take the width left beside the 80 dp avatar.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null username is shown as an empty line rather than hiding the row.
                Text(
                    profile.username ?: "",
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    color = AppColors.textPrimary
                )
                // A null fandom list counts as empty; otherwise the names are joined with " · ",
                // so ["A", "B"] shows "A · B".
                val fandoms = profile.fandoms.orEmpty()
                if (fandoms.isNotEmpty()) Text(fandoms.joinToString(" · "), color = AppColors.Accent, style = MaterialTheme.typography.labelSmall)
            }
        }
        // The bio line is skipped when the bio is null, empty or only whitespace.
        if (!profile.bio.isNullOrBlank()) Text(profile.bio, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        // Buttons come last so they sit under the bio.
        FriendActionButtons(friendshipStatus, isLoadingFriendAction, onFriendAction)
    }
}

/** The button for the next step of the friendship, and the message button. */
@Composable
fun FriendActionButtons(
    friendshipStatus: FriendshipStatus,
    isLoadingFriendAction: Boolean,
    onFriendAction: (FriendAction) -> Unit
) {
    // The when below draws one main button per status, two for a received request, and the message
    // button follows unless blocked.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // All friendship buttons are disabled while an action is in flight; the message button
        // does not take this flag.
        val enabled = !isLoadingFriendAction
        // The same weight(1f) modifier on every button splits the row evenly: a received request
        // plus message gives three equal thirds.
        val buttonModifier = Modifier.weight(1f)
        when (friendshipStatus) {
            // No relation yet: the main button sends a request, and its content is told whether an
            // action is loading.
            FriendshipStatus.NONE -> Button(onClick = { onFriendAction(FriendAction.SEND_REQUEST) }, buttonModifier, enabled) { AddFriendButtonContent(isLoadingFriendAction) }
            // While our request is pending, the outlined button withdraws it.
            FriendshipStatus.PENDING_SENT -> OutlinedButton(onClick = { onFriendAction(FriendAction.CANCEL_REQUEST) }, buttonModifier, enabled) { SentInvitationButtonContent(isLoadingFriendAction) }
            // A received request gets both answers side by side, accept first.
            FriendshipStatus.PENDING_RECEIVED -> {
                Button(onClick = { onFriendAction(FriendAction.ACCEPT_REQUEST) }, buttonModifier, enabled) { Text("接受") }
                OutlinedButton(onClick = { onFriendAction(FriendAction.DECLINE_REQUEST) }, buttonModifier, enabled) { Text("拒絕") }
            }
            // Friends get a disabled button showing the status text; removal goes through the
            // confirmation dialog in OtherUserProfileScreen.
            FriendshipStatus.FRIENDS -> OutlinedButton(onClick = {}, buttonModifier, enabled = false) { Text(friendshipStatus.displayText) }
            // A blocked user's only friendship action here is unblocking.
            FriendshipStatus.BLOCKED -> OutlinedButton(onClick = { onFriendAction(FriendAction.UNBLOCK_USER) }, buttonModifier, enabled) { BlockButtonContent(isLoadingFriendAction) }
        }
        // No message button for a blocked user, so SEND_MESSAGE cannot be sent from this row while
        // blocked.
        if (friendshipStatus != FriendshipStatus.BLOCKED) {
            // Not tied to the loading flag, so messaging stays available while a friend action
            // runs.
            OutlinedButton(onClick = { onFriendAction(FriendAction.SEND_MESSAGE) }, buttonModifier) { MessageButtonContent() }
        }
    }
}

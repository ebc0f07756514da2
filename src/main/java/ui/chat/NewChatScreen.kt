/*
 * The new-chat screen (route new_chat): the user's friends, filtered by a search field; picking one
 * opens the direct chat with that friend.
 */
package ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.ChatAvatarImage
import app.ui.components.SearchBar
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Friend

/**
 * Shows the view model's friends, filtered by a local query on every recomposition. A tap calls
 * createChat, which hands the chat id to onChatCreated only on success.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewChatScreen(
    onBackClick: () -> Unit,
    onChatCreated: (String) -> Unit,
    viewModel: NewChatViewModel = viewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Held with remember, so the query is kept across recompositions but not when the activity is
    // recreated.
    var query by remember { mutableStateOf("") }
    // A blank query shows every friend. Otherwise the trimmed query must appear in the username,
    // ignoring case, so " am " matches "Sam". Friends with a null username are hidden while a
    // query is typed.
    val displayFriends = state.friends.filter { query.isBlank() || it.username?.contains(query.trim(), ignoreCase = true) == true }
    Scaffold(
        containerColor = AppColors.background(),
        topBar = {
            TopAppBar(
                title = { Text("新對話") },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            SearchBar(query, { query = it }, "搜尋好友...", Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
            // The error is shown above whichever branch follows, so it can appear together with
            // the list.
            if (state.errorMessage.isNotEmpty()) {
                Text(state.errorMessage, Modifier.padding(16.dp), color = AppColors.error)
            }
            when {
                // The spinner replaces the list while a chat is being created as well, so no
                // second friend can be tapped meanwhile.
                state.isLoading || state.isCreating -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
                // Shown both when there are no friends and when the query matches none.
                displayFriends.isEmpty() -> Text("沒有好友", Modifier.padding(16.dp), color = AppColors.textSecondary)
                else -> LazyColumn {
                    // Keyed by friend id, so each row stays bound to its friend as the filter
                    // changes.
                    items(displayFriends, key = { it.friendId.toString() }) { friend ->
                        friendRowForChat(friend) { viewModel.createChat(friend.friendId.toString(), onChatCreated) }
                    }
                }
            }
        }
    }
}

/** One friend: avatar, name and bio; a tap starts the chat. */
@Composable
fun friendRowForChat(friend: Friend, onClick: () -> Unit) {
    // The whole row is the tap target. The padding comes after clickable, so it is part of the
    // tapped area.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChatAvatarImage(friend.avatarUrl, friend.friendId.toString(), size = 48.dp)
        Column {
            // A friend with no username gets a fallback label. The bio line appears only when it
            // is non-blank and is cut to one line.
            Text(friend.username ?: "未知用戶", style = AppTypography.name, color = AppColors.textPrimary)
            if (!friend.bio.isNullOrBlank()) Text(friend.bio, style = AppTypography.bio, color = AppColors.textSecondary, maxLines = 1)
        }
    }
}

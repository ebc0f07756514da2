/*
 * The chat list screen (route chat_list): a top bar with back and new-chat buttons above
 * ChatListScreenContent, which searches and lists the user's chats. Opening a chat marks it read.
 */
package ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.ChatAvatarImage
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import kotlinx.coroutines.launch

/**
 * Loads the chats when shown, filters them locally by the search text on every recomposition, and
 * wraps each open in a mark-as-read call. The body comes from the function ChatListScreenContent
 * returns, which receives the query state and the filtered chats.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatListScreen(
    onBackClick: () -> Unit,
    onChatClick: (String) -> Unit,
    onNewChatClick: () -> Unit,
    viewModel: ChatListViewModel = viewModel()
) {
    // Keyed on the view model, so the load runs each time the screen enters composition, including
    // on return from another screen. It runs without the refreshing flag.
    LaunchedEffect(viewModel) { viewModel.load(false) }
    val searchQuery = remember { mutableStateOf("") }
    // Trimmed, so "  ann " searches for "ann" and a blank query shows every chat.
    val query = searchQuery.value.trim()
    // Reading uiState.value, a Compose state, makes this recompose when a load finishes. A chat
    // matches when its title or its last message's text contains the query, ignoring case. A chat
    // with no last message can match only by title.
    val chats = viewModel.uiState.value.chats.filter {
        query.isEmpty() || it.displayTitle().contains(query, ignoreCase = true) ||
            it.last_message?.getDisplayText()?.contains(query, ignoreCase = true) == true
    }
    // The read mark is launched in the view model's scope and not awaited. Navigation happens at
    // once, and the mark completes even after this screen leaves.
    val onOpen: (String) -> Unit = { chatId ->
        viewModel.viewModelScope.launch { viewModel.markChatRead(chatId) }
        onChatClick(chatId)
    }
    // The same searchQuery object is passed down, so anything ChatListScreenContent writes to it
    // refilters the chats here on the next recomposition. The returned function receives the
    // Scaffold's padding.
    val content = ChatListScreenContent(LocalSoftwareKeyboardController.current, viewModel, searchQuery, viewModel.uiState, chats, onOpen)
    Scaffold(
        containerColor = AppColors.background(),
        topBar = {
            TopAppBar(
                title = { Text("對話", fontWeight = FontWeight.SemiBold) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                },
                actions = {
                    IconButton(onClick = onNewChatClick) { Icon(Icons.Default.Add, contentDescription = "新對話") }
                }
            )
        }
    ) { padding -> content(padding) }
}

/** The title of a chat row: the chat's name, else the other members' names. */
internal fun ChatWithLastMessage.displayTitle(): String =
    name ?: other_members.joinToString(", ") { it.username }.ifEmpty { "對話" }

/** One chat: avatar, title, last message (sender first in group chats), and an unread dot. */
@Composable
fun ChatListItem(chat: ChatWithLastMessage, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the first other member supplies the avatar, so a group chat shows one member's picture.
    // With no other member, the chat id is passed in place of a user id.
    val other = chat.other_members.firstOrNull()
    // Unread only when the current member entry exists and its flag is true. It bolds the title,
    // darkens the preview and adds the dot.
    val unread = chat.current_member?.unread == true
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChatAvatarImage(other?.avatarUrl, other?.user_id ?: chat.id, size = 48.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = chat.displayTitle(),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = if (unread) FontWeight.Bold else FontWeight.Medium,
                color = AppColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            val last = chat.last_message
            if (last != null) {
                // Chats of type user or direct_message get no prefix. Any other type puts the
                // sender first, so Ann sending hi shows "Ann: hi". A message without a profile or
                // username shows just "hi".
                val sender = if (chat.type != "user" && chat.type != "direct_message") last.profile?.username?.let { "$it: " } ?: "" else ""
                Text(
                    text = sender + last.getDisplayText(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (unread) AppColors.textPrimary else AppColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Falls back to the chat's updated time when there is no last message.
        val time = chat.last_message?.created_at ?: chat.updated_at
        Text(text = formatTime(time), style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
        if (unread) {
            Box(Modifier.size(10.dp).background(AppColors.primary, CircleShape))
        }
    }
}

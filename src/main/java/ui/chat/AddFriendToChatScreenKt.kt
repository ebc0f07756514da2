/*
 * Shows the friends who can be added to an existing chat, lets the user filter them by text and
 * tick any number of them, and hands the ticked IDs to the top bar. When the screen opens, it asks
 * the view model to load selectable friends for chatId. The friend list, the loading flag and the
 * error message all come from the view model's state flow. The selection is kept only in a local
 * state map keyed by userId. The top bar receives the view model, chatId, the selected IDs,
 * onMembersAdded and the current state, so any add action can use them.
 */
package ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.SearchBar
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Friend

/**
 * 將好友加入現有群組聊天
 */
@Composable
fun AddFriendToChatScreen(
    chatId: String,
    onNavigateBack: () -> Unit,
    onMembersAdded: (Boolean) -> Unit,
    viewModel: AddFriendToChatViewModel = viewModel()
) {
    // collectAsState recomposes the screen on every new state, so the spinner, the error card and
    // the list below always reflect the latest emission.
    val uiState by viewModel.uiState.collectAsState()
    var searchQuery by remember { mutableStateOf("") }
    // Maps a userId to whether that friend is ticked; unticking stores false instead of removing
    // the key, so readers must filter for true values.
    val selectedMembers = remember { mutableStateMapOf<String, Boolean>() }

    // Load selectable friends when screen opens
    LaunchedEffect(chatId) {
        // Keyed on chatId, the load runs once when the screen enters composition and again only if
        // chatId changes, not on each recomposition.
        viewModel.loadSelectableFriends(chatId)
    }

    // Filter friends based on search query
    val filteredFriends = remember(uiState.selectableFriends, searchQuery) {
        // A query that is empty or only whitespace shows every selectable friend without
        // filtering.
        if (searchQuery.isBlank()) {
            uiState.selectableFriends
        } else {
            // A friend matches when the username or the bio contains the query, ignoring case; a
            // null field counts as no match. Example: the query "an" keeps username "Andy" and bio
            // "Ocean lover".
            uiState.selectableFriends.filter { friend ->
                // 用戶名匹配
                (friend.username?.contains(searchQuery, ignoreCase = true) ?: false) ||
                // 簡介匹配
                (friend.bio?.contains(searchQuery, ignoreCase = true) ?: false)
            }
        }
    }

    // Only entries set to true count, so a friend who was ticked and then unticked is left out
    // even though the key stays in the map.
    val selectedMemberIds = selectedMembers.filter { it.value }.keys.toList()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top App Bar
        Surface(
            color = AppColors.background,
            shadowElevation = 1.dp
        ) {
            TopAppBarActionsLambda(onNavigateBack, selectedMemberIds, viewModel, chatId, onMembersAdded, uiState)
        }

        // Search bar
        SearchBar(
            text = searchQuery,
            onTextChange = { searchQuery = it },
            placeholder = "搜尋好友...",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            false
        )

        // Selected members chips
        if (selectedMemberIds.isNotEmpty()) {
            // The chip strip appears only while at least one friend is ticked.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColors.surface.copy(alpha = 0.1f)
            ) {
                FilterChipRowItems(selectedMemberIds)
            }
        }

        // Loading indicator
        if (uiState.isLoading) {
            // The spinner is placed above the list rather than replacing it, so the friends from
            // the previous state stay visible while loading.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = AppColors.surface
                )
            }
        }

        // Error message
        uiState.error?.let { error ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                Text(
                    text = error,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error
                )
            }
        }

        // Friends list
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Selection is read and written by userId, not by list position, so a friend hidden by
            // the current query stays selected and remains in selectedMemberIds.
            items(filteredFriends) { friend ->
                SelectableFriendRow(
                    friend = friend,
                    isSelected = selectedMembers[friend.friendId.toString()] == true,
                    onToggleSelection = { isSelected ->
                        selectedMembers[friend.friendId.toString()] = isSelected
                    }
                )
            }
        }
    }
}

/**
 * Holds no state of its own: a tap anywhere on the row reports the opposite of isSelected, and the
 * caller's map decides what is shown next. Selected rows get a faint tint.
 */
@Composable
fun SelectableFriendRow(
    friend: Friend,
    isSelected: Boolean,
    onToggleSelection: (Boolean) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onToggleSelection(!isSelected) },
        shape = RoundedCornerShape(12.dp),
        color = if (isSelected) AppColors.surface.copy(alpha = 0.05f) else Color.Transparent
    ) {
        SelectableFriendRowContent(friend, isSelected, onToggleSelection)()
    }
}

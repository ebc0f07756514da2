/*
 * Chooses one of five screens for the chat list from the ui state and the search text: a spinner
 * while loading, an error with a retry button, a no-match message for a search, an empty-list
 * prompt, or the list itself. The checks run in a fixed order, so the first matching condition
 * wins and every later screen stays hidden while an earlier one holds.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import app.ui.theme.AppColors

/**
 * 對話列表內容 - 處理載入、錯誤、空狀態和列表顯示
 */
@Composable
fun BoxScope.ChatListContent(
    chats: List<ChatWithLastMessage>,
    viewModel: ChatListViewModel,
    onChatClick: (String) -> Unit,
    uiState: ChatListUiState,
    searchQuery: String
) {
    // Order matters: isLoading true with a non-empty errorMessage shows only the spinner, and an
    // error hides both the search and empty-state messages.
    when {
        uiState.isLoading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppColors.surface)
            }
        }

        // An empty errorMessage string means no error; any non-empty text is shown verbatim below
        // the icon.
        uiState.errorMessage.isNotEmpty() -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = Icons.Default.Error,
                    contentDescription = "錯誤",
                    modifier = Modifier.size(48.dp),
                    tint = AppColors.textSecondary
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = uiState.errorMessage,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The click handler is the value built by ErrorTextContent from the view model and
                // 1; the label comes from RetryButtonContent.
                Button(
                    onClick = { viewModel.loadChats() },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.surface),

                    content = RetryButtonContent.content
                )
            }
        }

        // Tests the filtered chats: with a query and no matching chat, this no-match message shows
        // instead of the list. An empty query skips this branch.
        searchQuery.isNotEmpty() && chats.isEmpty() -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "搜尋",
                    modifier = Modifier.size(48.dp),
                    tint = AppColors.textSecondary
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = "找不到符合的對話",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textSecondary
                )
            }
        }

        // hasLoaded keeps the empty prompt from appearing before the first load finishes; with
        // chats empty, hasLoaded false, not loading and no error, control falls through to the
        // list branch.
        uiState.chats.isEmpty() && uiState.hasLoaded -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty state uses a larger 64 dp icon and a 24 dp gap, where the error and
                // search states use 48 dp and 16 dp.
                Icon(
                    imageVector = Icons.Default.Chat,
                    contentDescription = "對話",
                    modifier = Modifier.size(64.dp),
                    tint = AppColors.textSecondary
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = "尚無對話",
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = "點擊右上角的 + 號開始新對話",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center
                )
            }
        }

        else -> {
            // Reached only when none of the earlier conditions holds.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 8.dp),
            ) {
                items(chats, key = { it.id }) { chat -> ChatListItem(chat, { onChatClick(chat.id) }, Modifier.animateItem()) }
            }
        }
    }
}

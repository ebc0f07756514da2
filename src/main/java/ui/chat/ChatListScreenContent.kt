/*
 * Draws the chat list body from state the caller supplies, inside a column padded by the scaffold.
 * Typed text goes straight into the shared searchQuery, which both the field and the chat list
 * read. A pull gesture asks the view model to reload chats, and the indicator follows uiState. The
 * class keeps no state of its own, so reading the State values during composition makes the screen
 * recompose when they change.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.ui.theme.accent as AccentColor
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import app.ui.theme.AppColors.surfaceColor
import app.ui.theme.AppColors.textColor

// Scaffold body of the chat list screen: a search bar above a pull-to-refresh chat list.
@OptIn(ExperimentalMaterial3Api::class)
class ChatListScreenContent(
    val keyboardController: SoftwareKeyboardController?,
    val viewModel: ChatListViewModel,
    val searchQuery: MutableState<String>,
    val uiState: State<ChatListUiState>,
    val chats: List<ChatWithLastMessage>,
    val onChatClick: (String) -> Unit
) {
    /**
     * As an operator, an instance can be called like a composable function with the scaffold's
     * PaddingValues.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // fillMaxSize comes before the padding, so the column fills the screen but keeps its
        // content clear of the scaffold's bars.
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With active fixed to false and an ignored onActiveChange, the bar never expands into
            // its full search view. onSearch only hides the keyboard, and does nothing when
            // keyboardController is null.
            SearchBar(
                query = searchQuery.value,
                onQueryChange = { searchQuery.value = it },
                onSearch = { keyboardController?.hide() },
                active = false,
                onActiveChange = {},
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = {},
                colors = SearchBarDefaults.colors(
                    containerColor = surfaceColor(),
                    inputFieldColors = TextFieldDefaults.colors(
                        focusedTextColor = textColor(),
                        unfocusedTextColor = textColor(),
                        cursorColor = AccentColor
                    )
                ),
                content = {}
            )
            // The indicator shows only while uiState reports isRefreshing, whatever the gesture
            // does.
            PullToRefreshBox(
                isRefreshing = uiState.value.isRefreshing,
                onRefresh = { viewModel.loadChats() },
                modifier = Modifier.fillMaxSize()
            ) {
                // The full chats list and the raw query are both passed on, and no filtering
                // happens here.
                ChatListContent(
                    chats = chats,
                    viewModel = viewModel,
                    onChatClick = onChatClick,
                    uiState = uiState.value,
                    searchQuery = searchQuery.value
                )
            }
        }
    }
}

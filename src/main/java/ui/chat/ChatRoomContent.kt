/*
 * Renders the chat room body inside the given padding and picks one of three views from the
 * observed ChatRoomUiState: a centered spinner, an error panel with a retry button, or the message
 * list. The spinner appears only when nothing is loaded yet, so a reload with messages already
 * present keeps the list on screen. Retry and the list's scroll reaction both go through
 * chatViewModel. The list rows are emitted by FandomListItemsAction from the same uiState and the
 * shared expanded and selected states.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.FandomListItemsAction
import app.ui.theme.AppColors

/**
 * All inputs are constructor fields, so one instance can serve as the content lambda that receives
 * PaddingValues.
 */
class ChatRoomContent(
    private val listState: LazyListState,
    private val uiState: State<ChatRoomUiState>,
    private val chatViewModel: DirectActionTitleLambda,
    private val onAction: (String) -> Unit,
    private val userId: String,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading through the delegate subscribes this composable to uiState, so every state
        // change recomposes and re-evaluates the branch choice below.
        val state by uiState

        // Branch order decides ties: with isLoading true, no messages and errorMessage "x", the
        // spinner wins. With isLoading true, three messages and an empty errorMessage, the list is
        // shown.
        when {
            // Loading state
            state.isLoading && state.messages.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.surface)
                }
            }
            // Error state
            state.errorMessage.isNotEmpty() -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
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
                        text = state.errorMessage,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry calls chatViewModel with the same userId, and this panel stays until
                    // the resulting state empties errorMessage.
                    Button(
                        onClick = { chatViewModel.invoke(userId) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.surface
                        )
                    ) {
                        Text("重試")
                    }
                }
            }
            else -> {
                // Track scroll position
                val firstVisibleItem = listState.firstVisibleItemIndex
                // Reading index and offset during composition makes every scroll step recompose
                // this branch.
                val scrollOffset = listState.firstVisibleItemScrollOffset
                
                // Keying on both values restarts the effect on each scroll change and cancels any
                // OnActionClick work still running from the previous position.
                LaunchedEffect(firstVisibleItem, scrollOffset) {
                    OnActionClick(listState, chatViewModel, uiState)
                }
                
                // Messages list
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 8.dp),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // FandomListItemsAction gets the State object rather than its current value,
                    // together with the toggles shared with the caller.
                    FandomListItemsAction(uiState, chatViewModel, onAction, expandedState, selectedState)
                }
            }
        }
    }
}

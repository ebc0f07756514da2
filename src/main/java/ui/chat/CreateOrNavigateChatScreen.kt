/*
 * Starts chat creation or lookup through the view model and then reacts to the resulting state.
 * The view model's uiState is collected into Compose state. Three LaunchedEffects are keyed on
 * chatId, state.chatId and state.errorMessage, and each reruns only when its own key changes. The
 * body shows a spinner while loading and the error text when one is set. Otherwise it shows
 * nothing.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors

/**
 * Creates or opens a chat, then navigates to the chat room once its id is known.
 * Navigates back when an error message is set.
 */
@Composable
fun CreateOrNavigateChatScreen(
    chatId: String,
    onNavigateToChatRoom: (String) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: CreateOrNavigateChatViewModel = viewModel()
) {
    // Each new CreateOrNavigateChatUiState emitted by the view model recomposes the screen and is
    // compared against the effect keys below.
    val state by viewModel.uiState.collectAsState()
    // This holder always points at the newest state, so the effect at the errorMessage key can
    // read values that arrive after it started instead of the snapshot captured at launch.
    val latestState = rememberUpdatedState(state)


    // Runs on first composition and again only if chatId changes. Recompositions with the same id
    // do not restart the request.
    LaunchedEffect(chatId) {
        CreateOrNavigateChatLambda(viewModel, chatId)()
    }

    LaunchedEffect(state.chatId) {
        // While chatId is null, which is the default, nothing happens. Once it becomes a value
        // such as "abc", the key changes and navigation runs with "abc".
        state.chatId?.let(onNavigateToChatRoom)
    }

    // The key starts as the empty string, so this effect also runs once on entry, and again on
    // every later change of the message.
    LaunchedEffect(state.errorMessage) {
        DelayedClearEffect(latestState, onNavigateBack)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Branch order matters: when isLoading is true the spinner is shown even if errorMessage
        // is also set.
        when {
            state.isLoading -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = AppColors.accent)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "正在創建對話...",
                        color = AppColors.secondaryText(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            state.errorMessage.isNotEmpty() -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "無法創建對話",
                        color = AppColors.primaryText(),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = state.errorMessage,
                        color = AppColors.secondaryText(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

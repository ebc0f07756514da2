/*
 * Renders the chat room's message input bar from state holders owned by the caller: input text,
 * the message being edited, the reply target, the selected message and the last seen index. Text
 * change, send, reply cancel and dismiss are handed to callable objects built from those same
 * holders. Input is disabled while a send or an image upload is in progress.
 */
package ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.profile.ExpandedChangeHandler
import app.carddetail.DismissAction
import app.ui.callbacks.ScreenActionLambda
import app.ui.theme.AppColors

/**
 * The class stores only references. Each callback built in invoke gets the same MutableState
 * instances the caller holds, so a write made through one of them reaches the bar on its next
 * recomposition.
 */
class ChatRoomScreenContent(private val directActionTitle: DirectActionTitleLambda, private val coroutineScope: CoroutineScope, private val uiState: State<ChatRoomUiState>, private val messageListState: LazyListState, private val inputText: MutableState<String>, private val editingMessage: MutableState<MessageWithProfile?>, private val replyTarget: MutableState<MessageWithProfile?>, private val selectedMessage: MutableState<MessageWithProfile?>, private val lastSeenIndex: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        // Reading inputText.value and uiState.value here subscribes this composable to both, so
        // the bar recomposes when either changes. It is enabled only when isSending and
        // isUploadingImage are both false.
        MessageInputBar(
            text = inputText.value,
            onTextChange = ExpandedChangeHandler(inputText, 22),
            onSend = ScreenActionLambda(
                directActionTitle,
                coroutineScope,
                inputText,
                messageListState,
                uiState
            ),
            onCancelReply = FriendListLoadEffect(editingMessage, replyTarget, selectedMessage, 1),
            onDismiss = DismissAction(lastSeenIndex, 9),
            isEnabled = !uiState.value.isSending && !uiState.value.isUploadingImage,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.backgroundColor())
        )
    }
}

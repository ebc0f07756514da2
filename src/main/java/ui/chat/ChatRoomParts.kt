/*
 * The parts ChatRoomScreen (ChatRoomKt.kt) lays out: the top bar, the message list, the input bar
 * with its image and GIF buttons, the picked-image preview with its send button, the GIF picker
 * and the sending overlay's text.
 */
package ui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import android.graphics.BitmapFactory
import android.net.Uri
import app.sybeza.SybeZaScreen
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The chat's top bar: back, a title from ChatRoomTitleContent, and an add-members action that
 * passes this chat's id. rememberUpdatedState wraps the state so the title reads the value from
 * the latest recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarActions(
    viewModel: ChatRoomViewModel,
    state: ChatRoomUiState,
    onNavigateBack: () -> Unit,
    onAddMembersClick: (String) -> Unit,
    chatId: String
) {
    TopAppBar(
        title = { ChatRoomTitleContent(viewModel, rememberUpdatedState(state)) },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        },
        actions = { IconButton(onClick = { onAddMembersClick(chatId) }) { Icon(Icons.Default.PersonAdd, contentDescription = "新增成員") } }
    )
}

/** The messages, oldest first; scrolling to the top loads the older page. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FilterChip(
    listState: LazyListState,
    state: ChatRoomUiState,
    viewModel: ChatRoomViewModel,
    onNavigateToUserProfile: (String) -> Unit,
    chatId: String,
    padding: PaddingValues,
    onImageClick: (String) -> Unit
) {
    // Three cases, checked in order: a spinner while loading with no messages, an error with retry
    // while there are still no messages, and otherwise the list. Once messages exist, loading and
    // errors no longer replace them.
    when {
        state.isLoading && state.messages.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.surface)
        }
        state.errorMessage.isNotEmpty() && state.messages.isEmpty() -> Column(
            Modifier.fillMaxSize().padding(padding).padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(state.errorMessage, color = AppColors.textSecondary)
            // Retry calls selectChat with this chat's id again.
            Button(onClick = { viewModel.selectChat(chatId) }) { Text("重試") }
        }
        else -> {
            // True only when the first row is visible and the list is not empty, so an empty chat
            // never asks for older messages.
            val atTop = listState.firstVisibleItemIndex == 0 && state.messages.isNotEmpty()
            // Keyed on atTop, so the older page is requested when atTop turns true. It is not
            // requested again until the list leaves the top and comes back; staying at the top
            // does not repeat it.
            LaunchedEffect(atTop) { if (atTop) viewModel.loadMoreMessages() }
            // Compared with each message's user_id to decide which bubbles are the user's own.
            val me = viewModel.currentUserId
            // Rows are keyed by message id, so each message keeps its item identity when older or
            // newer messages are added around it.
            LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState, contentPadding = PaddingValues(vertical = 8.dp)) {
                // The avatar shows on the first message and wherever the sender changes. Senders
                // A, A, B show it on rows 0 and 2 only.
                itemsIndexed(state.messages, key = { _, m -> m.id }) { i, msg ->
                    val mine = msg.user_id == me
                    // A tap does nothing. A long press makes that message the reply target shown
                    // above the input bar.
                    MessageBubble(
                        msg, mine,
                        showAvatar = i == 0 || state.messages[i - 1].user_id != msg.user_id,
                        onImageClick = onImageClick,
                        onUserClick = onNavigateToUserProfile,
                        modifier = Modifier.combinedClickable(onClick = {}, onLongClick = { viewModel.setReplyTo(msg) })
                    )
                }
            }
        }
    }
}

/** The input bar: the message being replied to, the GIF button and MessageInputBar. */
@Composable
fun ChatRoomScreenContent(
    viewModel: ChatRoomViewModel,
    coroutineScope: CoroutineScope,
    state: ChatRoomUiState,
    listState: LazyListState,
    input: String,
    onValueChangeInput: (String) -> Unit,
    onImagePicked: (ByteArray, String) -> Unit,
    onGifClick: () -> Unit
) {
    // The input area. A picked file is read into memory here and handed to onImagePicked together
    // with a type string.
    val context = LocalContext.current
    val bytes = remember { mutableStateOf<ByteArray?>(null) }
    val type = remember { mutableStateOf("") }
    val loaded = remember { mutableStateOf(false) }
    // Remembered once and given the three states above it. onAttachClick calls it with each picked
    // file's bytes.
    val onBytes = remember { GifLoadCallback(bytes, type, loaded, 1) }
    // Reruns when loaded changes. When it is true and bytes are present, the bytes and type go to
    // onImagePicked and loaded is set back to false. The next pick can then turn it true and fire
    // again.
    LaunchedEffect(loaded.value) {
        val picked = bytes.value
        if (loaded.value && picked != null) {
            onImagePicked(picked, type.value)
            loaded.value = false
        }
    }
    Column(Modifier.fillMaxWidth().background(AppColors.background())) {
        // Shown only while a reply target is set; the close button clears it with
        // setReplyTo(null).
        state.replyTo?.let { reply ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("回覆 ${reply.senderName}：${reply.displayText}", color = AppColors.textSecondary, maxLines = 1, modifier = Modifier.weight(1f))
                IconButton(onClick = { viewModel.setReplyTo(null) }) { CancelIcon(true) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The GIF button is disabled while a message is sending.
            IconButton(onClick = onGifClick, enabled = !state.isSending) { Icon(Icons.Default.Gif, contentDescription = "GIF") }
            // Send passes the text to the view model, clears the field and scrolls to the last
            // message of the list as it stands at this recomposition. Attach opens the picked
            // URI's stream, reads it whole and closes it; a null stream means nothing is read. The
            // bar is disabled while sending or uploading an image.
            MessageInputBar(
                value = input,
                onValueChange = onValueChangeInput,
                onSend = {
                    viewModel.sendMessage(input)
                    onValueChangeInput("")
                    coroutineScope.launch { if (state.messages.isNotEmpty()) listState.animateScrollToItem(state.messages.lastIndex) }
                },
                onAttachClick = { uri ->
                    context.contentResolver.openInputStream(Uri.parse(uri))?.use { onBytes(it.readBytes()) }
                },
                enabled = !state.isSending && !state.isUploadingImage,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/** The picked image's preview with its send and cancel buttons. */
@Composable
fun CarouselImage(
    viewModel: ChatRoomViewModel,
    listState: LazyListState,
    bytes: ByteArray?,
    mime: String?,
    state: ChatRoomUiState,
    coroutineScope: CoroutineScope,
    onClose: () -> Unit
) {
    // Decoded again only when the byte array changes. Bytes that fail to decode give null, which
    // hides the preview while the send button stays available.
    val bitmap = remember(bytes) { bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    Column(
        Modifier.fillMaxWidth().padding(24.dp).background(AppColors.background(), RoundedCornerShape(16.dp)).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), contentDescription = "圖片預覽", modifier = Modifier.heightIn(max = 360.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            TextButton(onClick = onClose) { Text("取消") }
            // sendImage is called only when both bytes and mime are present. The preview closes
            // and the list scrolls to the last message either way.
            Button(onClick = {
                if (bytes != null && mime != null) viewModel.sendImage(bytes, mime)
                onClose()
                coroutineScope.launch { if (state.messages.isNotEmpty()) listState.animateScrollToItem(state.messages.lastIndex) }
            }) { Text("發送") }
        }
    }
}

/** The GIF picker: the chosen GIF's URL goes to onGifSelected. */
@Composable
fun DismissAction(onDismissRequest: () -> Unit, onGifSelected: (String) -> Unit) {
    // The second value SybeZaScreen passes along with the URL is dropped.
    SybeZaScreen(onGifSelected = { url, _ -> onGifSelected(url) }, onDismiss = onDismissRequest)
}

@Composable
fun TopBarGif(text: String) {
    // A small accent spinner beside the given text, in a row padded 24 dp.
    Row(Modifier.padding(24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.accent)
        Text(text, color = AppColors.textPrimary)
    }
}

@Composable
fun AttachIcon(enabled: Boolean) {
    Icon(Icons.Default.Image, contentDescription = "選擇圖片", tint = if (enabled) AppColors.primary else AppColors.textSecondary)
}

@Composable
fun CancelIcon(enabled: Boolean) {
    // The reply row calls this with true, so the cancel icon there always uses the primary text
    // colour.
    Icon(Icons.Default.Close, contentDescription = "取消", tint = if (enabled) AppColors.textPrimary else AppColors.textSecondary)
}

@Composable
fun SendIconContent(enabled: Boolean, value: String) {
    // White only when enabled and the text is not blank, so whitespace such as "  " keeps the grey
    // tint.
    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "發送", tint = if (enabled && value.isNotBlank()) Color.White else AppColors.textSecondary)
}

/*
 * Renders one chat room. The screen collects a view model's UI state and keeps its own draft text,
 * dialog flags and pending image data. It passes state and callbacks to helper composables in the
 * top bar, the bottom bar, the content slot and the overlays. It calls selectChat on entry and
 * drives one shared list state with two effects: the first jumps to the last message once loading
 * finishes, and later runs animate to the bottom only when the message count grows. MessageBubble
 * draws each row, MessageInputBar picks attachments and sends text, and formatTime renders
 * timestamps as local HH:mm.
 */
@file:JvmName("ChatRoomKt")

package ui.chat

import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.ui.theme.AppColors
import app.ui.components.ChatAvatarImage

/**
 * selectChat runs again whenever chatId changes, and chatId is also forwarded to the top bar and
 * content helpers. gifViewModel defaults to the view model scoped to the current
 * ViewModelStoreOwner.
 */
@Composable
public fun ChatRoomScreen(
    chatId: String,
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onAddMembersClick: (String) -> Unit = { _ -> },
    gifViewModel: ChatRoomViewModel = viewModel()
) {
    // Every new uiState emission recomposes the whole screen. The scroll effects below compare
    // state.messages against their own snapshot of it.
    val state by gifViewModel.uiState.collectAsState()
    // The draft text lives here and changes only through onValueChangeInput passed to the bottom
    // bar.
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val keyboard = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    var showErrorDialog by remember { mutableStateOf(false) }
    // The bytes and the mime are set together by onImagePicked. The preview dialog needs both to
    // be non-null and showErrorDialog to be true.
    var pendingImageBytes by remember { mutableStateOf<ByteArray?>(null) }
    // The upload overlay compares this against the bare string "gif", not a full type such as
    // "image/gif".
    var pendingImageMime by remember { mutableStateOf<String?>(null) } // 如 "gif"
    // Set by onGifClick and cleared when the GIF chooser is dismissed or a GIF is sent.
    var showBanner by remember { mutableStateOf(false) }
    // Whatever the names say, this flag and errorText hold the enlarged image viewer's visibility
    // and the URL of the image being viewed.
    var showEmptyState by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf<String?>(null) }

    // 進入畫面自動同步一次
    LaunchedEffect(chatId) { gifViewModel.selectChat(chatId) }

    // Keeps the initial load as an instant jump rather than an animation, and keeps the growth
    // check from running before a baseline snapshot exists.
    var isFirstLoadComplete by remember { mutableStateOf(false) }
    // The last message list seen, used only to detect growth by comparing sizes.
    var previousMessages by remember { mutableStateOf(emptyList<MessageWithProfile>()) }

    val hasMessages = state.messages.isNotEmpty()
    val loading = state.isLoading

    // 首次載入完成後定位到最後一則
    LaunchedEffect(hasMessages, loading) {
        // The effect is keyed on two booleans, so it re-runs only when one of them flips. For
        // example, if loading goes from true to false with 20 messages, it jumps to index 19 and
        // records those 20 as the baseline.
        if (hasMessages && !loading && !isFirstLoadComplete) {
            listState.scrollToItem(state.messages.lastIndex)
            previousMessages = state.messages
            isFirstLoadComplete = true
        }
    }

    // 有新訊息時捲到底
    LaunchedEffect(state.messages) {
        // An empty list has no valid last index to scroll to.
        if (state.messages.isEmpty()) return@LaunchedEffect

        // Until the first-load effect has run, scrolling is left to it. The snapshot is not
        // touched here, so the baseline comes from that effect.
        if (!isFirstLoadComplete) return@LaunchedEffect

        // Only growth scrolls. Going from 20 to 21 messages animates to index 20, while an edit of
        // the same size or a shrink leaves the position alone. The snapshot is refreshed in every
        // case.
        if (state.messages.size > previousMessages.size) {
            listState.animateScrollToItem(index = state.messages.lastIndex, scrollOffset = 0)
        }
        previousMessages = state.messages
    }

    // The outer Box lets the dialogs, the GIF chooser and the upload scrim stack above the
    // Scaffold.
    Box(Modifier.fillMaxSize().background(AppColors.background())) {
        // imePadding shrinks the Scaffold while the keyboard is open, keeping the bottom bar above
        // it.
        Scaffold(
            modifier = Modifier.fillMaxSize().imePadding(),
            containerColor = AppColors.background(),
            topBar = { TopBarActions(gifViewModel, state, onNavigateBack, onAddMembersClick, chatId) },
            bottomBar = {
                ChatRoomScreenContent(
                    gifViewModel, coroutineScope, state, listState, input,
                    onValueChangeInput = { newValue -> input = newValue },
                    onImagePicked = { bytes, mime ->
                        pendingImageBytes = bytes
                        pendingImageMime = mime
                        showErrorDialog = true
                    },
                    onGifClick = { showBanner = true }
                )
            }
        ) { padding ->
            FilterChip(listState, state, gifViewModel, onNavigateToUserProfile, chatId, padding, onImageClick = { url ->
                errorText = url
                showEmptyState = true
            })
        }

        // 圖片預覽 Dialog：只要有原始 bytes + mime 就可以預覽
        if (showErrorDialog && pendingImageBytes != null && pendingImageMime != null) {
            // Dismissing clears all three values, so the guard above stays closed until another
            // image is picked. usePlatformDefaultWidth = false lets the content choose its own
            // width.
            Dialog(
                onDismissRequest = {
                    showErrorDialog = false
                    pendingImageBytes = null
                    pendingImageMime = null
                },
                properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
            ) {
                // onClose resets the same three values as onDismissRequest, so both ways out leave
                // identical state.
                CarouselImage(gifViewModel, listState, pendingImageBytes, pendingImageMime, state, coroutineScope,
                    onClose = {
                        showErrorDialog = false
                        pendingImageBytes = null
                        pendingImageMime = null
                    })
            }
        }

        // 圖片訊息的放大檢視對話
        if (showEmptyState && errorText != null) {
            // The enlarged view of a tapped image message, closed by back or an outside tap, which
            // clears both values.
            Dialog(
                onDismissRequest = {
                    showEmptyState = false
                    errorText = null
                },
                properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
            ) {
                Card(modifier = Modifier.fillMaxWidth().padding(32.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(AppColors.background())) {
                    AsyncImage(
                        model = errorText.orEmpty(),
                        contentDescription = "圖片訊息",
                        modifier = Modifier.fillMaxWidth().padding(5.dp, 5.dp, 5.dp, 5.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

        // Choosing a GIF sends it through sendGif and closes the chooser in the same callback.
        if (showBanner) {
            DismissAction(
                onDismissRequest = { showBanner = false },
                onGifSelected = { gif ->
                    gifViewModel.sendGif(gif)
                    showBanner = false
                }
            )
        }

        // 全螢幕上傳進度覆蓋
        if (state.isUploadingImage) {
            // This reads the mime the screen still holds. When it is null or anything other than
            // "gif", the picture text is shown.
            val uploadingText = if (pendingImageMime == "gif") "正在發送 GIF..." else "正在發送圖片..."
            // A 50% black scrim fills the Box above everything drawn before it, with the progress
            // card centered on top.
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(enabled = false) { },
                contentAlignment = Alignment.Center
            ) {
                Card(modifier = Modifier.padding(32.dp), shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(AppColors.background())) {
                    TopBarGif(uploadingText)
                }
            }
        }
    }
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * isMine sets the row alignment, the bubble color, which corner forms the tail and which side the
 * timestamp sits on. showAvatar matters only for other users' messages.
 */
@Composable
fun MessageBubble(
    msg: MessageWithProfile,
    isMine: Boolean,
    showAvatar: Boolean,
    onImageClick: (String) -> Unit = {},
    onUserClick: (String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        contentAlignment = if (isMine) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        // 左邊頭像（有顯示時會佔位；不顯示也保留空位）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Other users' rows always reserve 32dp for the avatar plus an 8dp gap, so consecutive
            // bubbles line up whether or not the avatar is drawn.
            if (!isMine) {
                if (showAvatar) {
                    ChatAvatarImage(
                        msg.senderAvatarUrl,
                        msg.user_id,
                        modifier = Modifier.clickable { onUserClick(msg.user_id) },
                        size = 32.dp
                    )
                } else {
                    Spacer(Modifier.width(32.dp))
                }
                Spacer(Modifier.width(8.dp))
            }

            // （自己）時間放左
            if (isMine) {
                // For your own messages the time sits left of the bubble, aligned to the bottom of
                // the row.
                Text(
                    text = formatTime(msg.created_at),
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 10.sp,
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
                Spacer(Modifier.width(6.dp))
            }


            // 泡泡
            Column(
                horizontalAlignment = if (isMine) Alignment.End else Alignment.Start
            ) {
                // The message replied to, quoted above the bubble.
                msg.repliedMessage?.let { reply ->
                    Text(
                        text = "${reply.sender_name ?: "未知用戶"}：${reply.displayText}",
                        color = AppColors.textSecondary(),
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        modifier = Modifier.padding(bottom = 2.dp)
                    )
                }
                // An image URL takes priority, so a message with both an image and text shows only
                // the image.
                val imageUrl = msg.content?.image_url
                if (imageUrl != null) {
                    // A URL counts as a GIF if it ends in ".gif" or "tenor.com", ignoring case.
                    // For example, ".../a.GIF" matches, but ".../a.gif?x=1" does not and goes
                    // through the default loader.
                    val isGif = imageUrl.endsWith(".gif", ignoreCase = true) ||
                            imageUrl.endsWith("tenor.com", ignoreCase = true)

                    // The outer box fixes the height at 200dp, bounds the width to 120–500dp,
                    // rounds the corners and reports the URL to onImageClick on tap.
                    val contentModifier = Modifier.height(200.dp)
                        .widthIn(min = 120.dp, max = 500.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onImageClick(imageUrl) }

                    // The image fills the 200dp height and wraps its width. With FillHeight
                    // scaling, the width follows the image's aspect ratio within the same bounds.
                    val imageModifier = Modifier.fillMaxHeight().wrapContentWidth()
                        .widthIn(min = 120.dp, max = 500.dp)

                    Box(modifier = contentModifier) {
                        if (isGif) {
                            val context = LocalContext.current
                            // remember with no keys builds this loader once per bubble while it
                            // stays in composition. It uses ImageDecoderDecoder on API 28 and
                            // above and GifDecoder below that.
                            val gifLoader = remember {
                                ImageLoader.Builder(context).components {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        add(ImageDecoderDecoder.Factory())
                                    } else {
                                        add(GifDecoder.Factory())
                                    }
                                }.build()
                            }

                            // Size.ORIGINAL decodes at full source resolution instead of the
                            // laid-out size.
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(imageUrl).size(Size.ORIGINAL).crossfade(true).build(),
                                imageLoader = gifLoader,
                                contentDescription = "GIF 訊息",
                                modifier = imageModifier,
                                contentScale = ContentScale.FillHeight
                            )
                        } else {
                            val context = LocalContext.current
                            // Still images use the app-wide Coil singleton loader rather than a
                            // per-bubble one.
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(imageUrl).size(Size.ORIGINAL).crossfade(true).build(),
                                imageLoader = Coil.imageLoader(context),
                                contentDescription = "圖片訊息",
                                modifier = imageModifier,
                                onState = { },
                                contentScale = ContentScale.FillHeight
                            )
                        }
                    }
                } else {
                    // The small 4dp corner forms the tail on the sender's side: bottom-end for
                    // your own messages, bottom-start for others'.
                    Box(
                        modifier = Modifier
                            .background(
                                if (isMine) AppColors.Primary else AppColors.surfaceVariant(),
                                shape = RoundedCornerShape(
                                    topStart = 18.dp,
                                    topEnd = 18.dp,
                                    bottomEnd = if (isMine) 4.dp else 18.dp,
                                    bottomStart = if (isMine) 18.dp else 4.dp
                                )
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // A missing content or text field renders an empty bubble, not an error.
                        Text(
                            text = msg.content?.text ?: "",
                            color = if (isMine) Color.White else AppColors.textPrimary(),
                            style = MaterialTheme.typography.bodyMedium,
                            lineHeight = 20.sp
                        )
                    }
                }
            }

            // （對方）時間放右
            if (!isMine) {
                // For other users' messages the time goes right of the bubble.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = formatTime(msg.created_at),
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 10.sp,
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
            }
        }
    }
}

/**
 * onAttachClick receives the picked content URI as a string. enabled gates the attach, cancel and
 * send buttons but not the text field.
 */
@Composable
fun MessageInputBar(
    value: String,
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    onAttachClick: (fileUri: String) -> Unit,
    onCancelClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // 圖片選擇器（image/*）
    val context = LocalContext.current
    // GetContent returns null when the user backs out of the picker, and that case is ignored.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) onAttachClick(uri.toString())
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { pick.launch("image/*") }, modifier = Modifier.size(40.dp), enabled = enabled,
            content = { AttachIcon(enabled) })

        // The cancel button appears only when a callback is supplied.
        if (onCancelClick != null) {
            IconButton(onClick = { onCancelClick() }, modifier = Modifier.size(40.dp), enabled = enabled,
                content = { CancelIcon(enabled) })
        }

        // weight(1f) gives the field all the width left after the buttons. The field grows to at
        // most 4 lines.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.textPrimary(),
                unfocusedTextColor = AppColors.textPrimary(),
                cursorColor = AppColors.Primary,
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.surfaceVariant()
            ),
            modifier = Modifier.weight(1f),
            placeholder = { Text("輸入訊息") },
            maxLines = 4,
            shape = RoundedCornerShape(24.dp),
        )

        // Sending requires enabled and non-blank text, so "   " keeps the button disabled. The
        // background color follows the same condition.
        IconButton(
            onClick = onSend, modifier = Modifier.size(48.dp)
                .background(if (enabled && value.isNotBlank()) AppColors.Primary else AppColors.surfaceVariant(),
                    shape = CircleShape),
            enabled = enabled && value.isNotBlank(), content = { SendIconContent(enabled, value) }
        )
    }
}

/**
 * Parses an ISO-8601 timestamp with an offset, converts it to the device's zone and formats it as
 * HH:mm. For example, 08:30 UTC shown on a UTC+8 device becomes "16:30". Any parse failure,
 * including a string without an offset, yields "".
 */
fun formatTime(iso: String): String =
    try {
        OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    } catch (_: Exception) {
        ""
    }

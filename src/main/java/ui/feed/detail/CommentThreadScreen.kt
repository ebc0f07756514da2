/*
 * Renders the reply thread under one comment: the parent comment on top, a sort picker, the
 * replies, and a bottom bar for writing a reply and attaching an image. CommentThreadScreen
 * collects the view model's uiState and passes pieces of it to ParentCommentCard,
 * SortOrderSelector, ThreadReplyRow and the input bar. User actions go back to the view model as
 * calls. CommentSkeleton rows stand in while the first load runs and nothing is listed yet.
 * formatRelativeTime turns each comment's ISO-8601 timestamp into the short age label shown beside
 * its author.
 */
package ui.feed.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.components.CommentInputBar
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import app.ui.components.OptimizedAsyncImage as AsyncImage
import app.ui.components.AvatarView
import app.ui.components.DisplayMode
import app.ui.components.FandomList
import app.ui.components.ModeratorBadge
import imageviewer.showFullScreenImage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Placeholder row shaped like ThreadReplyRow: a 36 dp circle where the avatar goes and, with the
 * same 12 dp gap, two short bars for name and time above two text lines. The second text line (i
 * == 1) is cut to 70% width, so the block reads as a paragraph that ends early rather than a solid
 * rectangle. It takes no data and holds no state, so it can be repeated freely.
 */
@Composable
fun CommentSkeleton() {
    val surfaceVariantColor = AppColors.surfaceVariant()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(surfaceVariantColor, CircleShape)
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(16.dp)
                        .background(surfaceVariantColor, RoundedCornerShape(4.dp))
                )
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(16.dp)
                        .background(AppColors.surfaceVariant(), RoundedCornerShape(4.dp))
                )
            }
            repeat(2) { i ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (i == 1) 0.7f else 1f)
                        .height(14.dp)
                        .background(AppColors.surfaceVariant(), RoundedCornerShape(4.dp))
                )
            }
        }
    }
}

/**
 * The default view model is keyed by parentComment.id, so each parent gets its own
 * CommentThreadViewModel in the current ViewModelStoreOwner, and returning to the same parent
 * reuses it. The factory runs only when no instance exists for that key, so the parent passed on
 * that first call is the one the view model keeps.
 */
@Composable
fun CommentThreadScreen(
    parentComment: Comment,
    onNavigateBack: () -> Unit,
    onProfileClick: (String) -> Unit,
    viewModel: CommentThreadViewModel = viewModel(
        key = parentComment.id,
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because create is generic in T while the factory always builds
            // a CommentThreadViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CommentThreadViewModel(parentComment) as T
        }
    )
) {
    // collectAsState re-reads the StateFlow on every emission. Each branch below that reads
    // uiState (skeletons, replies, picked image, posting flag, sort order) recomposes when the
    // state changes.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // GetContent gives a null Uri when the picker is dismissed. The result goes to onMediaSelected
    // unchanged, so that method also sees cancellations. The launcher must be registered during
    // composition, so it is created here and only launched from the input bar's more button.
    val mediaPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        viewModel.onMediaSelected(result)
    }

    // Read from the auth session on each recomposition and not remembered. When nobody is signed
    // in it is null; reply.userId is a non-null String, so the comparison below never matches and
    // no reply shows a delete menu.
    val currentUserId = SupabaseService.getInstance().auth.currentUserOrNull()?.id
    // Coroutines started in this scope are cancelled when the screen leaves composition, and a
    // delete still running at that point is cancelled with them.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary())
                }
                Text("回覆", color = AppColors.textPrimary(), fontWeight = FontWeight.SemiBold)
            }
        },
        bottomBar = {
            CommentInputBar(
                feedId = parentComment.feedId,
                onSendComment = { text -> ReplyActions(viewModel, 1)(text) },
                onLikeClick = {},
                onShareClick = {},
                time = 0L,
                isLiked = false,
                parentUsername = parentComment.author?.username,
                onReplyClick = onNavigateBack,
                onMoreClick = { mediaPickerLauncher.launch("image/*") },
                imageUrl = uiState.selectedCommentImage,
                onRemoveImage = { viewModel._uiState.update { it.copy(selectedCommentImage = null) } },
                isForwarding = uiState.isPostingReply,
                isReadOnly = false
            )
        },
        containerColor = AppColors.background()
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Fixed string keys keep the header and sort picker stable across list updates.
            // LazyColumn needs every key to be unique, so these must not match any reply id, and
            // no two replies may share an id.
            item(key = "parent") {
                ParentCommentCard(comment = parentComment, onAuthorClick = { onProfileClick(parentComment.userId) })
            }
            item(key = "sort") {
                SortOrderSelector(
                    currentSortOrder = uiState.sortOrder,
                    onSortOrderChange = { viewModel.setSortOrder(it) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            // Skeletons appear only on a first, empty load. A reload while replies are already
            // listed keeps the old rows on screen instead of flashing placeholders.
            if (uiState.isLoading && uiState.replies.isEmpty()) {
                items(3) { CommentSkeleton() }
            }
            // onMenuClick is null for replies the signed-in user did not write, which makes
            // ThreadReplyRow leave out the menu button. For the user's own replies, the delete
            // runs in the screen's scope.
            items(uiState.replies, key = { it.id }) { reply ->
                ThreadReplyRow(
                    comment = reply,
                    onAuthorClick = { onProfileClick(reply.userId) },
                    onMenuClick = if (reply.userId == currentUserId) ({ scope.launch { viewModel.deleteReply(reply.id) } }) else null,
                    isHighlighted = false
                )
            }
        }
    }

    // Keyed on the parent id, so the thread loads when the screen enters composition and again
    // only if a different parent comment is passed in. Recompositions caused by state changes do
    // not reload it.
    LaunchedEffect(parentComment.id) {
        viewModel.loadThread()
    }
}

/**
 * Header card for the comment being replied to, with a 40 dp avatar that opens the author's
 * profile. Body text and image are each skipped when empty, and the spacing below the text depends
 * on whether an image follows.
 */
@Composable
fun ParentCommentCard(
    comment: Comment,
    onAuthorClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surfaceVariant())
            .padding(8.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            AsyncImage(
                url = comment.author?.avatarUrl,
                contentDescription = "用戶頭像",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAuthorClick)
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = comment.author?.username ?: "未知用戶",
                        style = AppTypography.titleSmall.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
                        color = AppColors.onSurface()
                    )
                    Text(
                        text = formatRelativeTime(comment.createdAt),
                        style = AppTypography.bodySmall.copy(fontSize = 14.sp),
                        color = AppColors.onSurfaceVariant()
                    )
                }

                comment.author?.fandoms?.let { fandoms ->
                    if (fandoms.isNotEmpty()) {
                        FandomList(fandoms, null, DisplayMode.COMPACT)
                    }
                }
            }
        }

        // With no image, the text takes the card's 16 dp bottom margin itself. With an image it
        // keeps 8 dp, because the image box adds its own 16 dp below.
        if (comment.content.isNotEmpty()) {
            Text(
                text = comment.content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = if (comment.mediaUrl.isNullOrEmpty()) 16.dp else 8.dp),
                style = AppTypography.bodyLarge.copy(fontSize = 16.sp, lineHeight = 22.sp),
                color = AppColors.onSurface()
            )
        }

        // A null or empty mediaUrl means there is no image. The full-screen flag is remembered
        // inside this branch, so it exists only while the comment has an image and resets to
        // closed if the image goes away.
        comment.mediaUrl?.let { url ->
            if (url.isNotEmpty()) {
                var showFullScreen by remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        url = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(300.dp)
                            .height(400.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { showFullScreen = true }
                    )
                }
                if (showFullScreen) {
                    showFullScreenImage(
                        imageUrl = url,
                        onDismiss = { showFullScreen = false }
                    )
                }
            }
        }
    }
}

/**
 * Compact picker showing the current order's displayName. Tapping opens a menu anchored to the
 * Box, listing every CommentSortOrder entry in declaration order. Choosing an item reports it
 * through onSortOrderChange even if it equals the current order, then closes the menu. The
 * open/closed flag is local and not part of the screen's state.
 */
@Composable
fun SortOrderSelector(
    currentSortOrder: CommentSortOrder,
    onSortOrderChange: (CommentSortOrder) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .clickable { expanded = true }
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .background(AppColors.surfaceVariant(), RoundedCornerShape(4.dp)),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = currentSortOrder.displayName,
                style = AppTypography.bodySmall.copy(fontSize = 14.sp),
                color = AppColors.onSurfaceVariant()
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "選擇排序方式",
                modifier = Modifier.size(12.dp),
                tint = AppColors.onSurfaceVariant()
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            containerColor = AppColors.surfaceVariant()
        ) {
            CommentSortOrder.entries.forEach { sortOrder ->
                DropdownMenuItem(
                    text = { Text(sortOrder.displayName) },
                    onClick = {
                        onSortOrderChange(sortOrder)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * One reply line: avatar, name, moderator badge, age, optional fandom list, text, optional image
 * and a reply-count hint. The overflow menu exists only when onMenuClick is non-null, so the
 * caller decides who may delete by passing or withholding the action.
 */
@Composable
fun ThreadReplyRow(
    comment: Comment,
    onAuthorClick: () -> Unit,
    onMenuClick: (() -> Unit)?,
    isHighlighted: Boolean
) {
    var showMenu by remember { mutableStateOf(false) }
    val primaryColor = AppColors.onSurface()
    val secondaryColor = AppColors.onSurfaceVariant()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        AvatarView(
            profile = comment.author,
            size = 36,
            onClick = onAuthorClick
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = comment.author?.username ?: "未知用戶",
                            style = AppTypography.titleSmall.copy(fontSize = 15.sp, fontWeight = FontWeight.Medium),
                            color = primaryColor
                        )
                        // isModerator may be null; the == true test treats null like false and
                        // shows no badge.
                        if (comment.author?.isModerator == true) {
                            ModeratorBadge(comment.author?.id)
                        }
                        Text(
                            text = formatRelativeTime(comment.createdAt),
                            style = AppTypography.bodySmall.copy(fontSize = 14.sp),
                            color = secondaryColor
                        )
                    }
                }

                onMenuClick?.let {
                    Box {
                        IconButton(onClick = { showMenu = true }, modifier = Modifier.size(24.dp)) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = "留言選單",
                                modifier = Modifier.size(12.dp),
                                tint = AppColors.onSurfaceVariant()
                            )
                        }
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false },
                            containerColor = AppColors.surfaceVariant()
                        ) {
                            // The menu closes before the action runs, so it is already dismissed
                            // while the caller's delete is still working.
                            DropdownMenuItem(
                                text = { Text("刪除回覆", color = Color.Red, style = AppTypography.labelStyle) },
                                onClick = {
                                    showMenu = false
                                    it()
                                }
                            )
                        }
                    }
                }
            }

            comment.author?.fandoms?.let { fandoms ->
                if (fandoms.isNotEmpty()) {
                    FandomList(fandoms, null, DisplayMode.COMPACT)
                }
            }

            Text(
                text = comment.content,
                style = AppTypography.bodyLarge.copy(fontSize = 15.sp),
                color = primaryColor
            )

            comment.mediaUrl?.let { url ->
                if (url.isNotEmpty()) {
                    // Remembered inside the branch, as in the parent card, so each reply with an
                    // image has its own flag and a reply without an image holds none.
                    var showFullScreen by remember { mutableStateOf(false) }
                    Spacer(modifier = Modifier.height(4.dp))
                    AsyncImage(
                        url = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(200.dp)
                            .height(300.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { showFullScreen = true }
                    )
                    if (showFullScreen) {
                        showFullScreenImage(
                            imageUrl = url,
                            onDismiss = { showFullScreen = false }
                        )
                    }
                }
            }

            // Only a count label with icons. The row has no click handler, and a count of zero or
            // below hides it.
            if (comment.replyCount > 0) {
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val mutedColor = AppColors.mutedText
                    Icon(
                        imageVector = Icons.Default.ChatBubbleOutline,
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = mutedColor
                    )
                    Text(
                        text = "查看 ${comment.replyCount} 則回覆",
                        style = AppTypography.bodySmall.copy(fontSize = 12.sp),
                        color = mutedColor
                    )
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = null,
                        modifier = Modifier.size(10.dp),
                        tint = mutedColor
                    )
                }
            }
        }
    }
}

/**
 * Compares the parsed instant with the current time in the Asia/Taipei zone. Both ends use the
 * same zone, so the zone affects only the month/day fallback, not the elapsed time. Each threshold
 * truncates: 90 minutes gives toMinutes 90, which misses the under-60 branch, then toHours 1, so
 * the hours label shows 1. From 7 days on, the label is MM/dd in Taipei time.
 */
fun formatRelativeTime(createdAt: String): String {
    // Text that Instant.parse cannot read as an ISO-8601 instant throws, and the catch below
    // handles it, so the exception never reaches composition.
    return try {
        val instant = java.time.Instant.parse(createdAt)
        val taiwan = java.time.ZoneId.of("Asia/Taipei")
        val zdt = instant.atZone(taiwan)
        // A createdAt in the future gives a negative duration, whose toMinutes is below 1. Clock
        // skew therefore shows the first, just-now label rather than a negative count.
        val d = java.time.Duration.between(zdt, java.time.ZonedDateTime.now(taiwan))
        when {
            d.toMinutes() < 1 -> "剛剛"
            d.toMinutes() < 60 -> "${d.toMinutes()}分鐘前"
            d.toHours() < 24 -> "${d.toHours()}小時前"
            d.toDays() < 7 -> "${d.toDays()}天前"
            else -> zdt.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd"))
        }
    } catch (e: Exception) {
        // Unparseable timestamp: show its first ten characters as-is
        createdAt.take(10)
    }
}

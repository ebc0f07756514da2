/*
 * The parts the fuller journal detail (JournalDetailScreen in JournalDetailComposables.kt) calls:
 * its top bar (back, and ⋮ opening the action menu), its comment bar, its body (the journal card,
 * the comments with their pin menu, the recommendations) and the recommendations' card and
 * placeholder. They draw what the journal card (JournalDetailCard.kt), CommentInputBar and
 * CommentCard draw for the other detail screens.
 */
package ui.feed.detail

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.comments.CommentThreadHolder
import app.ui.components.CommentCard
import app.ui.components.CommentInputBar
import app.ui.components.FeedActionMenu
import app.ui.components.ReportContentDialog
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.data.repository.FriendRepository
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.feed.FeedLikeStateManager
import java.io.File
import java.util.UUID

/**
 * Back pops the destination; the ⋮ button only reports the flipped flag to the caller, who owns
 * isMenuExpanded, so pressing it while the menu is open asks to close it.
 */
@Composable
fun JournalDetailTopBar(navController: NavController, isMenuExpanded: Boolean, onMenuExpandedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary())
        }
        // The weighted spacer takes the free width, pushing the ⋮ button to the far end.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = { onMenuExpandedChange(!isMenuExpanded) }) {
            Icon(Icons.Default.MoreVert, contentDescription = "更多操作", tint = AppColors.textPrimary())
        }
    }
}

/**
 * Drives CommentInputBar from the journal view model's state. Sending launches
 * PostCommentWithMediaAction with the picked image and the replied-to comment id, the reply chip's
 * close clears the reply target, and removing the image clears selectedCommentImage. The launcher
 * takes a Uri and reports a Boolean; given that Boolean, onPhotoCaptured copies capturedPhotoUri
 * into selectedCommentImage only on success.
 */
@Composable
fun JournalActionBar(
    uiState: JournalDetailUiState,
    viewModel: JournalDetailViewModel,
    context: Context,
    imagePickerLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    val likeStore = remember { FeedLikeStateManager.getInstance() }
    val likeStates by likeStore.likeStates.collectAsState()
    val feed = uiState.currentFeed
    // The store's flag for the current feed wins; without a loaded feed or a store entry, the view
    // model's isFeedLiked is used.
    val isLiked = feed?.let { likeStates[it.id]?.isLiked } ?: uiState.isFeedLiked
    val scope = rememberCoroutineScope()
    // The more button picks a fresh UUID-named jpg path under cacheDir/shared_images, creating the
    // folder if needed, turns it into a content uri through the FileProvider authority, and stores
    // that uri on the view model before launching, since the result carries only a Boolean. A like
    // sends the store's count when it has one, else the feed's.
    CommentInputBar(
        feedId = viewModel.feedId,
        onSendComment = { text ->
            scope.launch { PostCommentWithMediaAction(viewModel, uiState.selectedCommentImage, context, text, uiState.replyingTo?.id)() }
        },
        onLikeClick = { feed?.let { likeStore.toggleLike(it.id, isLiked, (likeStates[it.id]?.likeCount ?: it.likeCount.toInt())) } },
        onShareClick = { viewModel.share(context) },
        time = 0L,
        isLiked = isLiked,
        parentUsername = uiState.replyingToUsername,
        onReplyClick = { viewModel.uiState.update { it.copy(replyingTo = null, replyingToUsername = null) } },
        onMoreClick = {
            // The camera writes the picture into the cache folder the FileProvider shares.
            val file = File(context.cacheDir, "shared_images/${UUID.randomUUID()}.jpg").apply { parentFile?.mkdirs() }
            val uri = FileProvider.getUriForFile(context, "com.zalrivel.zalrivel.provider", file)
            viewModel.capturedPhotoUri = uri.toString()
            imagePickerLauncher.launch(uri)
        },
        imageUrl = uiState.selectedCommentImage,
        onRemoveImage = { viewModel.uiState.update { it.copy(selectedCommentImage = null) } },
        isForwarding = uiState.isPostingComment,
        isReadOnly = feed == null
    )
}

/**
 * Lays the journal card, comments and recommendations in one lazy list inside a Box, so the
 * previous/next buttons can float over its bottom-end corner; the card's action menu and the
 * report dialog sit after the Box and open only from their flags.
 */
@Composable
fun JournalDetailContent(
    uiState: JournalDetailUiState,
    viewModel: JournalDetailViewModel,
    context: Context,
    navController: NavController,
    scope: CoroutineScope,
    showTopBar: Boolean,
    onTopBarVisibilityChange: (Boolean) -> Unit
) {
    val likeStore = remember { FeedLikeStateManager.getInstance() }
    val likeStates by likeStore.likeStates.collectAsState()
    // One FriendRepository per composition; the friend buttons launch its calls in scope and
    // ignore their results.
    val friendRepository = remember { FriendRepository() }
    var showCardMenu by remember { mutableStateOf(false) }
    var reportedComment by remember { mutableStateOf<Comment?>(null) }
    val feed = uiState.currentFeed
    val likeState = feed?.let { likeStates[it.id] }
    val isLiked = likeState?.isLiked ?: uiState.isFeedLiked
    Box(modifier = Modifier.fillMaxSize()) {
    // The top padding makes room for a 56 dp top bar only while showTopBar is true; 80 dp is
    // always left below the last row.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = if (showTopBar) 56.dp else 0.dp, bottom = 80.dp)
    ) {
        val journal = feed?.journal
        if (feed != null && journal != null) {
            item(key = "journal") {
                Column {
                    // With a store entry the card gets a copy of the feed carrying the store's
                    // count, so a store count of 5 shows as 5 even if the loaded feed still says
                    // 4.
                    JournalDetailCard(
                        journal = journal,
                        feed = likeState?.let { feed.copy(likeCount = it.likeCount.toLong()) } ?: feed,
                        onAuthorClick = { navController.navigate("other_profile/${feed.userId}") },
                        currentUserId = uiState.currentUserId,
                        navigator = navController,
                        onAddFriend = { scope.launch { friendRepository.sendFriendRequest(feed.userId) } },
                        onCancelRequest = { scope.launch { friendRepository.cancelFriendRequest(feed.userId) } },
                        onAcceptRequest = { scope.launch { friendRepository.acceptFriendRequest(feed.userId) } },
                        onBlockUser = { scope.launch { friendRepository.blockUser(feed.userId) } },
                        onLikeClick = { likeStore.toggleLike(feed.id, isLiked, likeState?.likeCount ?: feed.likeCount.toInt()) },
                        onMoreClick = { showCardMenu = true },
                        isLiked = isLiked
                    )
                }
            }
        }
        // Only the journal's owner sees the pin action. It passes the comment's id, or null when
        // that comment is already pinned, which togglePin treats as unpinning; comments reload
        // only when the repository reports success.
        items(uiState.comments, key = { it.id }) { comment ->
            CommentCard(
                comment = comment,
                onProfileClick = { navController.navigate("other_profile/${comment.userId}") },
                onReplyClick = {
                    CommentThreadHolder.comment = comment
                    navController.navigate("comment_thread/${comment.id}")
                },
                onReport = { reportedComment = comment },
                onDelete = { viewModel.onDelete(comment.id) },
                canReport = comment.userId != uiState.currentUserId,
                canDelete = comment.userId == uiState.currentUserId,
                modifier = Modifier.padding(horizontal = 12.dp),
                canPin = feed?.userId == uiState.currentUserId,
                onPinClick = { scope.launch { viewModel.togglePin(comment.id.takeUnless { comment.isPinned }) } }
            )
        }
        // This item is always present; RecommendedJournalsSection gets the list and the loading
        // flag, and a chosen journal is opened by id alone.
        item(key = "recommended") {
            RecommendedJournalsSection(uiState.recommendedJournals, uiState.isLoadingRecommendations) {
                navController.navigate("journal_detail/${it.id}")
            }
        }
    }
    // Previous/next through the journals opened with this one (a topic thread, a calendar day)
    if (uiState.journalList.size > 1) {
        // Up is hidden on the first journal and down on the last: with three journals at
        // currentIndex 0, only down shows. onPrevious and onNext ignore an index outside
        // journalList.
        FloatingNavigationButtons(
            showUp = uiState.currentIndex > 0,
            showDown = uiState.currentIndex < uiState.journalList.size - 1,
            onUp = { viewModel.onPrevious() },
            onDown = { viewModel.onNext() },
            isVisible = true,
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 100.dp)
        )
    }
    }
    // The card's ⋮ opens the same action menu as the top bar's; a deleted journal leaves the screen.
    feed?.let {
        // Edit closes the card menu before opening the journal editor for this feed.
        val onEdit = { showCardMenu = false; navController.navigate("edit_journal/${it.id}") }
        // The edit action is passed only when the journal belongs to the signed-in user; anyone
        // else's menu receives null.
        FeedActionMenu(it, showCardMenu, { showCardMenu = false }, onEdit.takeIf { _ -> it.userId == uiState.currentUserId }, onSuccess = { navController.popBackStack() })
    }
    // A comment's 舉報 opens the post's report form on the comment's author.
    reportedComment?.let { c ->
        ReportContentDialog(c.feedId, c.userId, onDismiss = { reportedComment = null }, onSuccess = {
            reportedComment = null
            Toast.makeText(context, "Report submitted. Thank you for letting us know.", Toast.LENGTH_SHORT).show()
        })
    }
}

/**
 * Shows a recommendation's caption in at most two lines and its author's username, each empty when
 * missing. Clipping before clickable keeps the press highlight inside the rounded corners, and
 * padding after it leaves the whole card clickable.
 */
@Composable
fun RecommendedJournalCard(feed: Feed, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(8.dp)) {
        Text(text = feed.journal?.caption ?: "", style = MaterialTheme.typography.bodyMedium, maxLines = 2)
        Text(text = feed.author?.username ?: "", style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary())
    }
}

/**
 * A fixed 48 dp rounded bar tinted with the secondary text colour at 10% opacity; nothing here
 * animates it.
 */
@Composable
fun JournalCardShimmer() {
    Box(modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.textSecondary().copy(alpha = 0.1f)))
}

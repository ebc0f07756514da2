/*
 * The journal detail screen (route journal_detail/{feedId}): the journal card (author, media,
 * caption, groups and topic, like), its comments and the comment bar. The feed opened from a list
 * seeds the feed detail view model (DiscussionActions), which loads the feed, its comments and like
 * status from the server. The fuller form in JournalDetailComposables.kt (floating previous/next,
 * recommendations, action menu) waits for the pieces its list line names.
 */
package ui.feed.detail

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.comments.CommentThreadHolder
import app.ui.components.CommentCard
import app.ui.components.CommentInputBar
import app.ui.components.FeedActionMenu
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.data.repository.FriendRepository
import com.zalrivel.zalrivel.domain.model.DeepLink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.feed.FeedLikeStateManager
import ui.feed.FeedViewModel

@Composable
fun JournalDetailScreen(feedId: String, navController: NavController) {
    val feedViewModel = remember { FeedViewModel.getInstance() }
    val viewModel: DiscussionActions = viewModel(key = feedId) {
        DiscussionActions(feedId, feedViewModel.journalFeed?.takeIf { it.id == feedId })
    }
    val state by viewModel.uiState.collectAsState()
    val likeStore = remember { FeedLikeStateManager.getInstance() }
    val likeStates by likeStore.likeStates.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val friendRepository = remember { FriendRepository() }
    var showMenu by remember { mutableStateOf(false) }

    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.uiState.update { it.copy(selectedCommentImage = uri.toString()) }
    }
    val feed = state.currentFeed ?: state.feed
    val likeState = feed?.let { likeStates[it.id] }
    val isLiked = likeState?.isLiked ?: state.isFeedLiked
    val onLike = { feed?.let { likeStore.toggleLike(it.id, isLiked, it.likeCount.toInt()) }; Unit }

    Scaffold(
        containerColor = AppColors.background(),
        topBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary())
                }
            }
        },
        bottomBar = {
            CommentInputBar(
                feedId = feedId,
                onSendComment = { text ->
                    scope.launch { PostCommentCoroutine(viewModel, state.selectedCommentImage, context, text, state.replyingTo?.id).run() }
                },
                onLikeClick = onLike,
                onShareClick = {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, DeepLink.FeedItem(feedId).getUrlString())
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                },
                time = 0L,
                isLiked = isLiked,
                parentUsername = state.replyingToUsername,
                onReplyClick = { viewModel.uiState.update { it.copy(replyingTo = null, replyingToUsername = null) } },
                onMoreClick = { imagePicker.launch("image/*") },
                imageUrl = state.selectedCommentImage,
                onRemoveImage = { viewModel.uiState.update { it.copy(selectedCommentImage = null) } },
                isForwarding = state.isPostingComment,
                isReadOnly = feed == null
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding() + 8.dp)
        ) {
            val journal = feed?.journal
            if (feed != null && journal != null) {
                item(key = "journal") {
                    Column {
                        JournalDetailCard(
                            journal = journal,
                            feed = likeState?.let { feed.copy(likeCount = it.likeCount.toLong()) } ?: feed,
                            onAuthorClick = { navController.navigate("other_profile/${feed.userId}") },
                            currentUserId = state.currentUserId,
                            navigator = navController,
                            onAddFriend = { scope.launch { friendRepository.sendFriendRequest(feed.userId) } },
                            onCancelRequest = { scope.launch { friendRepository.cancelFriendRequest(feed.userId) } },
                            onAcceptRequest = { scope.launch { friendRepository.acceptFriendRequest(feed.userId) } },
                            onBlockUser = { scope.launch { friendRepository.blockUser(feed.userId) } },
                            onLikeClick = onLike,
                            onMoreClick = { showMenu = true },
                            isLiked = isLiked
                        )
                    }
                }
            }
            items(state.comments, key = { it.id }) { comment ->
                CommentCard(
                    comment = comment,
                    onProfileClick = { navController.navigate("other_profile/${comment.userId}") },
                    onReplyClick = {
                        CommentThreadHolder.comment = comment
                        navController.navigate("comment_thread/${comment.id}")
                    },
                    onReport = {},
                    onDelete = { scope.launch { DeleteCommentAction(viewModel, comment.id)() } },
                    canReport = comment.userId != state.currentUserId,
                    canDelete = comment.userId == state.currentUserId,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    canPin = feed?.userId == state.currentUserId,
                    onPinClick = { scope.launch { ToggleCommentPinAction(viewModel, comment.id.takeUnless { comment.isPinned })() } }
                )
            }
        }
    }
    // The owner's menu (edit, share, delete): a deleted journal leaves the screen.
    feed?.let { FeedActionMenu(it, showMenu, { showMenu = false }, {
        showMenu = false
        navController.navigate("create_journal?editFeedId=${it.id}")
    }, onSuccess = { navController.popBackStack() }) }
}

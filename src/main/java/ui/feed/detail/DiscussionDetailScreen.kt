/*
 * The discussion detail screen (route discussion_detail/{feedId}): the discussion with its media,
 * the attached event or activity, the comments in the chosen order, the recommendations, and the
 * comment bar (reply, image, like, share). The feed opened from a list seeds DiscussionActions,
 * which loads the rest from the server.
 */
package ui.feed.detail

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.comments.CommentThreadHolder
import app.ui.components.CommentCard
import app.ui.components.CommentInputBar
import app.ui.components.ReportContentDialog
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.components.feed.DiscussionCardContent
import ui.feed.FeedLikeStateManager
import ui.feed.FeedViewModel

/**
 * Builds or reuses the DiscussionActions for feedId and reads its uiState and the shared like
 * store. From them it lays out a back-only top bar, the comment bar, and one lazy list holding the
 * card, the sort row, the comments and the recommendations. Most actions either write into
 * viewModel.uiState with update or launch a one-shot action in the screen's scope.
 */
@Composable
fun DiscussionDetailScreen(feedId: String, navController: NavController) {
    val feedViewModel = remember { FeedViewModel.getInstance() }
    // Keyed by feedId, so a discussion opened on top of this one gets its own DiscussionActions.
    // The shared discussionFeed is handed over only when its id equals feedId; otherwise the view
    // model starts with null and just the id.
    val viewModel: DiscussionActions = viewModel(key = feedId) {
        DiscussionActions(feedId, feedViewModel.discussionFeed?.takeIf { it.id == feedId })
    }
    val state by viewModel.uiState.collectAsState()
    val likeStore = remember { FeedLikeStateManager.getInstance() }
    val likeStates by likeStore.likeStates.collectAsState()
    val context = LocalContext.current
    // Posting and deleting jobs launched here belong to this composition and are cancelled once
    // the screen leaves it.
    val scope = rememberCoroutineScope()

    // A cancelled pick delivers a null uri and changes nothing; a picked image is kept only as its
    // uri string, which the comment bar shows and the send action receives.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.uiState.update { it.copy(selectedCommentImage = uri.toString()) }
    }
    // currentFeed wins when both are set; until either is non-null the comment bar is read-only
    // and the card is skipped.
    val feed = state.currentFeed ?: state.feed
    val likeState = feed?.let { likeStates[it.id] }
    // The shared store's entry overrides the server-read isFeedLiked, so a like toggled through
    // the same store elsewhere shows here; with no entry for this id the view model's flag is
    // used.
    val isLiked = likeState?.isLiked ?: state.isFeedLiked
    // The card's heart and the comment bar's like both go through this, sending the pre-toggle
    // flag and the feed's own likeCount.
    val onLike: (Feed) -> Unit = { f -> likeStore.toggleLike(f.id, isLiked, f.likeCount.toInt()) }
    // A comment's 舉報 opens the post's report form on the comment's author.
    val reportedComment = remember { mutableStateOf<Comment?>(null) }
    // The dialog stays composed while a comment is held here; dismissing or a successful report
    // clears it, and success also shows a toast.
    reportedComment.value?.let { c ->
        ReportContentDialog(c.feedId, c.userId, onDismiss = { reportedComment.value = null }, onSuccess = {
            reportedComment.value = null
            Toast.makeText(context, "Report submitted. Thank you for letting us know.", Toast.LENGTH_SHORT).show()
        })
    }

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
                onLikeClick = { feed?.let(onLike) },
                onShareClick = { feed?.let { viewModel.share(context) } },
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
            contentPadding = PaddingValues(top = padding.calculateTopPadding() + 8.dp, bottom = padding.calculateBottomPadding() + 8.dp, start = 12.dp, end = 12.dp)
        ) {
            val discussion = feed?.discussion
            if (feed != null && discussion != null) {
                item(key = "discussion") {
                    // Remembered inside the item, so one open flag is shared by the card's ⋮ and
                    // the FeedActionMenu below it.
                    val menuState = remember { mutableStateOf(false) }
                    // The content holds literal backslash-n pairs; replacing them gives real line
                    // breaks, so the four characters a, backslash, n, b show as a over b.
                    DiscussionCardContent(
                        discussion = discussion, feed = feed, profile = feed.author, subtitle = "",
                        labels = feed.author?.fandoms ?: emptyList(), menuState = menuState,
                        content = discussion.content.replace("\\n", "\n"), likeState = likeState,
                        onLikeClick = { onLike(feed) }, onCommentClick = {},
                        onProfileClick = { navController.navigate("other_profile/${feed.userId}") }
                    )
                    // The card's ⋮: the owner's edit entry opens the composer on this discussion.
                    app.ui.components.FeedActionMenu(feed, menuState.value, { menuState.value = false }, {
                        // The menu is closed before navigating so it is not left open on return.
                        menuState.value = false
                        navController.navigate("create_discussion?editFeedId=${feed.id}")
                    }, onSuccess = { navController.popBackStack() })
                    // The list's copy (a feed RPC's row) carries the attached event's or activity's fields;
                    // the one loaded by id (DeepLinkFeedService) holds only their ids.
                    val withAttachment = listOfNotNull(discussion, state.feed?.discussion).firstOrNull { (it.eventTitle ?: it.activityTitle) != null }
                    // The shown discussion is tried first, then the one in state.feed; the first
                    // carrying an event or activity title is used, and with neither the preview is
                    // left out.
                    if (withAttachment != null) {
                        // The event title wins; the !! runs only when eventTitle is null, and the
                        // filter above has then made activityTitle non-null.
                        Column { with(EventActivityPreview(withAttachment, withAttachment.eventTitle ?: withAttachment.activityTitle!!)) { Content() } }
                    }
                }
            }
            item(key = "sort") {
                Row(modifier = Modifier.padding(vertical = 8.dp)) {
                    // One label per CommentSortOrder entry in declaration order; the selected one
                    // is primary-coloured and semibold.
                    CommentSortOrder.entries.forEach { order ->
                        Text(
                            text = order.displayName,
                            color = if (order == state.sortOrder) AppColors.textPrimary() else AppColors.textSecondary(),
                            fontWeight = if (order == state.sortOrder) FontWeight.SemiBold else FontWeight.Normal,
                            modifier = Modifier.padding(end = 16.dp).clickable {
                                // The order is stored in its own update first; the second update
                                // runs on that new state, so anything mapComments reads from
                                // uiState already sees the chosen order.
                                viewModel.uiState.update { it.copy(sortOrder = order) }
                                viewModel.uiState.update { it.copy(comments = viewModel.mapComments(it.comments)) }
                            }
                        )
                    }
                }
            }
            // Keyed by comment id, which must be unique in the list. Reply stores the whole
            // comment in CommentThreadHolder before navigating, since the route carries only the
            // id; only the signed-in user's comments are deletable, and all others reportable.
            items(state.comments, key = { it.id }) { comment ->
                CommentCard(
                    comment = comment,
                    onProfileClick = { navController.navigate("other_profile/${comment.userId}") },
                    onReplyClick = {
                        CommentThreadHolder.comment = comment
                        navController.navigate("comment_thread/${comment.id}")
                    },
                    onReport = { reportedComment.value = comment },
                    onDelete = { scope.launch { DeleteCommentAction(viewModel, comment.id)() } },
                    canReport = comment.userId != state.currentUserId,
                    canDelete = comment.userId == state.currentUserId
                )
            }
            // The heading and rows appear only when at least one recommendation is held.
            if (state.recommendedDiscussions.isNotEmpty()) {
                item(key = "recommended") {
                    Text("推薦討論", color = AppColors.textPrimary(), fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(vertical = 12.dp))
                }
                // The r prefix keeps a recommended feed's key from clashing with a comment id key
                // above.
                items(state.recommendedDiscussions, key = { "r" + it.id }) { rec ->
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).clickable {
                            // The chosen feed goes to the shared FeedViewModel first; the new
                            // screen gets its own DiscussionActions since the view model is keyed
                            // by feedId.
                            feedViewModel.setNavigationFeed(rec)
                            navController.navigate("discussion_detail/${rec.id}")
                        },
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.cardBackground()
                    ) {
                        Text(rec.discussion?.title ?: "", color = AppColors.textPrimary(), modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }
}

/*
 * Renders one discussion as a vertical Compose card: the title, an author row with avatar, name,
 * moderator badge, time and fandoms, then an optional body, event or activity preview, media
 * carousel and group list, and finally a like, comment and more-options bar. DiscussionDetailCard
 * holds all data and callbacks as constructor properties and draws them through its composable
 * invoke operator, so a caller builds an instance and then calls it inside a column. The
 * Discussion supplies the title, body, event or activity fields and media, while the Feed supplies
 * the author, friendship state, groups and counts. Clicks change no local state; each one goes to
 * a callback or to friendActions.
 */
package ui.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.friends.FriendActions
import com.zalrivel.zalrivel.R
import com.zalrivel.zalrivel.domain.model.Discussion
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.FriendshipAction

import app.ui.components.AvatarView
import app.ui.components.DisplayMode
import app.ui.components.FandomList
import app.ui.components.FriendActionButton
import app.ui.components.GroupList
import app.ui.components.LinkText
import app.ui.components.MediaCarousel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

import java.util.UUID

/** Content of the card showing a discussion with its author, body, attachments and actions. */
class DiscussionDetailCard(
    val discussion: Discussion,
    val feed: Feed,
    val onAuthorClick: () -> Unit,
    val currentUserId: String?,
    val friendActions: FriendActions,
    val onAddFriend: () -> Unit,
    val onCancelRequest: () -> Unit,
    val onAcceptRequest: () -> Unit,
    val onRemoveFriend: () -> Unit,
    val onLikeClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val isLiked: Boolean
) {
    /**
     * Called like a function, for example card(this) from a ColumnScope. Apart from the remembered
     * remove-friend lambda nothing is remembered, so each recomposition redraws purely from the
     * constructor values.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The outer 16dp vertical padding adds to the title's 8dp top padding, so the title sits
        // 24dp below the card's top edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            Text(
                text = discussion.title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                color = AppColors.textPrimary,
                style = AppTypography.headline.copy(
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // Author avatar, name and friend button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarView(
                    profile = feed.author,
                    sizeDp = 36,
                    onClick = onAuthorClick
                )
                // The 36dp avatar plus this 12dp gap start the name column 48dp inside the row's
                // 16dp padding, which is 64dp from the card edge.
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the name column the width left after the avatar and the friend
                // control are measured, so a long name shrinks this column instead of pushing the
                // button off screen.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // A null author shows a fixed placeholder label instead of an empty name.
                        Text(
                            text = feed.author?.username ?: "未知用戶",
                            style = AppTypography.subtitle.copy(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold
                            ),
                            color = AppColors.textPrimary
                        )
                        // Comparing with true treats a null author or a null flag as not a
                        // moderator, so the badge appears only on an explicit true.
                        if (feed.author?.isModerator == true) {
                            Icon(
                                painter = painterResource(R.drawable.zalrivel_light_stick),
                                contentDescription = "萌主",
                                modifier = Modifier.size(18.dp),
                                tint = AppColors.primary
                            )
                        }
                        // The relative time comes from formatTimeAgo applied to feed.createdAt and
                        // sits on the same line as the name.
                        Text(
                            text = formatTimeAgo(feed.createdAt),
                            style = AppTypography.caption,
                            color = AppColors.textSecondary
                        )
                    }

                    // Fandoms render only when the author exists, the list is non-null and it has
                    // at least one entry; an empty list draws nothing.
                    feed.author?.fandoms?.let { fandoms ->
                        if (fandoms.isNotEmpty()) {
                            FandomList(fandoms = fandoms, displayMode = DisplayMode.COMPACT)
                        }
                    }
                }

                // Friend button, hidden on the user's own post
                feed.author?.let { user ->
                    val isOwnPost = user.id == currentUserId

                    // isOwnPost compares the author id with currentUserId, and a null
                    // currentUserId cannot equal a non-null author id, so a signed-out viewer
                    // still sees the friend control.
                    if (!isOwnPost) {
                        // feed.isFriend chooses between a fixed remove-friend button and
                        // FriendActionButton, which receives feed.friendshipStatus together with
                        // the four friendship callbacks.
                        if (feed.isFriend) {
                            // Keyed on friendActions and user, so the same lambda is reused across
                            // recompositions and rebuilt only when either key changes. The id is
                            // parsed only on click, and UUID.fromString throws
                            // IllegalArgumentException if user.id is not a valid UUID string.
                            val onRemoveFriendClick = remember(friendActions, user) {
                                {
                                    // This path calls friendActions directly with REMOVE_FRIEND
                                    // and a null email, rather than going through the
                                    // onRemoveFriend callback.
                                    friendActions.triggerFriendshipAction(
                                        userId = UUID.fromString(user.id),
                                        email = null,
                                        username = user.username,
                                        action = FriendshipAction.REMOVE_FRIEND
                                    )
                                }
                            }

                            Button(
                                onClick = onRemoveFriendClick,
                                modifier = Modifier.height(32.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AppColors.primary,
                                    contentColor = AppColors.onPrimary
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                )
                            ) {
                                Text(
                                    text = "已好友",
                                    style = AppTypography.caption
                                )
                            }
                        } else {
                            // Here user.id is parsed during composition rather than on click, so a
                            // malformed id throws while the card is being drawn.
                            FriendActionButton(
                                targetUserId = UUID.fromString(user.id),
                                currentStatus = feed.friendshipStatus,
                                onAddFriend = onAddFriend,
                                onCancelRequest = onCancelRequest,
                                onAcceptRequest = onAcceptRequest,
                                onRemoveFriend = onRemoveFriend
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // isNotBlank also skips a body made only of whitespace. The trailing spacer sits
            // inside the if, so a missing body leaves no extra 16dp gap.
            if (discussion.content.isNotBlank()) {
                LinkText(
                    text = discussion.content,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTypography.body.copy(
                        fontSize = 17.sp,
                        lineHeight = 24.sp
                    ),
                    color = AppColors.textPrimary
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            (discussion.eventId != null && discussion.eventTitle != null ||
                    discussion.activityId != null && discussion.activityTitle != null).let { hasEventOrActivity ->
                if (hasEventOrActivity) {
                    // Reached when either pair is complete, because && binds tighter than ||. For
                    // example, eventId set with eventTitle null still shows the preview if both
                    // activityId and activityTitle are set.
                    EventActivityPreview(
                        discussion = discussion,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Media is drawn at a fixed 300dp height with Fit scaling, so images keep their aspect
            // ratio inside that box. A null list and an empty list both skip the carousel and its
            // spacer.
            discussion.mediaUrls?.let { mediaUrls ->
                if (mediaUrls.isNotEmpty()) {
                    MediaCarousel(
                        mediaUrls = mediaUrls,
                        height = 300.dp,
                        contentScale = ContentScale.Fit,
                        cornerRadius = 0.dp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Groups come from the feed, not the discussion, and are skipped on null or empty in
            // the same way as media.
            feed.groups?.let { groups ->
                if (groups.isNotEmpty()) {
                    GroupList(
                        groups = groups,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Like, comment and more-options actions
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Only this group is clickable, and the comment group below only displays its
                // count. The icon and colours follow the constructor's isLiked, while the number
                // is feed.likeCount, so the caller must update both for them to agree after a tap.
                Row(
                    modifier = Modifier.clickable { onLikeClick() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        imageVector = if (isLiked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = "按讚",
                        modifier = Modifier.size(20.dp),
                        tint = if (isLiked) AppColors.primary else AppColors.textSecondary
                    )
                    Text(
                        text = feed.likeCount.toString(),
                        style = AppTypography.caption,
                        color = if (isLiked) AppColors.primary else AppColors.textSecondary
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.ChatBubbleOutline,
                        contentDescription = "留言",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary
                    )
                    Text(
                        text = feed.commentCount.toString(),
                        style = AppTypography.caption,
                        color = AppColors.textSecondary
                    )
                }

                // The weighted spacer takes the width left after the two 20dp-spaced groups, which
                // pushes the more-options button to the row's right end.
                Spacer(modifier = Modifier.weight(1f))

                // The explicit 24dp size replaces IconButton's default size, keeping the button
                // close to the size of the 20dp icons beside it.
                IconButton(
                    onClick = onMoreClick,
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.MoreHoriz,
                        contentDescription = "更多選項",
                        tint = AppColors.textSecondary
                    )
                }
            }
        }
    }
}

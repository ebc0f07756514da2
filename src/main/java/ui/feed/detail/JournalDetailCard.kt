/*
 * Renders the detail view of one journal post as a stack of sections: author header, optional
 * media, caption, a group and topic row, and a like/comment/more bar. The Journal supplies the
 * media URL, caption and topic, while the Feed supplies the author, friendship state, groups and
 * counts. The card keeps no state of its own. Like state comes in as isLiked, and avatar, friend,
 * like and more actions are handed back through callbacks. The chat button is the exception: it
 * navigates directly through the NavController. Each optional section, and its trailing 16dp gap,
 * is drawn only when its data is present.
 */
package ui.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrivel.zalrivel.R
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Journal
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.components.AvatarView
import app.ui.components.DisplayMode
import app.ui.components.FandomList
import app.ui.components.FriendActionButton
import app.ui.components.GroupList
import app.ui.components.LinkText
import app.ui.components.SmartMediaView
import java.util.UUID

/**
 * Declared on ColumnScope, so it is meant to be called inside a parent Column. Its own full-width
 * Column stacks the sections in a fixed top-to-bottom order. currentUserId may be null; in that
 * case no author id can match it, so the friend or chat control shows for every post that has an
 * author.
 */
@Composable
fun ColumnScope.JournalDetailCard(
    journal: Journal,
    feed: Feed,
    onAuthorClick: () -> Unit,
    currentUserId: String?,
    navigator: NavController,
    onAddFriend: () -> Unit,
    onCancelRequest: () -> Unit,
    onAcceptRequest: () -> Unit,
    onBlockUser: () -> Unit,
    onLikeClick: () -> Unit,
    onMoreClick: () -> Unit,
    isLiked: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // 作者信息行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarView(
                profile = feed.author,
                size = 44,
                onClick = onAuthorClick
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the name and fandom column all the width left after the avatar and
            // the action button, which keeps the button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null author shows the fallback label instead of failing.
                    Text(
                        text = feed.author?.username ?: "未知用戶",
                        color = AppColors.textPrimary(),
                        style = AppTypography.titleMedium.copy(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    // Comparing with true treats a null author the same as a non-moderator, so the
                    // badge is hidden.
                    if (feed.author?.isModerator == true) {
                        Icon(
                            painter = painterResource(R.drawable.zalrivel_light_stick),
                            contentDescription = "萌主",
                            modifier = Modifier.size(18.dp),
                            tint = AppColors.Primary
                        )
                    }
                }
                // 显示同人圈标签
                feed.author?.fandoms?.let { fandoms ->
                    if (fandoms.isNotEmpty()) {
                        // Drawn in compact mode, and only when the author has a non-empty fandom
                        // list; null and empty lists both skip it.
                        FandomList(fandoms, null, DisplayMode.COMPACT)
                    }
                }
            }
            // 添加/请求按钮
            feed.author?.let { author ->
                if (author.id != currentUserId) {
                    // Friends get a send-icon button that navigates to the chat route built from
                    // the author id. Everyone else gets FriendActionButton, driven by
                    // feed.friendshipStatus.
                    if (feed.isFriend) {
                        Button(
                            onClick = { navigator.navigate("create_or_navigate_chat/${author.id}") },
                            modifier = Modifier.height(32.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.Primary,
                                contentColor = AppColors.OnPrimary
                            ),
                            contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Send,
                                contentDescription = null
                            )
                        }
                    } else {
                        // UUID.fromString throws IllegalArgumentException unless author.id is in
                        // UUID form, so this branch requires UUID ids for non-friend authors.
                        FriendActionButton(
                            userId = UUID.fromString(author.id),
                            friendshipStatus = feed.friendshipStatus,
                            onSendRequest = { onAddFriend() },
                            onCancelRequest = { onCancelRequest() },
                            onUnfriend = { onAcceptRequest() },
                            onBlock = { onBlockUser() }
                        )
                    }
                }
            }
        }

        // 媒體
        if (!journal.mediaUrl.isNullOrEmpty()) {
            // aspectRatio(2f / 3f) makes the height 1.5 times the width; for example, a 360dp-wide
            // screen gives a 540dp-tall box. The padding comes after the sizing in the chain, so
            // it insets the content inside that box rather than changing the ratio.
            SmartMediaView(
                url = journal.mediaUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f)
                    .padding(horizontal = 4.dp),
                contentScale = ContentScale.Crop,
                cornerRadius = 8f,
                autoPlay = false
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 文字內容
        if (journal.caption.isNotBlank()) {
            // Shown only when the caption has non-whitespace text; a caption of only spaces skips
            // both the text and its spacer.
            LinkText(
                text = journal.caption,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.bodyLarge.copy(fontSize = 17.sp, lineHeight = 24.sp),
                color = AppColors.textPrimary(),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // ★ 圈子 & TOPIC 标签行
        val hasGroups = feed.groups?.isNotEmpty() == true
        // A null topic and an empty topic are treated alike, so neither produces a chip.
        val hasTopic = !journal.topic.isNullOrEmpty()

        // The row and its trailing spacer appear only when at least one side has content, which
        // avoids an empty 16dp band.
        if (hasGroups || hasTopic) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧：圈子标签
                if (hasGroups) {
                    // fill = false lets the group list use at most the leftover width without
                    // stretching to it. A long list therefore cannot push the topic chip off the
                    // row, and a short one leaves the chip at the right edge.
                    Box(modifier = Modifier.weight(1f, fill = false)) {
                        GroupList(
                            groups = feed.groups!!
                        )
                    }
                } else {
                    // With no groups, this spacer takes the free width so the topic chip still
                    // sits at the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // 右侧：TOPIC 标签（仅裝饰，不可点击）
                if (hasTopic) {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.chipBackground()
                    ) {
                        // orEmpty only keeps the type non-null; hasTopic has already ruled out
                        // null here.
                        Text(
                            text = journal.topic.orEmpty(),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // 底部互動區：按讚 + 留言 + 更多
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 按讚
            Row(
                modifier = Modifier.clickable(onClick = onLikeClick),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isLiked picks both the filled or outlined heart and the Primary or secondary
                // tint, and the count below uses the same colour choice. The count is read from
                // feed.likeCount as given.
                Icon(
                    imageVector = if (isLiked) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                    contentDescription = "按讚",
                    modifier = Modifier.size(20.dp),
                    tint = if (isLiked) AppColors.Primary else AppColors.textSecondary()
                )
                Text(
                    text = "${feed.likeCount}",
                    color = if (isLiked) AppColors.Primary else AppColors.textSecondary(),
                    style = AppTypography.labelMedium
                )
            }

            // 留言
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.ChatBubbleOutline,
                    contentDescription = "留言",
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.textSecondary()
                )
                // Unlike the like row, the comment row has no click handler; it only shows
                // feed.commentCount.
                Text(
                    text = "${feed.commentCount}",
                    color = AppColors.textSecondary(),
                    style = AppTypography.labelMedium
                )
            }

            // The weighted spacer pushes the more button to the far end of the row. The 20dp
            // spacedBy gap still applies on both sides of the spacer.
            Spacer(modifier = Modifier.weight(1f))

            // 更多操作
            IconButton(
                onClick = onMoreClick,
                modifier = Modifier.size(24.dp)
            ) {
                // The 24dp IconButton size is smaller than the icon button's usual default size,
                // which keeps the bar compact.
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "更多操作"
                )
            }
        }
    }
}

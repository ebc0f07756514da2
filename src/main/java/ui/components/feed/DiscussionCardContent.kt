/*
 * Renders one discussion as a feed card, stacked top to bottom: an author header (avatar, name,
 * moderator badge, subtitle, optional labels, overflow button), the title and link-aware body, an
 * optional media carousel, an optional group list, and a like/comment bar. The caller owns all
 * state. This code only sets menuState to true, and it forwards like, comment and profile taps
 * through the callbacks. The like status shown comes from likeState when one is given, otherwise
 * from feed. FeedActionButton draws each action as a tinted icon with a shortened count.
 */
package ui.components.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalrivel.zalrivel.domain.model.Discussion
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.UserProfile
import app.ui.components.DisplayMode
import app.ui.components.FandomList
import app.ui.components.GroupList
import app.ui.components.MediaCarousel
import app.ui.components.ModeratorBadge
import app.ui.components.LinkText
import ui.feed.FeedLikeState
import app.ui.theme.AppColors as DiscussionCardColors

// 讨论卡片内容：头部、正文、媒体、圈子标签与操作栏
@Composable
internal fun DiscussionCardContent(
    discussion: Discussion,
    feed: Feed,
    profile: UserProfile?,
    subtitle: String,
    labels: List<String>,
    menuState: MutableState<Boolean>,
    content: String,
    likeState: FeedLikeState?,
    onLikeClick: () -> Unit,
    onCommentClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // Zero spacing means each section sets its own gaps through padding and Spacers.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // header：内联用户信息 + 标签 + more 按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar sits in a 40 dp circle whose background colour shows whenever no image is
            // drawn. Only this circle, not the name, calls onProfileClick.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(DiscussionCardColors.avatarBackground())
                    .clickable { onProfileClick() },
                contentAlignment = Alignment.TopStart
            ) {
                // The image is decoded at 80 px, which is twice the 40 dp box. The crossfade
                // animates the image in once it loads.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(profile?.avatarUrl)
                        .crossfade(true)
                        .size(80)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null profile falls back to a fixed anonymous label. Long names are cut to
                    // one line with an ellipsis.
                    Text(
                        text = profile?.username ?: "匿名用戶",
                        color = DiscussionCardColors.primaryText(),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The badge needs a non-null profile; the null check also smart-casts profile
                    // for the property reads.
                    if (profile != null && profile.isModerator) {
                        ModeratorBadge(profile.id)
                    }
                    // spacedBy(4.dp) also puts gaps around this 4 dp Spacer, so the subtitle ends
                    // up 4 + 4 + 4 = 12 dp from the name or badge.
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = subtitle,
                        color = DiscussionCardColors.secondaryText(),
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
                        maxLines = 1,
                    )
                }
                // The label row is added only when labels is non-empty, 2 dp below the name line.
                if (labels.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    app.ui.components.FandomList(labels, null, DisplayMode.COMPACT)
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // This only opens the menu by setting the shared flag to true. Setting it back to
            // false is left to whoever reads menuState.
            IconButton(
                onClick = { menuState.value = true },
                modifier = Modifier.size(24.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = "更多",
                    tint = DiscussionCardColors.primaryText(),
                    modifier = Modifier.size(24.dp),
                )
            }
        }

        // 正文区（水平 padding 16，间距 8，字号 15）
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The title always shows and is limited to two lines.
            Text(
                text = discussion.title,
                color = DiscussionCardColors.primaryText(),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Whether the body appears depends on discussion.content being non-blank, but the text
            // drawn is the separate content parameter passed in by the caller.
            if (discussion.content.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                // With media present, the body is capped at 3 lines and link previews are off,
                // since the carousel follows. Without media it gets 5 lines and a preview.
                LinkText(
                    text = content,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, lineHeight = 20.sp),
                    color = DiscussionCardColors.secondaryText(),
                    showPreview = discussion.mediaUrls.isNullOrEmpty(),
                    maxLines = if (!discussion.mediaUrls.isNullOrEmpty()) 3 else 5,
                )
            }
        }

        // 媒体轮播
        if (!discussion.mediaUrls.isNullOrEmpty()) {
            // This is added only for a non-null, non-empty URL list. The unnamed arguments after
            // modifier are matched by MediaCarousel's parameter order.
            MediaCarousel(
                mediaUrls = discussion.mediaUrls,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                220.dp,
                ContentScale.Fit,
                8.dp,
                true,
            )
        }

        // 圈子标签
        feed.groups?.let { groups ->
            if (groups.isNotEmpty()) {
                // The group list needs feed.groups to be both non-null and non-empty; otherwise
                // nothing, and no top gap, is added.
                app.ui.components.GroupList(
                    groups = groups,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp),
                )
            }
        }

        // Action bar：喜欢 / 评论
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Local like state wins over the feed's stored value. For example, with likeState null
            // and hasUserLiked null, the card shows an outlined, inactive heart.
            val liked = likeState?.isLiked ?: (feed.hasUserLiked ?: false)
            // The count follows the same order, likeState first, then feed.likeCount converted to
            // Int.
            val count = likeState?.likeCount ?: feed.likeCount.toInt()
            FeedActionButton(
                icon = if (liked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                count = count,
                active = liked,
                color = DiscussionCardColors.accent,
                onClick = onLikeClick,
            )
            Spacer(modifier = Modifier.width(24.dp))
            // The comment button is never active, so it always takes the secondary tint.
            FeedActionButton(
                icon = Icons.Outlined.ChatBubbleOutline,
                count = feed.commentCount.toInt(),
                active = false,
                onClick = onCommentClick,
            )
            // The trailing weighted Spacer keeps both buttons packed to the left.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws a small icon and a compact count in one tappable row. The icon and text take color when
 * active, otherwise the secondary text colour.
 */
@Composable
internal fun FeedActionButton(
    icon: ImageVector,
    count: Int?,
    active: Boolean,
    onClick: () -> Unit,
    color: Color = DiscussionCardColors.accent,
    modifier: Modifier = Modifier
) {
    val tint = if (active) color else DiscussionCardColors.textSecondary()
    // count must be non-null, because !! throws NullPointerException on null. Worked examples: 999
    // gives "999", 1234 gives "1.2K", 15600 gives "16K" (%.0f rounds 15.6), and 2500000 gives
    // "2.5M". Negative values fall into the first branch. format uses the default locale, so the
    // decimal separator can differ.
    val text =
        when { count!! < 1_000 -> count.toString(); count < 10_000 -> "%.1fK".format(count / 1_000.0)
            count < 1_000_000 -> "%.0fK".format(count / 1_000.0); else -> "%.1fM".format(count / 1_000_000.0) }
    // clickable comes before padding, so the 4 dp vertical padding is part of the touch area.
    Row(modifier = modifier.clickable { onClick() }.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
        // The count uses the same tint as the icon, so both change colour together when active
        // flips.
        Text(text = text, style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp, fontWeight = FontWeight.Medium), color = tint)
    }
}

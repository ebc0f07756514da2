/*
 * Renders one discussion feed item as a clickable rounded card, reading that post's like state
 * from a shared FeedLikeStateManager instance and passing derived display values to
 * DiscussionCardContent. Before drawing, it turns the creation timestamp into a relative or
 * calendar label, resolves the author's fandom labels and converts escaped newlines. A
 * menu-expanded flag is shared by DiscussionCardContent and FeedActionMenu; the menu shows while
 * the flag is true and clears it on dismiss.
 */
package ui.components.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors

import com.zalrivel.zalrivel.domain.model.Feed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import ui.feed.FeedLikeStateManager
import ui.feed.FeedLikeState

@Composable
fun DiscussionCard(
    feed: Feed,
    onTap: () -> Unit,
    onProfileTap: () -> Unit,
    onLikeClick: () -> Unit,
    onCommentTap: () -> Unit,
    onShareTap: () -> Unit = {},
    tag: String,
    onReportTap: () -> Unit = {},
    onDeleteTap: () -> Unit = {},
    modifier: Modifier = Modifier,
    onEditTap: (() -> Unit)? = null,
) {
    // remember keeps the same manager reference across recompositions instead of fetching it on
    // every pass.
    val feedInteractionStore = remember { FeedLikeStateManager.getInstance() }
    // collectAsState makes the card recompose whenever the like-state map changes; the lookup by
    // feed.id yields null when this post has no entry.
    val likeState = (feedInteractionStore.likeStates.collectAsState().value as Map<*, *>)[feed.id] as FeedLikeState?
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Returning here, after the remember calls, means nothing is drawn at all for feeds without a
    // discussion.
    val discussion = feed.discussion ?: return
    val person = feed.author

    // Relative time for recent posts, otherwise a Taipei-local date; falls back to the raw timestamp
    val displayDate = remember(feed.createdAt) {
        // DateFormat.parse(String) only needs the start of the text to match, so trailing
        // fractional seconds or an offset are ignored rather than failing.
        try { val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(feed.createdAt)
            if (utc != null) { val taipei = TimeZone.getTimeZone("Asia/Taipei")
                val diff = System.currentTimeMillis() - utc.time
                // Integer division truncates, so a diff of 5,400,000 ms becomes "1小時前"; a negative
                // diff from a future timestamp falls into the first branch.
                when { diff < 60_000L -> "剛剛"; diff < 3_600_000L -> "${diff/60_000}分鐘前"; diff < 86_400_000L -> "${diff/3_600_000}小時前"; diff < 604_800_000L -> "${diff/86_400_000}天前"
                    else -> SimpleDateFormat("M月d日", Locale.TRADITIONAL_CHINESE).apply { timeZone = taipei }.format(utc) }
            } else feed.createdAt } catch (_: Exception) { feed.createdAt } }

    // A non-null fandoms list wins; otherwise a single fandom is wrapped in a list, and a missing
    // author or fandom gives an empty list.
    val fandoms = remember(person) {
        when {
            person?.fandoms == null -> person?.fandom?.let { listOf(it) } ?: emptyList()
            else -> person!!.fandoms }
    }
    // Replaces the two-character sequence backslash-n with a real line break.
    val unescapedContent = remember(discussion.content) { discussion.content.replace("\\n", "\n") }

    Surface(
        modifier = modifier.fillMaxWidth().clickable { onTap() },
        shape = RoundedCornerShape(12.dp),
        color = AppColors.cardBackground()
    ) {
        DiscussionCardContent(
            discussion = discussion, feed = feed, onProfileClick = onProfileTap,
            profile = person, labels = fandoms, subtitle = displayDate,
            menuState = isMenuExpanded, content = unescapedContent,
            likeState = likeState, onLikeClick = onLikeClick, onCommentClick = onCommentTap
        )
    }

    // The menu sits outside the Surface, so it is drawn alongside the card rather than inside it.
    app.ui.components.FeedActionMenu(feed = feed, visible = isMenuExpanded.value, onDismiss = { isMenuExpanded.value = false }, onDelete = onEditTap, onSuccess = onDeleteTap)
}

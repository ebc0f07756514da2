/*
 * Renders one comment as a row, with the avatar on the left. On the right are a header (name,
 * badges, relative time, pin marker), the text, an optional image and the reply actions. All data
 * comes from the passed Comment and its nullable author. The composable keeps only two pieces of
 * local UI state: whether the overflow menu is open and whether the full-screen image is shown.
 * Every user action goes out through the callback parameters, and the can* flags decide which menu
 * entries exist and whether the menu button appears at all.
 */
package app.ui.components

import coil.compose.AsyncImage
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.components.ImageFullScreenView as ImageViewer
import com.zalrivel.zalrivel.domain.model.Comment

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Composable
fun CommentCard(
    comment: Comment, 
    onProfileClick: () -> Unit, 
    onReplyClick: () -> Unit, 
    onReport: () -> Unit, 
    onDelete: () -> Unit, 
    canReport: Boolean, 
    canDelete: Boolean,
    modifier: Modifier = Modifier,
    canPin: Boolean = false,
    onPinClick: () -> Unit = {}
) {
    // Kept in remember, so the open flag survives recomposition but resets when the card leaves
    // composition. Only the button below sets it true; dismissal or any menu item sets it false.
    val menuState = remember { mutableStateOf(false) }
    val author = comment.author
    // A null author still renders, with this placeholder name, no badge and no fandom list.
    val authorName = author?.username ?: "未知用戶"
    
    // animateContentSize smooths height changes, such as the image loading or the reply summary
    // appearing, instead of letting the card jump.
    Column(modifier = modifier.fillMaxWidth().animateContentSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AvatarView(
                profile = author,
                size = 36,
                onClick = onProfileClick
            )
            
            Spacer(Modifier.width(12.dp))
            
            // weight(1f) gives this column the width left after the 36 dp avatar and the 12 dp
            // gap, so long text wraps instead of pushing the menu button off-screen.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(authorName, style = AppTypography.username.copy(fontSize = 15.sp), color = AppColors.textPrimary)
                            
                            // Both checks are needed because author is nullable, and the badge is
                            // given the author's id.
                            if (author != null && author.isModerator) {
                                ModeratorBadge(author.id)
                            }
                            
                            // 時間格式化
                            val timeLabel = try {
                                // The pattern carries no zone, so the timestamp is read in the
                                // formatter's zone, UTC, as the server stores it.
                                // SimpleDateFormat.parse ignores trailing text such as fractional
                                // seconds or an offset. A string it cannot parse throws, and the
                                // catch below then shows the raw createdAt.
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
                                val date = sdf.parse(comment.createdAt)
                                if (date != null) {
                                    // The difference is cut by integer division into the largest
                                    // unit that fits. For example, 150,000 ms gives 150000 / 60000
                                    // = 2, shown as "2分鐘前", and 7,200,000 ms gives "2小時前". A
                                    // createdAt in the future makes diff negative, which falls
                                    // into the first branch and shows "剛剛".
                                    val diff = System.currentTimeMillis() - date.time
                                    when {
                                        diff < 60_000L -> "剛剛"
                                        diff < 3_600_000L -> "${diff / 60_000}分鐘前"
                                        diff < 86_400_000L -> "${diff / 3_600_000}小時前"
                                        // 604,800,000 ms is seven days. From that age on, the
                                        // label becomes a month/day date, formatted by a new
                                        // formatter in the device's default zone rather than in
                                        // UTC.
                                        diff < 604_800_000L -> "${diff / 86_400_000}天前"
                                        else -> SimpleDateFormat("MM/dd", Locale.getDefault()).format(date)
                                    }
                                } else comment.createdAt
                            } catch (_: Exception) { comment.createdAt }
                            
                            Text(timeLabel, style = AppTypography.caption, color = AppColors.textSecondary)
                            
                            // The icon only reflects the pinned flag; pinning itself happens
                            // through onPinClick.
                            if (comment.isPinned) {
                                Icon(Icons.Default.PushPin, "置頂", Modifier.size(14.dp), AppColors.accent)
                            }
                        }
                        val fandoms = author?.fandoms
                        // The spacer and list are skipped when the author has no fandoms, so the
                        // header keeps its compact height.
                        if (fandoms != null && fandoms.isNotEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            FandomList(
                                fandoms = fandoms,
                                displayMode = app.ui.components.DisplayMode.COMPACT
                            )
                        }
                    }
                    
                    // When all three flags are false, no menu button is drawn at all.
                    if (canReport || canDelete || canPin) {
                        // The Box anchors the DropdownMenu to the icon button, so the menu opens
                        // next to it.
                        Box(contentAlignment = Alignment.TopStart) {
                            IconButton(onClick = { menuState.value = true }, modifier = Modifier.size(24.dp)) {
                                Icon(Icons.Default.MoreVert, "更多選項", tint = AppColors.textSecondary, modifier = Modifier.size(18.dp))
                            }
                            DropdownMenu(
                                expanded = menuState.value,
                                onDismissRequest = { menuState.value = false },
                                containerColor = AppColors.surface
                            ) {
                                // Each item runs its callback first and then closes the menu. No
                                // confirmation step happens here.
                                if (canDelete) DropdownMenuItem(text = { Text("刪除", color = AppColors.error) }, onClick = { onDelete(); menuState.value = false })
                                if (canReport) DropdownMenuItem(text = { Text("舉報", color = AppColors.textPrimary) }, onClick = { onReport(); menuState.value = false })
                                // The label switches between unpin and pin based on the current
                                // isPinned. Both cases call the same onPinClick, so the caller
                                // does the toggling.
                                if (canPin) DropdownMenuItem(text = { Text(if (comment.isPinned) "取消置頂" else "置頂", color = AppColors.textPrimary) }, onClick = { onPinClick(); menuState.value = false })
                            }
                        }
                    }
                }
                
                Spacer(Modifier.height(4.dp))
                
                LinkText(
                    text = comment.content,
                    style = AppTypography.body.copy(fontSize = 15.sp, lineHeight = 20.sp),
                    color = AppColors.textPrimary
                )
                
                // A null or empty mediaUrl shows neither the image nor its spacer. showFull is
                // remembered inside this block, so it exists only while there is a URL.
                comment.mediaUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    var showFull by remember { mutableStateOf(false) }
                    Spacer(Modifier.height(8.dp))
                    // The preview is fixed at 280 by 400 dp and cropped to fill that box, whatever
                    // the image's aspect ratio. Tapping it sets showFull.
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.width(280.dp).height(400.dp).clip(RoundedCornerShape(12.dp)).clickable { showFull = true }
                    )
                    // The viewer's dismiss lambda resets showFull, which removes the viewer from
                    // composition.
                    if (showFull) ImageViewer(url) { showFull = false }
                }
                
                Spacer(Modifier.height(8.dp))
                
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    // 回覆按鈕（只有主留言顯示）
                    if (comment.replyToId == null) {
                        // This row and the "view replies" row below both call onReplyClick, so
                        // either tap leads to the same action.
                        Row(
                            modifier = Modifier.clickable(onClick = onReplyClick),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.AutoMirrored.Filled.Reply, "回覆", tint = AppColors.textSecondary, modifier = Modifier.size(18.dp))
                            Text("回覆", style = AppTypography.caption, color = AppColors.textSecondary)
                        }
                    }
                    // 查看回覆按鈕（有回覆時顯示）
                    if (comment.replyToId == null && comment.replyCount > 0) {
                        Row(
                            modifier = Modifier.clickable(onClick = onReplyClick),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Default.ChatBubbleOutline, null, tint = AppColors.accent, modifier = Modifier.size(11.dp))
                            // replyCount is shown as given; a count of zero hides this row through
                            // the condition above.
                            Text("查看 ${comment.replyCount} 則回覆", style = AppTypography.caption.copy(fontSize = 12.sp), color = AppColors.accent)
                            Icon(Icons.Default.ChevronRight, null, tint = AppColors.accent, modifier = Modifier.size(10.dp))
                        }
                    }
                }
            }
        }
    }
}

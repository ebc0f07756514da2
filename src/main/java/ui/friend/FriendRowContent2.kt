/*
 * Renders one friend as a row: an avatar, a middle column of name, badges, bio and friendship
 * date, and a trailing overflow button that opens a dropdown menu. The class captures the friend,
 * a click callback and an outside MutableState. The same onClick drives the avatar and is handed
 * to the menu items along with the menu's own expanded flag and the outside state.
 */
package ui.friend

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalrivel.zalrivel.R
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.UserProfile

import app.ui.components.AvatarView
import app.ui.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Locale

/** Card content of a friend row: avatar, name with badges, bio, friendship date and an overflow menu. */
internal class FriendRowContent2(
    private val friend: Friend,
    private val onClick: () -> Unit,
    private val menuState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar gets a UserProfile built on the fly from the friend, with friendId
            // converted to a string; tapping it runs onClick.
            AvatarView(
                UserProfile(friend.friendId.toString(), friend.username, avatarUrl = friend.avatarUrl),
                size = 50,
                onClick = onClick,
                bordered = true,
                borderColor = AppColors.avatarBorder
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all the width the avatar and menu button leave, so long
            // text shrinks the column instead of pushing the button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null username shows a fixed fallback label.
                    Text(
                        text = friend.username ?: "未知用戶",
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Compared with true so that a null isModerator counts as not a moderator.
                    if (friend.isModerator == true) {
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.zalrivel_light_stick),
                            contentDescription = "萌主",
                            modifier = Modifier.size(18.dp),
                            tint = AppColors.accent
                        )
                    }
                    // Copied into a local so the null check smart-casts it for use in the badge.
                    val fandom = friend.fandom
                    if (fandom != null) {
                        Spacer(Modifier.width(8.dp))
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = AppColors.accent.copy(alpha = 0.1f)
                        ) {
                            Text(
                                text = fandom,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                color = AppColors.accent,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                // Null or blank bios are skipped, and longer ones are cut to two lines with an
                // ellipsis.
                if (!friend.bio.isNullOrBlank()) {
                    Text(
                        text = friend.bio,
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // Always shown, whether or not a bio is present; the date text comes from
                // the friendship's creation date.
                Text(
                    text = "成為好友：${SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(friend.createdAt)}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
            }
            Box {
                // remember keeps the open flag across recompositions; it starts closed and belongs
                // to this row alone, separate from menuState.
                val expanded = remember { mutableStateOf(false) }
                IconButton(
                    onClick = { expanded.value = true },
                    content = { Icon(Icons.Default.MoreVert, contentDescription = "更多", tint = AppColors.textSecondary) }
                )
                // Dismissing the menu, such as by tapping outside it, resets the flag to closed.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    containerColor = AppColors.menuBackground()
                ) {
                    // Each item closes the menu; removing only raises the outside menuState, which
                    // asks for confirmation.
                    DropdownMenuItem(text = { Text("查看個人檔案") }, onClick = { expanded.value = false; onClick() })
                    DropdownMenuItem(text = { Text("移除好友", color = AppColors.warning) }, onClick = { expanded.value = false; menuState.value = true })
                }
            }
        }
    }
}

/*
 * Lays out one search-result row: an avatar, a name column with an optional fandom tag and bio,
 * and a trailing control chosen by the user's friendship status. Only the avatar and the add
 * button forward taps, through the two callbacks, and everything else is drawn from the
 * UserSearchResult.
 */
package ui.friend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarView
import app.ui.theme.accent as Orange
import app.ui.theme.white as White
import app.ui.theme.AppColors.avatarBorder as avatarBorderColor
import app.ui.theme.AppColors.textSecondary
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserSearchResult

/**
 * As a ColumnScope extension, it can only be called inside a Column or another ColumnScope.
 */
@Composable
fun ColumnScope.UserSearchRowContent(
    user: UserSearchResult,
    onAvatarClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar gets the user id as a string fallbackId and a size of 50, and a tap on it
        // goes to onAvatarClick.
        AvatarView(
            fallbackId = user.id.toString(),
            size = 50,
            onClick = onAvatarClick,
            bordered = true,
            borderColor = avatarBorderColor
        )

        Spacer(Modifier.width(12.dp))

        // weight(1f) gives this column all the width left after the avatar, the spacer and the
        // status control, so long names or bios do not push the control out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null username shows a fixed fallback label instead.
                Text(
                    text = user.username ?: "未知用戶",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = White
                )

                // The spacer and tag are added only for a non-null fandom, so rows without one
                // have no trailing gap.
                user.fandom?.let { fandom ->
                    Spacer(Modifier.width(8.dp))
                    // The tag uses the accent colour at 0.1 alpha behind text in the full accent
                    // colour.
                    Surface(
                        color = Orange.copy(0.1f),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        Text(
                            text = fandom,
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Orange,
                            fontSize = 11.sp
                        )
                    }
                }
            }

            // Null, empty and whitespace-only bios are skipped, and this check lets user.bio pass
            // as non-null text below.
            if (!user.bio.isNullOrBlank()) {
                // Long bios are cut at two lines with an ellipsis.
                Text(
                    text = user.bio,
                    fontSize = 13.sp,
                    color = textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        // Any status without its own branch draws nothing, and the row then has no trailing
        // control.
        when (user.friendshipStatus) {
            FriendshipStatus.NONE -> {
                // This is the only branch wired to onAddClick, and its label comes from
                // AddFriendButtonContent.
                Button(onClick = onAddClick, shape = RoundedCornerShape(6.dp), colors = ButtonDefaults.buttonColors(containerColor = Orange), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)) { with(AddFriendButtonContent) { invoke() } }
            }

            FriendshipStatus.PENDING_SENT -> {
                // The onClick here is an empty lambda, so tapping this button changes nothing.
                OutlinedButton({}, shape = RoundedCornerShape(6.dp), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)) { FriendButtonContent.sentButton(this) }
            }

            FriendshipStatus.FRIENDS -> {
                // Friends get a static badge rather than a button, with the same colour at 0.1
                // alpha as background and at full alpha for the text.
                Surface(
                    color = Color(0xFF4CAF50).copy(0.1f),
                    shape = RoundedCornerShape(6.dp)
                ) {
                    Text("好友", modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color(0xFF4CAF50), fontSize = 13.sp)
                }
            }

            else -> {}
        }
    }
}

/*
 * Draws one friend as a full-width row with an avatar, the name, an optional bio and a trailing
 * checkbox. The row keeps no selection state of its own. It shows selected as given and passes
 * each checkbox change to onToggle, so the caller must store the new value and recompose.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Friend
import app.ui.components.ChatAvatarImage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal class SelectableFriendRowContent(
    private val friend: Friend,
    private val selected: Boolean,
    private val onToggle: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Applies 16dp padding around the row and a 12dp gap between avatar, text and checkbox,
        // all centred vertically.
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            ChatAvatarImage(friend.avatarUrl, friend.friendId.toString(), size = 48.dp)
            // weight(1f) gives the text column all the leftover width, which keeps the checkbox at
            // the right edge.
            androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                // A fixed fallback label is shown when username is null, and the name is cut to
                // one ellipsized line.
                Text(text = friend.username ?: "\u672a\u77e5\u7528\u6236", color = AppColors.textColor(), overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTypography.name)
                // When the bio is null, empty or only whitespace it is left out, and the name
                // stands alone.
                if (!friend.bio.isNullOrBlank()) {
                    Text(text = friend.bio ?: "", color = AppColors.secondaryTextColor(), overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTypography.bio)
                }
            }
            // The checkbox is drawn in the primary colour with a white checkmark when checked, and
            // in the secondary text colour when not.
            Checkbox(checked = selected, onCheckedChange = onToggle, colors = CheckboxDefaults.colors(checkedColor = AppColors.primary, uncheckedColor = AppColors.secondaryTextColor(), checkmarkColor = Color.White))
        }
    }

}

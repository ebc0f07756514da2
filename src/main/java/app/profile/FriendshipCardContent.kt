/*
 * The card body another user's profile shows instead of its tabs while the profile is private to
 * the viewer: the privacy notice, which takes a tap (ProfileFriendshipItem hands on the status it
 * was built with).
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.FriendshipStatus

@Composable
fun FriendshipCardContent(status: FriendshipStatus, onClick: () -> Unit) {
    Text(
        "此用戶的個人檔案為私人內容",
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(32.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.textSecondary
    )
}

/*
 * Draws the friend-request badge only when the received-request count is above zero, showing that
 * count as 10sp text.
 */
package app.profile

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import ui.friend.FriendUiState

/**
 * 好友請求徽章內容。
 */
@Composable
fun BadgeContent(countState: State<FriendUiState>) {
    // 根據接收到的好友請求數量渲染徽章
    if (countState.value.countReceivedRequests() > 0) {
        // The count is computed again here for the label; with 3 pending requests the badge shows
        // "3".
        Badge(
            containerColor = AppColors.surface,
            contentColor = AppColors.white
        ) {
            Text(
                text = countState.value.countReceivedRequests().toString(),
                fontSize = 10.sp
            )
        }
    }
}

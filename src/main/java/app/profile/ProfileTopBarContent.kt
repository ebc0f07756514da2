/*
 * Builds the profile screen's top bar as one row: a group selector on the left, a flexible spacer,
 * then share, notification and settings buttons on the right. The caller owns all state and
 * callbacks. The selector only sets expandedState to true, the share handler comes from
 * ShareProfile, and the notification icon carries a badge that countState drives through
 * BadgeContent.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.ui.components.CenterDropdownGroupSelector
import com.zalrivel.zalrivel.domain.model.UserProfile
import ui.friend.FriendUiState

/**
 * 個人檔案頁的頂欄內容。
 */
@Composable
fun ProfileTopBarContent(
    userState: State<UserProfile?>, // 用戶狀態用於分享
    clipboardManager: ClipboardManager, // 剪貼板管理器
    context: Context, // Android 上下文
    notifications: () -> Unit, // 點擊通知的回調
    settings: () -> Unit, // 點擊設定時的回調
    expandedState: MutableState<Boolean>, // 下拉選單展開狀態
    countState: State<FriendUiState>, // 好友狀態用於通知徽章
) {
    // statusBarsPadding keeps the row below the system status bar before the 16dp horizontal and
    // 8dp vertical padding is applied.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // 群組選擇下拉選單，放置在左側；點擊時展開選單
        val onSelectorClick = remember { { expandedState.value = true } }

        // The click lambda is remembered with no keys, so it keeps writing to the expandedState
        // instance seen on the first composition.
        CenterDropdownGroupSelector(onGroupClick = onSelectorClick)

        // Because the spacer takes all leftover width, the three 44dp buttons always sit against
        // the right edge.
        Spacer(modifier = Modifier.weight(1f)) // 在選擇器和其餘頂欄圖示之間插入空間

        // 分享按鈕，位於通知與設定圖示之前
        val shareAction = remember(userState, clipboardManager, context) {
            // ShareProfile runs during composition and its result becomes the share button's
            // onClick; it is rebuilt only when one of the three key objects is replaced.
            ShareProfile(userState, clipboardManager, context)
        }
        IconButton(
            onClick = shareAction,
            modifier = Modifier.size(44.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Share,
                contentDescription = "分享"
            )
        }

        // 通知按鈕，帶有徽章
        IconButton(
            onClick = notifications,
            modifier = Modifier.size(44.dp)
        ) {
            // 以 BadgedBox 顯示通知計數
            BadgedBox(
                badge = { BadgeContent(countState) }
            ) {
                // The badge shows nothing while countReceivedRequests is zero, leaving a plain
                // notifications icon.
                Icon(
                    imageVector = Icons.Default.Notifications,
                    contentDescription = "通知"
                )
            }
        }

        // 設定按鈕
        IconButton(
            onClick = settings,
            modifier = Modifier.size(44.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = "設定"
            )
        }
    }
}

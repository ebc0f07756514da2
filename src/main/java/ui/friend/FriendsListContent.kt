/*
 * Shows the friends in a vertically scrolling lazy list, pulled down to refresh. Each row's
 * callbacks are bound to that row's friend.
 */
package ui.friend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalrivel.zalrivel.domain.model.Friend

// 친구 리스트 컨텐츠
@Composable
internal fun FriendsListContent(
    friends: List<Friend>,
    isLoading: Boolean,
    onFriendClick: (String) -> Unit,
    onUnfriend: (Friend) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit
) {
    SwipeRefresh(state = rememberSwipeRefreshState(isLoading && friends.isNotEmpty()), onRefresh = onRefresh) {
        if (friends.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isLoading) CircularProgressIndicator() else Text("還沒有好友", color = AppColors.textSecondary)
            }
        } else {
            // The 100 dp bottom padding leaves empty space below the last item, so the list can
            // scroll it up past the bottom edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(friends, key = { it.id }) { friend ->
                    FriendRow(
                        friend = friend,
                        onFriendClick = { onFriendClick(friend.friendId.toString()) },
                        onRemoveClick = { onUnfriend(friend) }
                    )
                }
            }
        }
    }
}

/*
 * Shows the friends in a vertically scrolling lazy list. Each element is wrapped in FriendItemData
 * with its click and remove callbacks bound to that element.
 */
package ui.friend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 친구 리스트 컨텐츠
@Composable
internal fun BoxScope.FriendsListContent(
    friends: List<Any?>,
    onFriendClick: (Any?) -> Unit,
    onRemoveFriend: (Any?) -> Unit
) {
    // The 100 dp bottom padding leaves empty space below the last item, so the list can scroll it
    // up past the bottom edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each lambda captures its own friend, so the callbacks report that row's element. The
        // profile click and the status are always null here, and isLoading is always false.
        items(friends) { friend ->
            FriendItem(
                data = FriendItemData(
                    friend = friend,
                    onClick = { onFriendClick(friend) },
                    onProfileClick = null,
                    onRemoveFriend = { onRemoveFriend(friend) },
                    status = null,
                    isLoading = false
                )
            )
        }
    }
}

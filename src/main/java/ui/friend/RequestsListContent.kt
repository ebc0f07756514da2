/*
 * Shows the friend requests the filter chips left: received ones with accept and reject, sent ones
 * with cancel; a tap on a row opens the other user's profile.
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
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.FriendRequestType

// 친구 요청 리스트 컨텐츠
@Composable
internal fun RequestsListContent(
    requests: List<FriendRequest>,
    isLoading: Boolean,
    selectedFilter: FriendRequestFilter,
    onAcceptRequest: (FriendRequest) -> Unit,
    onRejectRequest: (FriendRequest) -> Unit,
    onCancelRequest: (FriendRequest) -> Unit,
    onProfileClick: (String) -> Unit,
    onRefresh: () -> Unit
) {
    SwipeRefresh(state = rememberSwipeRefreshState(isLoading && requests.isNotEmpty()), onRefresh = onRefresh) {
        if (requests.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isLoading) CircularProgressIndicator()
                else Text(if (selectedFilter == FriendRequestFilter.SENT) "沒有已發送的邀請" else "沒有好友邀請", color = AppColors.textSecondary)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(requests, key = { it.id }) { request ->
                    // The other user is the sender of a received request and the receiver of a sent one.
                    val otherId = if (request.requestType == FriendRequestType.RECEIVED) request.senderId else request.receiverId
                    FriendRequestItem(
                        request = request,
                        onAccept = { onAcceptRequest(request) },
                        onReject = { onRejectRequest(request) },
                        onCancel = { onCancelRequest(request) },
                        onProfileClick = { onProfileClick(otherId.toString()) }
                    )
                }
            }
        }
    }
}

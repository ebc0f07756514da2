/*
 * Shows a mixed list and picks each row's composable from the element's runtime type.
 * FriendRequestEntity rows get accept, reject, cancel and profile actions, while UserEntity rows
 * get cancel and profile actions. Elements of any other type, including null, draw nothing.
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

// 친구 요청 리스트 컨텐츠
@Composable
internal fun BoxScope.RequestsListContent(
    requests: List<Any?>,
    onAcceptRequest: (Any?) -> Unit,
    onRejectRequest: (Any?) -> Unit,
    onCancelRequest: (Any?) -> Unit,
    onOpenProfile: (Any?) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The when has no else branch, so an element that matches neither type still takes a lazy
        // item slot but emits no content.
        items(requests) {
            item ->
            when (item) {
                is FriendRequestEntity -> {
                    // onRespond turns the single boolean answer into two callbacks: true calls
                    // onAcceptRequest and false calls onRejectRequest. isMine is always false
                    // here.
                    FriendRequestItem(
                        data = RequestItemData(
                            request = item,
                            onRespond = { accept -> if (accept) onAcceptRequest(item) else onRejectRequest(item) },
                            onCancel = { onCancelRequest(item) },
                            onClickProfile = { onOpenProfile(item) },
                            isMine = false
                        )
                    )
                }
                is UserEntity -> {
                    // Here item is smart-cast to UserEntity. The same onCancelRequest and
                    // onOpenProfile callbacks receive it, so callers must handle both element
                    // types.
                    OutgoingRequestItem(
                        data = UserItemData(
                            user = item,
                            onCancelRequest = { onCancelRequest(item) },
                            onOpenProfile = { onOpenProfile(item) }
                        )
                    )
                }
            }
        }
    }
}

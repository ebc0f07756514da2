/*
 * Builds the action menu for another user's profile. Share is always offered, and the other
 * buttons depend on the ordinal of the friendship status in friendshipState. Every button first
 * sets menuExpanded to false so the menu closes whatever the action does. Request actions run as
 * viewModel calls launched in the given coroutineScope. Remove and block only set showRemoveDialog
 * or showCancelDialog to true, so the caller must read those flags and show the matching dialogs.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing is remembered here; all state is hoisted to the caller, and recomposition follows
 * changes to friendshipState.
 */
@Composable
fun FriendActionsContent(
    viewModel: OtherProfileViewModel,
    context: Context,
    coroutineScope: CoroutineScope,
    menuExpanded: MutableState<Boolean>,
    friendshipState: State<OtherProfileUiState>,
    showCancelDialog: MutableState<Boolean>,
    showRemoveDialog: MutableState<Boolean>,
) {
    Column {
        // Sharing is synchronous and needs the Context, so unlike the request actions it is not
        // launched in the coroutine scope.
        TextButton(
            onClick = {
                menuExpanded.value = false
                viewModel.shareProfile(context)
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Icon(imageVector = Icons.Default.Share, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text("分享")
        }

        // 好友相關按鈕（依好友狀態的列舉順序）
        when (friendshipState.value.friendshipStatus.ordinal) {
            // The branches match on the enum's declaration order, not on named constants.
            // Reordering or inserting status values silently changes which buttons appear, and
            // BLOCKED (4) falls to the empty branch, leaving only Share.
            0 -> {
                // Launched in coroutineScope so the click handler returns at once; the call lives
                // only as long as that scope.
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        coroutineScope.launch {
                            viewModel.onAction(FriendAction.SEND_REQUEST)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.PersonAdd, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("加為好友")
                }
                // 封鎖按鈕
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        showCancelDialog.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.Block, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("封鎖")
                }
            }

            // This state offers accept, reject and block. Accept and reject are both launched in
            // the scope, so repeated taps can start overlapping calls.
            2 -> {
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        coroutineScope.launch {
                            viewModel.onAction(FriendAction.ACCEPT_REQUEST)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(
                        Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = AppColors.error()
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("接受好友")
                }

                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        coroutineScope.launch {
                            viewModel.onAction(FriendAction.DECLINE_REQUEST)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.HourglassEmpty, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("拒絕")
                }

                // 封鎖按鈕
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        showCancelDialog.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.Block, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("封鎖")
                }
            }

            // Removal goes through showRemoveDialog, so the view model is not called until the
            // caller's dialog acts on it.
            3 -> {
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        showRemoveDialog.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.PersonRemove, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("移除好友")
                }

                // 封鎖按鈕
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        showCancelDialog.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.Block, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("封鎖")
                }
            }

            // Only a cancel button is shown here, with no block option, and it calls
            // cancelFriendRequest directly without a dialog.
            1 -> {
                TextButton(
                    onClick = {
                        menuExpanded.value = false
                        coroutineScope.launch {
                            viewModel.onAction(FriendAction.CANCEL_REQUEST)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.Default.HourglassEmpty, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text("取消請求")
                }
            }

            else -> {}
        }
    }
}

/*
 * Renders one button whose label and action depend on the friendship status, with a spinner while
 * a suspend callback runs. Each click sets a shared loading flag, launches the matching callback
 * in a scope tied to this composable, and passes it to runFriendAction, which clears the flag
 * however the callback ends. A pending incoming request opens a menu instead of acting directly.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

/**
 * Friend action button with loading state.
 */
@Composable
fun FriendActionButton(
    userId: UUID,
    friendshipStatus: FriendshipStatus,
    onSendRequest: suspend () -> Unit,
    onCancelRequest: suspend () -> Unit,
    onUnfriend: suspend () -> Unit,
    onBlock: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered above the when, so one flag is shared by every branch and survives a status
    // change while an action is still running.
    val isLoading = remember { mutableStateOf(false) }
    // Cancelled when this composable leaves the composition; the finally in runFriendAction then
    // still resets the flag.
    val scope = rememberCoroutineScope()

    when(friendshipStatus) {
        FriendshipStatus.NONE -> {
            // The flag is set inside onClick, before the coroutine starts, so the next
            // recomposition disables the button and a second tap cannot launch a second request.
            Button(
                onClick = {
                    isLoading.value = true
                    scope.launch {
                        runFriendAction(isLoading, onSendRequest)
                    }
                },
                modifier = modifier,
                enabled = !isLoading.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                    contentColor = AppColors.onPrimary
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                if (isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Text("Add Friend")
                }
            }
        }

        // Same pattern as NONE, with the secondary color and onCancelRequest as the action.
        FriendshipStatus.PENDING_SENT -> {
            Button(
                onClick = {
                    isLoading.value = true
                    scope.launch {
                        runFriendAction(isLoading, onCancelRequest)
                    }
                },
                modifier = modifier,
                enabled = !isLoading.value,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.secondary,
                    contentColor = AppColors.surface
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                if (isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Text("Cancel Request")
                }
            }
        }

        FriendshipStatus.PENDING_RECEIVED -> {
            // Remembered inside this branch, so the menu state is dropped and starts closed again
            // whenever the status moves away and back.
            val dropdownExpanded = remember { mutableStateOf(false) }
            Box {
                // This button only toggles the menu; it runs no callback itself and is disabled
                // while any action is loading.
                Button(
                    onClick = { dropdownExpanded.value = !dropdownExpanded.value },
                    modifier = modifier,
                    enabled = !isLoading.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary,
                        contentColor = AppColors.onPrimary
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    if (isLoading.value) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Respond")
                    }
                }

                DropdownMenu(
                    expanded = dropdownExpanded.value,
                    onDismissRequest = { dropdownExpanded.value = false },
                    containerColor = AppColors.surface
                ) {
                    // Each menu item closes the menu first, then sets the flag and launches its
                    // callback the same way as the direct buttons.
                    DropdownMenuItem(
                        text = { Text("Unfriend") },
                        onClick = {
                            dropdownExpanded.value = false
                            isLoading.value = true
                            scope.launch {
                                runFriendAction(isLoading, onUnfriend)
                            }
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Block") },
                        onClick = {
                            dropdownExpanded.value = false
                            isLoading.value = true
                            scope.launch {
                                runFriendAction(isLoading, onBlock)
                            }
                        }
                    )
                }
            }
        }

        // No button is drawn for friends or blocked users.
        FriendshipStatus.FRIENDS -> {}

        FriendshipStatus.BLOCKED -> {}
    }
}

/**
 * Runs the callback and clears the loading flag in every outcome. CancellationException is
 * rethrown so cancelling the scope still stops the coroutine as cancelled; any other Exception is
 * caught and dropped, with no message shown.
 */
private suspend fun runFriendAction(isLoading: MutableState<Boolean>, action: suspend () -> Unit) {
    try {
        action()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The status stays as it was; the button becomes usable again.
    } finally {
        // In finally so the flag resets on success, failure and cancellation alike; otherwise the
        // button could stay disabled with a spinner.
        isLoading.value = false
    }
}

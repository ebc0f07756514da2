/*
 * Turns an integer action code into a no-argument callback that drives a NotificationActions view
 * model. Invoking it picks one branch by the code and either calls the model directly or launches
 * a suspend call in its viewModelScope.
 */
package app.notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationActionLambda(
    val viewModel: NotificationActions,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.viewModelScope.launch { viewModel.loadNotifications() }
            1 -> {
                val uiState = viewModel._uiState
                val unread = uiState.value.notifications.filter { !it.isRead }
                // Skipped when nothing is unread, so no state update or sync call happens.
                if (unread.isNotEmpty()) {
                    // Mark everything as read locally before syncing
                    val updated = uiState.value.notifications.map { it.copy(isRead = true) }
                    uiState.update { it.copy(notifications = updated) }
                    viewModel.viewModelScope.launch { viewModel.syncMarkAllAsRead() }
                }
            }
            2 -> viewModel.loadMore()
            else -> viewModel.viewModelScope.launch { viewModel.refreshNotifications() }
        }
    }
}

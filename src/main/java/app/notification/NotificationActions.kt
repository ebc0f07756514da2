/*
 * Keeps the notification list state in a MutableStateFlow, exposed read-only as uiState, and
 * updates it from NotificationRepositoryImpl. Creation, refresh and mark-all-read run through
 * NotificationActionLambda, while load more and the single-item read run here. Marking one item
 * read changes the list locally first, then writes to the repository and re-reads the unread
 * count. The companion holds a volatile shared instance.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl
import com.zalrivel.zalrivel.domain.model.NotificationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The notification list's view model, one shared instance (see NotificationScreen). It loads the
 * recent notifications when created; NotificationActionLambda holds the bodies of load, mark all
 * read, load more and refresh.
 */
class NotificationActions : ViewModel() {

    val repository = NotificationRepositoryImpl()

    val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()

    init {
        NotificationActionLambda(this, 0)()
    }

    suspend fun loadNotifications() {
        loadRecentNotifications(this)
        updateUnreadCount()
    }

    suspend fun refreshNotifications() {
        // The flag is raised before the load and lowered after it completes, so it covers the
        // whole suspended load.
        _uiState.update { it.copy(isRefreshing = true) }
        loadNotifications()
        _uiState.update { it.copy(isRefreshing = false) }
    }

    fun refresh() = NotificationActionLambda(this, 3)()

    fun loadMore() {
        viewModelScope.launch { app.notification.loadThirtyDaysNotifications(this@NotificationActions) }
    }

    fun loadThirtyDaysNotifications() = loadMore()

    fun markAsRead(item: NotificationItem) {
        // An item already read returns early, with no repository write and no count refresh.
        if (item.isRead) return
        // The list changes before the repository call, so the row shows as read at once; the
        // unread count changes only after updateUnreadCount succeeds.
        _uiState.update { state ->
            state.copy(notifications = state.notifications.map { if (it.id == item.id) it.copy(isRead = true) else it })
        }
        viewModelScope.launch {
            repository.markNotificationAsRead(item.id)
            updateUnreadCount()
        }
    }

    fun markAllAsRead() = NotificationActionLambda(this, 1)()

    suspend fun syncMarkAllAsRead() {
        repository.markAllNotificationsAsRead()
        updateUnreadCount()
    }

    private suspend fun updateUnreadCount() {
        // Only a success updates unreadCount; a failure leaves the previous count in place.
        repository.getUnreadNotificationCount().onSuccess { count -> _uiState.update { it.copy(unreadCount = count) } }
    }

    companion object {
        @Volatile
        var instance: NotificationActions? = null
    }
}

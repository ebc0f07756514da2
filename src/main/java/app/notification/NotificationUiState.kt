/*
 * Immutable screen snapshot that the loaders replace through copy; showingMore switches the list
 * from the ten-item cap to the thirty-day result.
 */
package app.notification

import com.zalrivel.zalrivel.domain.model.NotificationItem

data class NotificationUiState(
    val notifications: List<NotificationItem> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val showingMore: Boolean = false,  // 是否已顯示更多（30天）
    val hasInitiallyLoaded: Boolean = false,
    val errorMessage: String? = null,
    val unreadCount: Int = 0
)

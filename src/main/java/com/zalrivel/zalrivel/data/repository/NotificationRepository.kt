package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.NotificationItem
import com.zalrivel.zalrivel.domain.model.UserNotificationSettings
import kotlinx.coroutines.flow.Flow

/**
 * Every suspend member returns a Result; observeUnreadCount is the only one returning a Flow
 * rather than a one-shot value.
 */
interface NotificationRepository {
    suspend fun storeNotification(
        title: String,
        body: String,
        thumbnailUrl: String? = null,
        actionUrl: String? = null
    ): Result<Unit>

    suspend fun fetchNotificationsLastThirtyDays(): Result<List<NotificationItem>>
    suspend fun fetchRecentNotifications(): Result<List<NotificationItem>>
    suspend fun markNotificationAsRead(notificationId: String): Result<Unit>
    suspend fun markAllNotificationsAsRead(): Result<Unit>
    suspend fun getUnreadNotificationCount(): Result<Int>
    suspend fun hasUnreadNotifications(): Result<Boolean>
    fun observeUnreadCount(): Flow<Int>

    suspend fun fetchUserNotificationSettings(): Result<UserNotificationSettings?>
    /**
     * deviceToken defaults to null, so callers can change pushNotificationsEnabled without passing a
     * token.
     */
    suspend fun updateUserNotificationSettings(pushNotificationsEnabled: Boolean, deviceToken: String? = null): Result<Unit>
    suspend fun createDefaultNotificationSettings(): Result<Unit>
}

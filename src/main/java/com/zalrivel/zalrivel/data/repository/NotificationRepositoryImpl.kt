/*
 * Implements NotificationRepository on the shared Supabase client. Every call is wrapped in
 * runCatching, so errors come back as a failed Result, including having no signed-in user. An
 * in-memory unreadCount follows the unread total: storing a notification adds one, marking all as
 * read sets it to zero, and counting or marking one as read reloads it from the table.
 * observeUnreadCount shows only the changes made through this instance.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.NotificationItem
import com.zalrivel.zalrivel.domain.model.UserNotificationSettings
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The signed-in user's notifications (table notification) and push settings (table
 * user_notification_settings). "Recent" is the last 7 days; the longer list the last 30.
 */
class NotificationRepositoryImpl : NotificationRepository {
    /**
     * The client is fetched once, when the repository is created.
     */
    private val supabase = SupabaseService.getInstance()
    /**
     * Reads 0 until a count has been loaded or changed, whatever the table holds.
     */
    private val unreadCount = MutableStateFlow(0)

    /**
     * Each caller calls this inside runCatching, so a signed-out user gives Result.failure
     * carrying this exception.
     */
    private fun me(): String = supabase.auth.currentUserOrNull()?.id ?: throw IllegalStateException("User not authenticated")

    override suspend fun storeNotification(title: String, body: String, thumbnailUrl: String?, actionUrl: String?): Result<Unit> = runCatching {
        supabase.from("notification").insert(buildJsonObject {
            put("user_id", me())
            put("title", title)
            put("body", body)
            put("thumbnail_url", thumbnailUrl)
            put("action_url", actionUrl)
        })
        // The new row is counted as unread locally, without another query.
        unreadCount.value += 1
    }

    private suspend fun notificationsSince(days: Long): Result<List<NotificationItem>> = runCatching {
        supabase.from("notification").select {
            filter {
                eq("user_id", me())
                // The cutoff is now minus the given days, with the device's offset. For example,
                // fetchRecentNotifications passes 7 and gets rows since this time seven days ago.
                gte("created_at", OffsetDateTime.now().minusDays(days).toString())
            }
            order("created_at", Order.DESCENDING)
        }.decodeList<NotificationItem>()
    }

    override suspend fun fetchNotificationsLastThirtyDays(): Result<List<NotificationItem>> = notificationsSince(30)

    override suspend fun fetchRecentNotifications(): Result<List<NotificationItem>> = notificationsSince(7)

    override suspend fun markNotificationAsRead(notificationId: String): Result<Unit> = runCatching {
        supabase.from("notification").update(buildJsonObject { put("is_read", true) }) {
            filter {
                eq("id", notificationId)
                eq("user_id", me())
            }
        }
        // This re-reads the count to refresh unreadCount. Its Result is ignored, so a failed count
        // does not fail the mark.
        getUnreadNotificationCount()
        // Unit keeps the result a Result<Unit>; without it, the last expression would be the
        // count's Result.
        Unit
    }

    override suspend fun markAllNotificationsAsRead(): Result<Unit> = runCatching {
        supabase.from("notification").update(buildJsonObject { put("is_read", true) }) {
            filter {
                eq("user_id", me())
                // Only rows still unread are updated.
                eq("is_read", false)
            }
        }
        // The flow is set to zero directly, without a count query.
        unreadCount.value = 0
    }

    override suspend fun getUnreadNotificationCount(): Result<Int> = runCatching {
        supabase.from("notification").select {
            filter {
                eq("user_id", me())
                eq("is_read", false)
            }
        }.decodeList<NotificationItem>().size.also { unreadCount.value = it }
    }

    /**
     * A failed count passes through as a failure; otherwise the result is true for any count above
     * 0.
     */
    override suspend fun hasUnreadNotifications(): Result<Boolean> = getUnreadNotificationCount().map { it > 0 }

    /**
     * Callers get a read-only view and cannot set the count.
     */
    override fun observeUnreadCount(): Flow<Int> = unreadCount.asStateFlow()

    override suspend fun fetchUserNotificationSettings(): Result<UserNotificationSettings?> = runCatching {
        supabase.from("user_notification_settings").select {
            filter { eq("user_id", me()) }
        }.decodeList<UserNotificationSettings>().firstOrNull()
    }

    override suspend fun updateUserNotificationSettings(pushNotificationsEnabled: Boolean, deviceToken: String?): Result<Unit> = runCatching {
        supabase.from("user_notification_settings").upsert(buildJsonObject {
            put("user_id", me())
            put("push_notifications_enabled", pushNotificationsEnabled)
            deviceToken?.let { put("device_token", it) }
            put("updated_at", OffsetDateTime.now().toString())
        }, onConflict = "user_id", defaultToNull = false)
        Unit
    }

    override suspend fun createDefaultNotificationSettings(): Result<Unit> = runCatching {
        // Only user_id is sent, so every other column gets its table default.
        supabase.from("user_notification_settings").insert(buildJsonObject { put("user_id", me()) })
        Unit
    }
}

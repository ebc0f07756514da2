package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push notification settings of a user, together with the device token.
 */
@Serializable
data class UserNotificationSettings(
    @SerialName("user_id") val userId: String,
    @SerialName("push_notifications_enabled") val pushNotificationsEnabled: Boolean = false,
    @SerialName("device_token") val deviceToken: String? = null,
    @SerialName("device_type") val deviceType: String? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("last_used_at") val lastUsedAt: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
)

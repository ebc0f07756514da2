/*
 * Decodes how many events and activities a user joined and hosted, from snake_case JSON keys.
 */
package com.zalrivel.zalrivel.ui.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as zero.
 */
@Serializable
data class UserCalendarStatsResponse(
    @SerialName("event_joined_count") val eventJoinedCount: Int = 0,
    @SerialName("activity_joined_count") val activityJoinedCount: Int = 0,
    @SerialName("event_hosted_count") val eventHostedCount: Int = 0,
    @SerialName("activity_hosted_count") val activityHostedCount: Int = 0,
)

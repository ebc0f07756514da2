/*
 * Calendar counterparts to the activity counters, decoded from snake_case keys, with zero for any
 * absent key.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-account calendar participation counters.
 */
@Serializable
data class UserCalendarStats(
    @SerialName("event_joined_count") val eventJoinedCount: Int = 0,
    @SerialName("event_uploaded_count") val eventUploadedCount: Int = 0,
    @SerialName("activity_joined_count") val activityJoinedCount: Int = 0,
    @SerialName("activity_uploaded_count") val activityUploadedCount: Int = 0
) {
    companion object {
        /**
         * Same as a default-constructed instance, so equality alone cannot separate loading from
         * real zero counts.
         */
        val loading = UserCalendarStats()
    }
}

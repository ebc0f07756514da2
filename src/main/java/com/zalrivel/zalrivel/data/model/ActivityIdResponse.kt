/*
 * Holds an activity_id decoded from JSON as a plain string, which toUUID parses on request.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.UUID

@Serializable
data class ActivityIdResponse(
    @SerialName("activity_id")
    val activityId: String
) {
    /**
     * Parses again on each call and throws IllegalArgumentException when activityId is not valid
     * UUID text.
     */
    fun toUUID(): UUID = UUID.fromString(activityId)
}

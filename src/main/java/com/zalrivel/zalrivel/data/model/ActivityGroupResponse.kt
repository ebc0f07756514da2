/*
 * Holds one activity-to-group link decoded from the JSON keys activity_id and group_id as strings.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ActivityGroupResponse(
    @SerialName("activity_id")
    val activityId: String,
    @SerialName("group_id")
    val groupId: String
)

/*
 * Pairs an activity_id with a user_id, both kept as strings decoded from JSON.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ActivityLikeResponse(
    @SerialName("activity_id")
    val activityId: String,
    @SerialName("user_id")
    val userId: String
)

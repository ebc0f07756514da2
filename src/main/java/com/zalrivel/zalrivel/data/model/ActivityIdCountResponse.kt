/*
 * Carries one activity_id string decoded from JSON with kotlinx.serialization.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ActivityIdCountResponse(
    @SerialName("activity_id")
    val activityId: String
)

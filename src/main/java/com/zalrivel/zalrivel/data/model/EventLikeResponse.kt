/*
 * Pairs an event_id with a user_id, both decoded from JSON as plain strings.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventLikeResponse(
    @SerialName("event_id")
    val eventId: String,
    @SerialName("user_id")
    val userId: String
)

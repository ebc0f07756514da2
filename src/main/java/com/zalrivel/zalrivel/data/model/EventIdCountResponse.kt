/*
 * Maps a JSON object's event_id field onto a Kotlin string through kotlinx.serialization.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventIdCountResponse(
    @SerialName("event_id")
    val eventId: String
)

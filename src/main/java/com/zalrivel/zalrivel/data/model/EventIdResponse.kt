/*
 * Decodes an event_id field that stays as text until toUUID parses it.
 */
package com.zalrivel.zalrivel.data.model

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventIdResponse(
    @SerialName("event_id")
    val eventId: String
) {
    /**
     * UUID.fromString throws IllegalArgumentException when eventId is not in UUID form.
     */
    fun toUUID(): UUID = UUID.fromString(eventId)
}

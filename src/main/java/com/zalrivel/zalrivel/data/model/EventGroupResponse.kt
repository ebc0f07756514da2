/*
 * Decodes one event_id and group_id pair, which links an event to a group.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventGroupResponse(
    @SerialName("event_id")
    val eventId: String,
    @SerialName("group_id")
    val groupId: String
)

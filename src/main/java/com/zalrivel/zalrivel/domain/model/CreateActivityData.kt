package com.zalrivel.zalrivel.domain.model

import java.time.LocalDateTime
import java.util.UUID

/**
 * What the activity form sends to create or update an activity: CreateEventData plus a contact.
 */
data class CreateActivityData(
    val title: String,
    val description: String,
    val startedAt: LocalDateTime,
    val endedAt: LocalDateTime,
    val location: String? = null,
    val contact: String? = null,
    val imageData: ByteArray? = null,
    val contentType: String? = null,
    val groupIds: List<UUID>,
    val type: String? = null
)

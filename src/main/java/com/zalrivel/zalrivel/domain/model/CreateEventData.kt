/*
 * Carries everything needed to create an event: title, description, start and end times, optional
 * location, optional raw image bytes with their content type, the target group ids and an optional
 * type string. Because a ByteArray field breaks the generated data-class equality, equals and
 * hashCode are written out by hand and must stay in step.
 */
package com.zalrivel.zalrivel.domain.model

import java.time.LocalDateTime
import java.util.UUID

data class CreateEventData(
    val title: String,
    val description: String,
    val startedAt: LocalDateTime,
    val endedAt: LocalDateTime,
    val location: String? = null,
    val imageData: ByteArray? = null,
    val contentType: String? = null,
    val groupIds: List<UUID>,
    val type: String? = null
) {
    // Image bytes are compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so the cast on the next step cannot fail.
        if (javaClass != other?.javaClass) return false

        other as CreateEventData

        if (title != other.title) return false
        if (description != other.description) return false
        if (startedAt != other.startedAt) return false
        if (endedAt != other.endedAt) return false
        if (location != other.location) return false
        // Two null images are equal, while one null and one present image are not.
        if (imageData != null) {
            if (other.imageData == null) return false
            if (!imageData.contentEquals(other.imageData)) return false
        } else if (other.imageData != null) return false
        if (contentType != other.contentType) return false
        // List equality is order-sensitive, so the same ids in a different order make the objects
        // unequal.
        if (groupIds != other.groupIds) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Must combine exactly the fields equals compares so equal objects hash alike; each step
     * multiplies the running result by 31 and adds the next field, with null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + endedAt.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (imageData?.contentHashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + groupIds.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}

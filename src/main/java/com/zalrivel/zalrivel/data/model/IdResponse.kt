/*
 * Wraps a serialized id string that is parsed to a UUID on demand.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class IdResponse(val id: String) {
    /**
     * A malformed id throws IllegalArgumentException.
     */
    fun toUUID(): UUID = UUID.fromString(id)
}

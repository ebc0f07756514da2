/*
 * Pairs a user_id string with a nullable UserProfile and exposes the id as a UUID.
 */
package com.zalrivel.zalrivel.data.model

import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class ParticipantResult(
    @SerialName("user_id") val userId: String,
    val participant: UserProfile?
) {
    /**
     * A malformed user_id throws IllegalArgumentException.
     */
    fun getUserUUID(): UUID = UUID.fromString(userId)
}

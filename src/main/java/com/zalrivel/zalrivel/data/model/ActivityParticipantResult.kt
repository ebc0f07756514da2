package com.zalrivel.zalrivel.data.model

import com.zalrivel.zalrivel.domain.model.UserProfile
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A participant's user id together with the nested user profile, if present. */
@Serializable
data class ActivityParticipantResult(
    @SerialName("user_id")
    val userId: String,
    val participant: UserProfile?
) {
    /**
     * Parsed on every access; throws IllegalArgumentException when userId is not valid UUID text.
     */
    val userUUID: UUID get() = UUID.fromString(userId)
}

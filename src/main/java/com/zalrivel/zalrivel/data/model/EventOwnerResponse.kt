/*
 * Decodes a JSON object with one user_id field into a string.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventOwnerResponse(
    @SerialName("user_id")
    val userId: String
)

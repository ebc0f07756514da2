/*
 * Serializable payload carrying only a username and an update timestamp, sent as updated_at.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateUsername(
    val username: String,
    @SerialName(value = "updated_at")
    val updatedAt: String
)

/*
 * Serializable payload holding a username, an avatar URL and an update timestamp, sent as
 * avatar_url and updated_at.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateBoth(
    val username: String,
    @SerialName(value = "avatar_url")
    val avatarUrl: String,
    @SerialName(value = "updated_at")
    val updatedAt: String
)

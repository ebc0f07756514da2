/*
 * Serializes an avatar URL and an updated_at string as a two-field JSON object with snake_case
 * keys.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateAvatar(
    @SerialName("avatar_url") val avatarUrl: String,
    @SerialName("updated_at") val updatedAt: String,
)

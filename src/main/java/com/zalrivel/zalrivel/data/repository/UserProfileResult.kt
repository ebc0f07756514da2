/*
 * Holds a serializable user profile where only id is non-null, and SerialName maps the snake_case
 * keys avatar_url, is_public and is_moderator.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileResult(
    val id: String,
    val username: String?,
    @SerialName("avatar_url") val avatarUrl: String?,
    @SerialName("is_public") val isPublic: Boolean?,
    @SerialName("is_moderator") val isModerator: Boolean?
)

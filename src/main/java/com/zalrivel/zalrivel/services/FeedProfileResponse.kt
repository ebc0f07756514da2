/*
 * Holds a profile decoded from JSON, mapping snake_case keys such as avatar_url onto camelCase
 * properties.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six fields default to null, so an empty JSON object decodes without error.
 */
@Serializable
data class FeedProfileResponse(
    @SerialName("username")
    val username: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("is_public")
    val isPublic: Boolean? = null,
    @SerialName("is_moderator")
    val isModerator: Boolean? = null,
    @SerialName("fandom")
    val fandom: String? = null,
    @SerialName("fandoms")
    val fandoms: List<String>? = null
)

/*
 * Holds a serializable music group; only id and name are required, every other field defaults to
 * null.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys such as avatar_url onto the camel-case properties.
 */
@Serializable
data class MusicGroup(
    val id: String,
    val name: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("header_url") val headerUrl: String? = null,
    val description: String? = null,
    val tags: List<String>? = null,
    val priority: Int? = null,
)

/*
 * Decodes a music group from JSON, mapping snake_case image keys onto camelCase properties.
 */
package com.zalrivel.zalrivel.ui.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; the other fields default to null when absent.
 */
@Serializable
data class MusicGroupResponse(
    val id: String,
    val name: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("header_url") val headerUrl: String? = null,
    val description: String? = null,
)

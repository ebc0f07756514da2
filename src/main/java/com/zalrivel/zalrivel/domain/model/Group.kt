/*
 * A group record that kotlinx.serialization converts between snake_case JSON keys and camelCase
 * properties.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id and name; absent keys take their defaults, so verified becomes false, not
 * null.
 */
@Serializable
data class Group(
    val id: String,
    val name: String,
    val tags: List<String>? = null,
    val verified: Boolean? = false,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("uploader_id") val uploaderId: String? = null,
    val fandom: String? = null,
    val priority: Int = 0,
    @SerialName("debut_date") val debutDate: String? = null,
    val company: String? = null
)

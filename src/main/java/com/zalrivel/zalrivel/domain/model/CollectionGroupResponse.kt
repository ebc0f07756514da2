/*
 * Holds one collection group decoded with kotlinx.serialization; only id and name are required.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take their defaults: verified becomes false, and every other optional field becomes
 * null.
 */
@Serializable
data class CollectionGroupResponse(
    val id: String,
    val name: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val verified: Boolean? = false,
    val tags: List<String>? = null,
    val fandom: String? = null,
    val priority: Int? = null,
    @SerialName("debut_date") val debutDate: String? = null,
    val company: String? = null,
)

/*
 * Serializable chat name, avatar and settings holder; every field defaults to null, so JSON
 * without these keys still decodes.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ChatMetadata(
    val name: String? = null,
    val avatar_url: String? = null,
    val settings: Map<String, JsonElement>? = null
)

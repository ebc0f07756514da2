/*
 * Decodes a group record with id and name; icon_url and avatar_url are optional and default to
 * null.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupResponse(
    val id: String,
    val name: String,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
)

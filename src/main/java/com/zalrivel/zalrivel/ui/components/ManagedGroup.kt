/*
 * Describes a group decoded from JSON, with SerialName mapping snake_case keys onto properties.
 */
package com.zalrivel.zalrivel.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; the other properties default to null, so they may be absent from
 * the payload.
 */
@Serializable
data class ManagedGroup(
    val id: String,
    val name: String,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val fandom: String? = null,
    val verified: Boolean? = null,
    @SerialName("member_count")
    val memberCount: Int? = null,
)

package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The series columns the card detail reads: id, name, avatar_url, group_id, release_date.
 */
@Serializable
data class SeriesResponse(
    val id: String,
    val name: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("group_id") val groupId: String? = null,
    @SerialName("release_date") val releaseDate: String? = null
)

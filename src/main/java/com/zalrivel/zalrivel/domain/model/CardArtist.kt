/*
 * Serializable artist record; the avatar, read from JSON key avatar_url, defaults to null when
 * absent.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardArtist(
    val id: String,
    val name: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)

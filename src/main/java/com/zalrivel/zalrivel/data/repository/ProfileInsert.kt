package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Profile row inserted for the current user. Only `id` is required; the rest
 * is omitted from the payload while it keeps its default value.
 */
@Serializable
data class ProfileInsert(
    val id: String,
    val username: String? = null,
    val bio: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val fandoms: List<String>? = null,
    val tags: List<String>? = null,
    val music: String? = null,
    @SerialName("music_thumbnail_url") val musicThumbnailUrl: String? = null,
    @SerialName("is_public") val isPublic: Boolean = true,
    @SerialName("is_onboarded") val isOnboarded: Boolean = true,
)

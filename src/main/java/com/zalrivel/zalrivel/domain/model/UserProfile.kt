package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for a user's profile.
 */
@Serializable
data class UserProfile(
    val id: String,
    val username: String? = null,
    val bio: String? = null,
    @SerialName("fandom")
    private val _fandom: String? = null,
    val fandoms: List<String>? = null,
    val music: String? = null,
    val tags: List<String>? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("is_public")
    val isPublic: Boolean? = true,
    @SerialName("music_thumbnail_url")
    val musicThumbnailUrl: String? = null,
    @SerialName("is_onboarded")
    val isOnboarded: Boolean? = null,
    // Music preference fields
    @SerialName("music_provider_type")
    val musicProviderType: String? = null,
    @SerialName("music_provider_uri")
    val musicProviderUri: String? = null,
    @SerialName("music_track_name")
    val musicTrackName: String? = null,
    @SerialName("music_artist_name")
    val musicArtistName: String? = null,
    @SerialName("music_provider_track_id")
    val musicProviderTrackId: String? = null,
    @SerialName("music_external_url")
    val musicExternalUrl: String? = null,
    // Whether the user has moderator privileges
    @SerialName("is_moderator")
    val isModerator: Boolean = false,
    // The last time the user logged in
    @SerialName("last_logged_in_at")
    val lastLoggedInAt: String? = null,
) {
    // First entry of the fandom list, falling back to the single fandom field
    val fandom: String?
        get() = fandoms?.firstOrNull() ?: _fandom
}

/*
 * Holds link preview data decoded from JSON, with SerialName mapping snake_case keys onto
 * camelCase properties.
 */
package com.zalrivel.zalrivel.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isCached is non-nullable, so it can be read without a null check; every other value,
 * isStale included, may be null.
 */
@Serializable
data class LinkMetadataResponse(
    val url: String?,
    val title: String?,
    val description: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("icon_url")
    val iconUrl: String?,
    @SerialName("site_name")
    val siteName: String?,
    @SerialName("resolved_url")
    val resolvedUrl: String?,
    @SerialName("is_cached")
    val isCached: Boolean,
    @SerialName("is_stale")
    val isStale: Boolean?,
)

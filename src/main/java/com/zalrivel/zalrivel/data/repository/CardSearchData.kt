/*
 * Holds one card record decoded with kotlinx.serialization, whose keys match these snake_case
 * property names as written.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/**
 * Only id and created_at have no defaults, so input missing either one fails to decode, while any
 * absent optional field becomes null.
 */
@Serializable
data class CardSearchData(
    val id: String,
    val name: String? = null,
    val type: String? = null,
    val tags: List<String>? = null,
    val media_urls: List<String>? = null,
    val verified: Boolean? = null,
    val status: String? = null,
    val created_at: String,
    val series_id: String? = null,
    val uploader_id: String? = null,
    val series_name: String? = null,
    val group_id: String? = null,
    val group_name: String? = null,
    val artist_names: List<String>? = null,
    val artists: List<CardSearchArtist>? = null,
)

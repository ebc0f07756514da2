/*
 * Serializable artist record decoded from JSON; avatar_url becomes null when missing.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ArtistResponse(
    val id: String,
    val name: String,
    val avatar_url: String? = null
)

/*
 * Serializable album record; every field lacks a default, so decoding fails if any key is missing.
 */
package com.zalrivel.zalrivel.data.remote

@kotlinx.serialization.Serializable
data class SpotifyAlbum(
    val id: String,
    val name: String,
    val images: List<SpotifyImage>
)

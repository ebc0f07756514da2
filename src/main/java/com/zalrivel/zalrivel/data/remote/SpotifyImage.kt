/*
 * Serializable image reference; height and width are optional and default to null.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyImage(
    val url: String,
    val height: Int? = null,
    val width: Int? = null
)

/*
 * Serializable holder for one required spotify link string; decoding fails if that key is absent.
 */
package com.zalrivel.zalrivel.data.remote

@kotlinx.serialization.Serializable
data class ExternalUrls(
    val spotify: String
)

/*
 * Top-level decoded search result wrapping a required tracks object; decoding fails without it.
 */
package com.zalrivel.zalrivel.data.remote

@kotlinx.serialization.Serializable
data class SearchResponse(
    val tracks: TracksResponse
)

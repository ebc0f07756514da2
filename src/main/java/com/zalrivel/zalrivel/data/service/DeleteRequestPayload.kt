/*
 * Private serializable data class holding one filename string.
 */
package com.zalrivel.zalrivel.data.service

import kotlinx.serialization.Serializable

/**
 * Generated serializer encodes the property under the key "filename".
 */
@Serializable
private data class DeleteRequestPayload(
    val filename: String
)

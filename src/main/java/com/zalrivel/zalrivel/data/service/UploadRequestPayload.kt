/*
 * Holds one filename string in a kotlinx-serializable data class.
 */
package com.zalrivel.zalrivel.data.service

import kotlinx.serialization.Serializable

/**
 * The generated serializer writes the property under the key "filename".
 */
@Serializable
data class UploadRequestPayload(val filename: String)

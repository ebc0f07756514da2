/*
 * Holds the JSON-serializable reply for a pre-signed upload: URL, filename, optional id and
 * content type.
 */
package com.zalrivel.zalrivel.data.service

import kotlinx.serialization.Serializable

@Serializable
data class PreSignedResponse(
    val url: String,
    val fileId: String?=null,
    val filename: String,
    val contentType: String? =null,
)

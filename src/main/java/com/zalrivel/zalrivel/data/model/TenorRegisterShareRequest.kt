/*
 * Serializable request body; clientKey is written to JSON as client_key, and locale is optional.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TenorRegisterShareRequest(
    val id: String,
    val key: String,
    @SerialName("client_key") val clientKey: String,
    val locale: String? = null,
)

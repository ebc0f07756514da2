package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

/**
 * The client-credentials token answer; expires_in is in seconds.
 */
@Serializable
data class TokenResponse(
    val access_token: String,
    val expires_in: Int
)

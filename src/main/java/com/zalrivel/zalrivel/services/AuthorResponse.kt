/*
 * Decodes author data; every field has a default, so missing keys still parse, and is_public
 * defaults to true rather than null.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.Serializable

@Serializable
data class AuthorResponse(
    val username: String? = null,
    val avatar_url: String? = null,
    val is_public: Boolean? = true,
    val fandom: String? = null,
    val fandoms: List<String>? = null
)

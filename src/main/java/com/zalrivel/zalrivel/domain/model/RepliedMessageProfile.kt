/*
 * Serializable author name and avatar URL, both optional and null by default.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RepliedMessageProfile(
    val username: String? = null,
    val avatar_url: String? = null
)

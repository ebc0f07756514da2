/*
 * Holds a blocked account's UUID, username and optional profile details, with data-class value
 * equality.
 */
package com.zalrivel.zalrivel.domain.model

import java.util.UUID

data class BlockedUser(
    val id: UUID,
    val username: String,
    val bio: String? = null,
    val avatarUrl: String? = null,
    val isModerator: Boolean? = null
)

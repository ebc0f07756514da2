/*
 * Holds a feed's id and owner id, which are read for ownership checks.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class FeedOwnershipInfo(
    val id: String,
    val user_id: String
)

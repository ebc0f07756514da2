/*
 * Wraps a single user_id string; serialized field names follow the property names exactly,
 * underscore included.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class ChatMemberReference(
    val user_id: String,
)

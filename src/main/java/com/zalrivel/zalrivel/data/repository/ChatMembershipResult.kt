/*
 * Holds just a chat id, decoded from a serialized membership record.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatMembershipResult(
    val chat_id: String,
)

/*
 * Serializable payload sending typed content to one chat; reply_to_message_id defaults to null.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val chat_id: String,
    val content: MessageContent,
    val type: MessageType,
    val reply_to_message_id: String? = null
)

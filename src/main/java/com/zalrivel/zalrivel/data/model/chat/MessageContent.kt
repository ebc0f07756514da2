/*
 * Models a chat message body with all-optional fields, serialized with image_url and
 * system_message as the serial names for two of them.
 */
package com.zalrivel.zalrivel.data.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageContent(
    val text: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("system_message") val systemMessage: String? = null,
    val metadata: Map<String, String>? = null
) {
    /**
     * Each factory sets exactly one field and leaves the rest, metadata included, null.
     */
    companion object {
        fun text(content: String) = MessageContent(text = content)
        fun image(url: String) = MessageContent(imageUrl = url)
        fun system(message: String) = MessageContent(systemMessage = message)
    }
}

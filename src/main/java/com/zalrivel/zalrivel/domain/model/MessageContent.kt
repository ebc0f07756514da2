/*
 * Carries a serializable message payload whose fields are all optional; each companion factory
 * sets exactly one field and leaves the others null.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageContent(
    val text: String? = null,
    val image_url: String? = null,
    val system_message: String? = null,
    val metadata: Map<String, String>? = null
) {
    /**
     * None of these factories sets metadata.
     */
    companion object {
        fun text(content: String): MessageContent = MessageContent(text = content)
        fun image(url: String): MessageContent = MessageContent(image_url = url)
        fun system(message: String): MessageContent = MessageContent(system_message = message)
    }
}

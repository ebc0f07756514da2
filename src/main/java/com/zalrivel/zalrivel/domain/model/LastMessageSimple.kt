/*
 * Holds a serializable message summary and derives its one-line preview text from the message
 * type.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LastMessageSimple(
    val id: String,
    val created_at: String,
    val user_id: String,
    val content: MessageContent? = null,
    val type: String,
    val profile: UserProfile? = null
) {
    /**
     * "text" yields the content text, or empty if content or text is null; "image" yields a fixed
     * label; other types yield empty.
     */
    fun getDisplayText(): String = when (type) {
        "text" -> content?.text ?: ""
        "image" -> "📷 圖片"
        else -> ""
    }
}

package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage

/**
 * Sorts chats by latest message time descending, falling back to updated_at for chats without a last message.
 */
internal class ChatRecencyComparator : Comparator<ChatWithLastMessage> {
    override fun compare(a: ChatWithLastMessage, b: ChatWithLastMessage): Int {
        val lastA = a.last_message?.created_at ?: a.updated_at
        val lastB = b.last_message?.created_at ?: b.updated_at
        // Swapping the arguments sorts newest first.
        return compareValues(lastB, lastA)
    }
}

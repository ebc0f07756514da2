/*
 * Wraps a serializable chat-member row and its optional user profile, and derives display values
 * from them. The chatMember getter builds a new ChatMember on every read by matching the role and
 * status strings against enum values. The role, status and online properties all read through that
 * getter.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatMemberWithProfile(
    val id: String,
    val chat_id: String,
    val user_id: String,
    val role: String,
    val status: String,
    val unread: Boolean = false,
    val profile: UserProfile? = null     // 用戶資料，可為空
) {
    // 轉換為 ChatMember，未知的角色或狀態使用預設值
    val chatMember: ChatMember
        get() = ChatMember(
            id = id,
            chat_id = chat_id,
            user_id = user_id,
            profile = profile,
            role = ChatMember.Role.values().find { it.value == role } ?: ChatMember.Role.MEMBER,
            status = ChatMember.Status.values().find { it.value == status } ?: ChatMember.Status.ACTIVE,
            unread = unread
        )

    // 便利屬性
    val username: String
        get() = profile?.username ?: "未知用戶"

    val avatarUrl: String?
        get() = profile?.avatarUrl

    val bio: String?
        get() = profile?.bio

    /**
     * Rebuilds chatMember on every read, so a status string that matches no enum value is treated
     * as ACTIVE here.
     */
    val isOnline: Boolean
        get() = chatMember.status.isInChat

    val displayRole: String
        get() = chatMember.role.displayName

    val displayStatus: String
        get() = chatMember.status.displayName

    /**
     * Same as username, so a missing profile yields the fallback text.
     */
    val displayName: String
        get() = username
}

package com.zalrivel.zalrivel.data.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * AIDEV-NOTE: 帶用戶信息的聊天成員數據模型
 * 包含用戶的詳細信息
 */
@Serializable
data class ChatMemberWithProfile(
    /**
     * 成員基本信息
     */
    @SerialName("chat_member")
    val chatMember: ChatMember,
    /**
     * 用戶資料信息
     */
    val profile: UserProfile? = null
) {
    /**
     * 用戶ID
     */
    val userId: UUID
        get() = chatMember.userId

    /**
     * 獲取顯示名稱
     * 優先順序: displayName > username > "未知用戶"
     */
    val displayName: String
        get() = profile?.displayName ?: profile?.username ?: "未知用戶"

    /**
     * 獲取頭像 URL
     */
    val avatarUrl: String?
        get() = profile?.avatarUrl

    /**
     * 是否為活躍成員
     */
    val isActive: Boolean
        get() = chatMember.isActive
}

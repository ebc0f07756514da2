/*
 * Stores one user's membership in one chat as a serializable record, with chat_id, user_id and
 * created_at mapped to snake_case keys and the UUID and Instant fields handled by custom
 * serializers. Role and status stay as raw nullable strings. The derived properties turn them into
 * enums on every read, and isActive and isAdmin compare those enums.
 */
package com.zalrivel.zalrivel.data.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant
import java.util.UUID

/**
 * AIDEV-NOTE: 聊天成員記錄
 * 管理用戶與聊天室的關聯關係和成員狀態
 */
@Serializable
data class ChatMember(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    @SerialName("chat_id")
    @Serializable(with = UUIDSerializer::class)
    val chatId: UUID,
    @SerialName("user_id")
    @Serializable(with = UUIDSerializer::class)
    val userId: UUID,
    /**
     * 成員角色 (admin, member)
     * - admin: 管理員
     * - member: 一般成員
     */
    val role: String? = null,
    /**
     * 成員狀態 (active, inactive, blocked)
     * - active: 活躍成員
     * - inactive: 非活躍成員
     * - blocked: 被封鎖成員
     */
    val status: String? = null,
    /**
     * 是否有未讀消息
     */
    val unread: Boolean = false,
    @SerialName("created_at")
    @Serializable(with = InstantSerializer::class)
    val createdAt: Instant
) {
    enum class MemberRole(val value: String) {
        ADMIN("admin"),
        MEMBER("member");

        companion object {
            fun fromValue(value: String?): MemberRole {
                // The match is exact and case-sensitive, so a null, unknown or differently cased
                // role such as "Admin" becomes MEMBER, and isAdmin is true only for exactly
                // "admin".
                return values().find { it.value == value } ?: MEMBER
            }
        }
    }

    enum class MemberStatus(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive"),
        BLOCKED("blocked");

        companion object {
            fun fromValue(value: String?): MemberStatus {
                // The fallback here is ACTIVE, so a null or unrecognized status counts as active.
                // Only exactly "inactive" or "blocked" make isActive false.
                return values().find { it.value == value } ?: ACTIVE
            }
        }
    }

    /**
     * 獲取角色枚舉
     */
    val memberRole: MemberRole
        get() = MemberRole.fromValue(role)

    /**
     * 獲取狀態枚舉
     */
    val memberStatus: MemberStatus
        get() = MemberStatus.fromValue(status)

    /**
     * 是否為活躍成員
     */
    val isActive: Boolean
        get() = memberStatus == MemberStatus.ACTIVE

    /**
     * 是否為管理員
     */
    val isAdmin: Boolean
        get() = memberRole == MemberRole.ADMIN
}

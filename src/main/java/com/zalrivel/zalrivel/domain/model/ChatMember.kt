/*
 * Models one chat member as a serializable record, with display fields taken from an optional
 * profile and with role and status enums that gate what the member may do. Every computed property
 * reads only the stored fields, so a member without a profile shows the fallback name and a null
 * avatar and bio. Role decides management rights, and status decides messaging and chat presence.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * 聊天成員模型
 */
@Serializable
data class ChatMember(
    val id: String,
    val chat_id: String,
    val user_id: String,

    // 用戶資料
    val profile: UserProfile? = null,

    val role: Role,
    val status: Status,

    val unread: Boolean = false  // 該成員是否有未讀消息
) {
    /** 顯示名稱 */
    val displayName: String
        get() = profile?.username ?: "未知用戶"

    /**
     * Returns the same value as displayName, since both read profile.username with the same
     * fallback.
     */
    val username: String
        get() = profile?.username ?: "未知用戶"

    /**
     * Null either when profile is null or when the profile has no avatar.
     */
    val avatarUrl: String? get() = profile?.avatarUrl

    val bio: String? get() = profile?.bio

    /** 是否為管理員 */
    val isAdmin: Boolean
        get() = role == Role.ADMIN

    /** 是否為協調員 */
    val isModerator: Boolean
        get() = role == Role.MODERATOR

    /** 是否可管理群組 (管理員或協調員) */
    val canModerate: Boolean
        get() = role.canManageChat

    /** 是否為活躍成員 */
    val isActive: Boolean
        get() = status == Status.ACTIVE

    /** 是否可發送消息 */
    val canSendMessages: Boolean
        get() = status.canReceiveMessages

    /**
     * 成員角色
     */
    enum class Role(val value: String) {
        MEMBER("member"),          // 成員
        ADMIN("admin"),            // 管理員 (萌主)
        /**
         * MODERATOR has canManageChat true but canRemoveMembers false, so only ADMIN can remove
         * members.
         */
        MODERATOR("moderator");    // 協調員

        /** 角色顯示名稱 */
        val displayName: String
            get() = when (this) {
                MEMBER -> "成員"
                ADMIN -> "萌主"
                MODERATOR -> "協調員"
            }

        /** 角色圖標 */
        val icon: String
            get() = when (this) {
                MEMBER -> "person"
                ADMIN -> "crown"
                MODERATOR -> "shield"
            }

        /** 是否可管理群組 */
        val canManageChat: Boolean
            get() = this == ADMIN || this == MODERATOR

        /** 是否可移除成員 */
        val canRemoveMembers: Boolean
            get() = this == ADMIN
    }

    /**
     * 成員狀態
     */
    enum class Status(val value: String) {
        ACTIVE("active"),      // 活躍
        /**
         * LEFT and REMOVED are the only statuses with isInChat false.
         */
        LEFT("left"),          // 已離開
        REMOVED("removed"),    // 已移除
        /**
         * A MUTED member still counts as in the chat, but canReceiveMessages is false, so
         * canSendMessages and hasUnreadMessages are both false for it even when unread is true.
         */
        MUTED("muted");        // 已靜音

        /** 狀態顯示名稱 */
        val displayName: String
            get() = when (this) {
                ACTIVE -> "活躍"
                LEFT -> "已離開"
                REMOVED -> "已移除"
                MUTED -> "已靜音"
            }

        /** 狀態圖標 */
        val icon: String
            get() = when (this) {
                ACTIVE -> "check_circle"
                LEFT -> "exit_to_app"
                REMOVED -> "cancel"
                MUTED -> "volume_off"
            }

        /** 是否可接收消息 */
        val canReceiveMessages: Boolean
            get() = this == ACTIVE

        /** 是否在群組中 */
        val isInChat: Boolean
            get() = this == ACTIVE || this == MUTED
    }

    /** 是否有未讀消息 */
    val hasUnreadMessages: Boolean get() = unread && isActive

    /** 是否已離開 */
    val hasLeft: Boolean get() = status == Status.LEFT

    /** 是否被移除 */
    val wasRemoved: Boolean get() = status == Status.REMOVED

    /** 是否被靜音 */
    val isMuted: Boolean get() = status == Status.MUTED
}

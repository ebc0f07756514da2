/*
 * Serializable chat record that carries its member list and derives counts, usernames and a
 * display title. getDisplayTitle names the other member of a "user" chat from the viewer's id,
 * while displayTitle falls back to the first listed username.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatWithMembers(
    val id: String,
    val created_at: String,
    val type: String,
    val name: String? = null,
    val created_by_user_id: String? = null,
    val is_active: Boolean,
    val updated_at: String,
    val members: List<ChatMemberWithProfile>
) {
    /**
     * Only the exact type "user" counts as a one-to-one chat; any other value is treated as a
     * group.
     */
    fun isUserChat(): Boolean = type == "user"

    val memberCount: Int
        get() = members.size

    /**
     * Counts only ACTIVE members, so it can be lower than memberCount.
     */
    val activeMemberCount: Int
        get() = members.count { it.chatMember.status == com.zalrivel.zalrivel.domain.model.ChatMember.Status.ACTIVE }

    /**
     * Members without a profile are skipped, so indices here need not match members.
     */
    val memberNames: List<String>
        get() = members.mapNotNull { it.profile?.username }

    /**
     * 當前用戶視角下的顯示名稱
     * - 個人對話：對方的 username
     * - 群組：群組名稱或「未命名群組」
     */
    fun getDisplayTitle(currentUserId: String): String {
        // If every member has currentUserId, firstOrNull yields null and the unknown-user text is
        // shown.
        return if (isUserChat()) {
            // 個人對話：顯示對方的名稱
            members
                .firstOrNull { it.chatMember.user_id != currentUserId }
                ?.profile
                ?.username
                ?: "未知用戶"
        } else {
            // 群組：顯示群組名稱或預設名稱
            name ?: "未命名群組"
        }
    }

    /**
     * 後備顯示名稱（當沒有 currentUserId 時使用）
     * - 個人對話：顯示第一個成員的 username
     * - 群組：群組名稱或「未命名群組」
     */
    val displayTitle: String
        get() {
            return if (isUserChat() && memberNames.isNotEmpty()) {
                // Without a viewer id, this first name may be the current user's own.
                memberNames.first() // 個人對話：只顯示第一個成員
            } else {
                // A user chat whose members have no usernames also lands here.
                name ?: "未命名群組"
            }
        }
}

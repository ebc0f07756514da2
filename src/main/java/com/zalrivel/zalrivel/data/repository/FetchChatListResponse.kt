/*
 * Decodes one flattened row of the chat-list API response and reshapes it into the domain
 * ChatWithLastMessage. The nested OtherMemberData entries become members with profiles, and the
 * last_message_* columns collapse into an optional preview. The current user's membership is built
 * from the passed currentUserId and the user_unread flag rather than read from the member list.
 * Membership ids are fresh random UUIDs on every call, so converting the same row twice yields
 * different member ids.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.ChatMemberWithProfile
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import com.zalrivel.zalrivel.domain.model.LastMessageSimple
import com.zalrivel.zalrivel.domain.model.MessageContent
import com.zalrivel.zalrivel.domain.model.UserProfile
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class FetchChatListResponse(
    val chat_id: String,
    val chat_created_at: String,
    val chat_type: String,
    val chat_name: String? = null,
    val chat_created_by_user_id: String,
    val chat_is_active: Boolean,
    val chat_updated_at: String,
    val last_message_id: String? = null,
    val last_message_content: MessageContent? = null,
    val last_message_type: String? = null,
    val last_message_created_at: String? = null,
    val last_message_user_id: String? = null,
    val last_message_sender_username: String? = null,
    val last_message_sender_avatar_url: String? = null,
    val user_unread: Boolean,
    val other_members_data: List<OtherMemberData>
) {
    /**
     * One element of other_members_data; username and avatar_url may be absent, but role and
     * status are required.
     */
    @Serializable
    data class OtherMemberData(
        val user_id: String,
        val username: String? = null,
        val avatar_url: String? = null,
        val role: String,
        val status: String
    )

    /**
     * Converts API response to ChatWithLastMessage domain model for frontend use.
     *
     * Mapping logic:
     * - ChatWithLastMessage: Core chat data + optional last message + chat members
     * - LastMessageSimple: Lightweight message preview for chat list
     * - ChatMemberWithProfile: The current user's membership and the other members
     */
    fun toChatWithLastMessage(currentUserId: String): ChatWithLastMessage {
        // Chat name resolution logic:
        // - For 1-to-1 chats: use the first other member's username
        // - Otherwise: use the chat_name field
        val computedChatName = if (chat_type == "user" && other_members_data.isNotEmpty()) {
            // Only the first other member names the chat, so with members [alice, bob] in a "user"
            // chat the name is "alice" and bob is ignored.
            val otherMember = other_members_data.first()
            otherMember.username ?: "Unknown"
        } else {
            // For non-"user" chats, or "user" chats with no other members, the name may be null.
            chat_name
        }

        /**
         * A preview exists only when last_message_id is present; the other last_message_* columns
         * then fall back one by one, e.g. a missing created_at takes chat_updated_at.
         */
        val lastMessage = if (last_message_id != null) {
            LastMessageSimple(
                id = last_message_id,
                created_at = last_message_created_at ?: chat_updated_at,
                user_id = last_message_user_id ?: currentUserId, // fallback to current user
                content = last_message_content,
                type = last_message_type ?: "text", // fallback to text type
                profile = if (last_message_user_id != null) {
                    // A sender profile is built only when the sender id came from the response, so
                    // a message attributed to currentUserId by fallback has no profile.
                    UserProfile(
                        id = last_message_user_id,
                        username = last_message_sender_username ?: "Unknown",
                        avatarUrl = last_message_sender_avatar_url
                    )
                } else {
                    null
                }
            )
        } else {
            // Without an id there is no preview at all, even if other last_message columns are
            // set.
            null
        }

        // Current user's membership, carrying the unread flag from the response
        val currentMember = ChatMemberWithProfile(
            id = UUID.randomUUID().toString(),
            chat_id = chat_id,
            user_id = currentUserId,
            role = "member",
            status = "active",
            unread = user_unread,
            profile = null
        )

        // Other members, with partial profile data
        val otherMembers = other_members_data.map { memberData ->
            ChatMemberWithProfile(
                id = UUID.randomUUID().toString(),
                chat_id = chat_id,
                user_id = memberData.user_id,
                role = memberData.role,
                status = memberData.status,
                unread = false,
                profile = UserProfile(
                    id = memberData.user_id,
                    username = memberData.username ?: "Unknown",
                    avatarUrl = memberData.avatar_url
                )
            )
        }

        /**
         * The last two arguments are positional after named ones, which Kotlin accepts only while
         * every named argument sits at its declared position; reordering the constructor's
         * parameters breaks this call.
         */
        return ChatWithLastMessage(
            id = chat_id,
            created_at = chat_created_at,
            type = chat_type,
            name = computedChatName,
            created_by_user_id = chat_created_by_user_id,
            is_active = chat_is_active,
            updated_at = chat_updated_at,
            last_message = lastMessage,
            currentMember,
            otherMembers
        )
    }
}

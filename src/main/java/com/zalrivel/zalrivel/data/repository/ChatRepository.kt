/*
 * Reads and writes chat data on a Supabase backend through PostgREST: chats, their members,
 * messages and each member's unread flag. Public suspend methods switch to Dispatchers.IO, take
 * the signed-in user from the auth session where they need one, and report the outcome as a
 * Result. The private helpers run the raw queries; some let exceptions reach the public method's
 * catch, others log and return null or an empty list. The chat list is tried first through one RPC
 * and otherwise assembled by a chain of helper queries, and direct chats are found or created by
 * two overloads that match members differently.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Chat
import com.zalrivel.zalrivel.domain.model.ChatMemberWithProfile
import com.zalrivel.zalrivel.domain.model.ChatMetadata
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.LastMessageSimple
import com.zalrivel.zalrivel.domain.model.MessageContent
import com.zalrivel.zalrivel.domain.model.MessageType
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import java.util.UUID

class ChatRepository {
    /**
     * Every query and auth lookup in this class goes through this client, taken from
     * SupabaseService when the repository is constructed.
     */
    internal val supabase: SupabaseClient = SupabaseService.getInstance()

    /**
     * Inserts one row per user id in a single call, so all rows are sent together. Every row gets
     * the same role, status and unread values. Exceptions are not caught here and reach the
     * caller's Result wrapper.
     */
    private suspend fun addChatMembers(chatId: String, userIds: List<String>) {
        val members = userIds.map { userId ->
            buildJsonObject {
                put("chat_id", chatId)
                put("user_id", userId)
                put("role", "member")
                put("status", "active")
                put("unread", false)
            }
        }
        // Callers' member queries filter on status "active", so these rows are visible to them
        // straight away.
        supabase.from("chat_member").insert(members)
        Log.d(TAG, "Successfully added ${userIds.size} members to chat $chatId")
    }

    /**
     * The chat id is generated on the client, so the members can be inserted without reading the
     * new row back. The chat row is inserted first because the member rows refer to it. If adding
     * the members throws, the exception propagates after the chat row has already been inserted.
     */
    private suspend fun createDirectMessageChat(currentUserId: String, otherUserId: String): String {
        val chatId = UUID.randomUUID().toString()
        val chat = buildJsonObject {
            put("id", chatId)
            put("type", "user")
            put("created_by_user_id", currentUserId)
            put("is_active", true)
        }
        supabase.from("chat").insert(chat)
        addChatMembers(chatId, listOf(currentUserId, otherUserId))
        Log.d(TAG, "Successfully created DM chat: $chatId")
        return chatId
    }

    /**
     * Orders newest first and limits to one row, so the result is the latest message with its
     * sender's profile embedded under "profile". Any failure is logged and becomes null, so one
     * chat's error does not stop the chat list from loading.
     */
    private suspend fun fetchLastMessageForChat(chatId: String): MessageWithProfile? {
        return try {
            val messages = supabase.from("message")
                .select(columns = Columns.raw("*,\nprofile:user_id(*)")) {
                    filter {
                        eq("chat_id", chatId)
                    }
                    order("created_at", Order.DESCENDING)
                    limit(1L)
                }.decodeList<MessageWithProfile>()
            Log.d(TAG, "Fetched ${messages.size} messages for chat $chatId")
            messages.firstOrNull()
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching last message for chat $chatId: $e")
            null
        }
    }

    /**
     * Returns the active members other than the given user, each with the profile joined through
     * user_id. A missing profile is only logged, because the chat-name logic falls back to the
     * member's own fields. Errors give an empty list.
     */
    private suspend fun fetchOtherMembersForChat(chatId: String, excludeUserId: String): List<ChatMemberWithProfile> {
        return try {
            val members = supabase.from("chat_member")
                .select(columns = Columns.raw("*,\nprofile:user_id(*)")) {
                    filter {
                        eq("chat_id", chatId)
                        neq("user_id", excludeUserId)
                        eq("status", "active")
                    }
                }.decodeList<ChatMemberWithProfile>()
            Log.d(TAG, "Fetched ${members.size} other members for chat $chatId")
            for (member in members) {
                if (member.profile == null) {
                    Log.d(TAG, "Warning: Member ${member.user_id} has no profile data")
                }
            }
            members
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching other members for chat $chatId: $e")
            emptyList()
        }
    }

    /**
     * Looks up the given user's own active membership row, with profile, for one chat. It returns
     * null both when no row exists and when the query fails.
     */
    private suspend fun fetchUserMembershipForChat(chatId: String, userId: String): ChatMemberWithProfile? {
        return try {
            val memberships = supabase.from("chat_member")
                .select(columns = Columns.raw("*,\nprofile:user_id(*)")) {
                    filter {
                        eq("chat_id", chatId)
                        eq("user_id", userId)
                        eq("status", "active")
                    }
                    limit(1L)
                }.decodeList<ChatMemberWithProfile>()
            Log.d(TAG, "Fetched user membership for chat $chatId: ${memberships.size} results")
            memberships.firstOrNull()
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching user membership for chat $chatId: $e")
            null
        }
    }

    // Active "user" chats in which both users are active members
    private suspend fun findExistingDirectMessageChat(currentUserId: String, otherUserId: String): List<String> {
        val currentUserChatIds = supabase.from("chat_member")
            .select(columns = Columns.raw("chat_id")) {
                filter {
                    eq("user_id", currentUserId)
                    eq("status", "active")
                }
            }.decodeList<ChatMembershipResult>()
            .map { it.chat_id }
        if (currentUserChatIds.isEmpty()) {
            return emptyList()
        }

        val sharedChatIds = supabase.from("chat_member")
            .select(columns = Columns.raw("chat_id")) {
                filter {
                    eq("user_id", otherUserId)
                    eq("status", "active")
                    isIn("chat_id", currentUserChatIds)
                }
            }.decodeList<ChatMembershipResult>()
            .map { it.chat_id }
        if (sharedChatIds.isEmpty()) {
            return emptyList()
        }

        return supabase.from("chat")
            .select(columns = Columns.raw("id")) {
                filter {
                    isIn("id", sharedChatIds)
                    eq("type", "user")
                    eq("is_active", true)
                }
            }.decodeList<ChatIdResult>()
            .map { it.id }
    }

    // For user chats, name and avatar come from the other member
    private fun generateChatWithMetadata(chat: Chat, otherMembers: List<ChatMemberWithProfile>): Chat {
        // Only the first other member is used. For example, a "user" chat whose other member has
        // profile username "mia" gets metadata name "mia"; without a profile it falls back to that
        // member's displayName and avatarUrl. Chats that are not user chats, or that have no other
        // members, are returned unchanged.
        if (chat.isUserChat && otherMembers.isNotEmpty()) {
            val otherMember = otherMembers.first()
            if (otherMember.profile == null) {
                Log.d(TAG, "Warning: Other user has no profile data for chat ${chat.id}")
            }
            val metadata = ChatMetadata(
                otherMember.profile?.username ?: otherMember.displayName,
                otherMember.profile?.avatarUrl ?: otherMember.avatarUrl,
                null
            )
            return chat.copy(name = chat.name, metadata = metadata)
        }
        return chat
    }

    /**
     * Builds the chat list without the RPC. It takes the user's active memberships, then the
     * matching active chats, then runs three more queries for each chat. For 10 chats that is 2 +
     * 30 round trips.
     */
    private suspend fun getUserChatListFallback(currentUserId: String): List<ChatWithLastMessage> {
        Log.d(TAG, "Fetching chats for user: $currentUserId")
        val memberships = supabase.from("chat_member")
            .select(columns = Columns.raw("*")) {
                filter {
                    eq("user_id", currentUserId)
                    eq("status", "active")
                }
            }.decodeList<ChatMembershipResult>()
        if (memberships.isEmpty()) {
            Log.d(TAG, "User is not a member of any chats")
            return emptyList()
        }

        val chatIds = memberships.map { it.chat_id }
        Log.d(TAG, "Found ${chatIds.size} chats for user")

        val chats = supabase.from("chat")
            .select(columns = Columns.raw("*")) {
                filter {
                    isIn("id", chatIds)
                    eq("is_active", true)
                }
                order("updated_at", Order.DESCENDING)
            }.decodeList<Chat>()
        // Memberships can point at chats that are inactive or not readable. In that case an empty
        // list is returned rather than an error.
        if (chats.isEmpty()) {
            Log.d(TAG, "Warning: Found chat memberships but no active chats. ChatIds: $chatIds")
            return emptyList()
        }
        Log.d(TAG, "Found ${chats.size} active chats")

        val result = mutableListOf<ChatWithLastMessage>()
        // Each chat is built in its own try block, so a failure drops only that chat. The three
        // fetch helpers already turn their own errors into null or empty values.
        for (chat in chats) {
            try {
                val lastMessage = fetchLastMessageForChat(chat.id)
                val myMembership = fetchUserMembershipForChat(chat.id, currentUserId)
                val otherMembers = fetchOtherMembersForChat(chat.id, currentUserId)
                val chatWithMetadata = generateChatWithMetadata(chat, otherMembers)
                result.add(
                    ChatWithLastMessage(
                        chatWithMetadata.id,
                        chatWithMetadata.created_at,
                        chatWithMetadata.type,
                        chatWithMetadata.name,
                        chatWithMetadata.created_by_user_id,
                        chatWithMetadata.is_active,
                        chatWithMetadata.updated_at,
                        lastMessage?.let {
                            LastMessageSimple(
                                it.message.id,
                                it.message.created_at,
                                it.message.user_id,
                                it.message.content,
                                it.message.type.value,
                                it.profile
                            )
                        },
                        myMembership,
                        otherMembers
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, "Error processing chat ${chat.id}: $e")
            }
        }

        // The database order by updated_at is replaced by recency of activity. A chat whose last
        // message is newer than another chat's updated_at moves above it. A chat with no messages
        // sorts by its own updated_at.
        result.sortByDescending { it.last_message?.created_at ?: it.updated_at }
        if (result.isEmpty() && chats.isNotEmpty()) {
            Log.d(TAG, "Warning: Had ${chats.size} chats but processed 0 successfully")
        }
        Log.d(TAG, "Successfully fetched ${result.size} chats with nested data")
        return result
    }

    /**
     * Inserts a message from the signed-in user. The content is serialized to a JSON element, and
     * the type is stored by its value.
     */
    suspend fun sendMessage(
        chatId: String,
        content: MessageContent,
        type: MessageType,
        replyToMessageId: String? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: return@withContext Result.failure(Exception("User not authenticated"))
            supabase.from("message").insert(
                buildJsonObject {
                    put("chat_id", chatId)
                    put("user_id", currentUserId)
                    put("content", Json.encodeToJsonElement(content))
                    put("type", type.value)
                    // metadata is always sent as an object. It is empty unless a reply target is
                    // given, and then it holds only "reply_to".
                    put("metadata", buildJsonObject {
                        if (replyToMessageId != null) {
                            put("reply_to", replyToMessageId)
                        }
                    })
                }
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send message", e)
            Result.failure(e)
        }
    }

    /**
     * Aggiunge nuovi membri a una chat esistente
     */
    suspend fun addMembersToChat(chatId: String, userIds: List<String>): Result<Unit> = withContext(Dispatchers.IO) {
        // runCatching turns any insert failure into a failed Result. Users who are already members
        // are not filtered out here.
        runCatching {
            addChatMembers(chatId, userIds)
        }
    }

    /**
     * Returns the first chat that findExistingDirectMessageChat matched. It creates a new "user"
     * chat only when that list is empty. Failures in either step become Result.failure.
     */
    suspend fun findOrCreateDirectMessageChat(currentUserId: String, otherUserId: String): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching {
                findExistingDirectMessageChat(currentUserId, otherUserId)
                    .takeIf { existingChatIds -> existingChatIds.isNotEmpty() }
                    ?.first()
                    ?: createDirectMessageChat(currentUserId, otherUserId)
            }
        }

    /**
     * This overload matches members on the client. It loads every active DM-type chat the query
     * can see, each with its member user ids, and compares the member sets in memory.
     */
    suspend fun findOrCreateDirectMessageChat(friendId: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: return@withContext Result.failure(Exception("User not authenticated"))
            Log.d(TAG, "Finding or creating DM chat between $currentUserId and $friendId")

            // This overload looks for "user" and older "direct_message" chats and creates "user"
            // chats, the same type the two-user overload looks for and creates.
            val chats = supabase.from("chat")
                .select(columns = Columns.raw("id, chat_member!inner(user_id)")) {
                    filter {
                        isIn("type", listOf("user", "direct_message"))
                        eq("is_active", true)
                    }
                }.decodeList<ChatWithMembersResponse>()

            // A DM chat has exactly the current user and the friend as members
            val existingChat = chats.firstOrNull { chat ->
                val memberIds = chat.chat_member.map { it.user_id }.toSet()
                // Members {A, B} match. Members {A, B, C} fail the set equality. If friendId
                // equals the current user, setOf collapses to one element, so no chat matches and
                // a new one is created.
                memberIds == setOf(currentUserId, friendId) && memberIds.size == 2
            }
            if (existingChat != null) {
                Log.d(TAG, "Found existing DM chat: ${existingChat.id}")
                return@withContext Result.success(existingChat.id)
            }

            Log.d(TAG, "Creating new DM chat")
            // No id is sent here, unlike createDirectMessageChat. The id assigned by the database
            // is read back through select on the insert, and first() throws if no row comes back.
            val newChat = buildJsonObject {
                put("type", "user")
                put("created_by_user_id", currentUserId)
                put("is_active", true)
            }
            val chatId = supabase.from("chat")
                .insert(newChat) {
                    select(Columns.list("id"))
                }.decodeList<ChatIdResult>()
                .first()
                .id
            Log.d(TAG, "Created new chat: $chatId")

            // Members are added only after the new id is known. If this insert fails, the catch
            // returns a failure even though the chat row already exists.
            addChatMembers(chatId, listOf(currentUserId, friendId))
            Log.d(TAG, "Successfully created DM chat: $chatId")
            Result.success(chatId)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to find or create DM chat", e)
            Result.failure(e)
        }
    }

    /**
     * Ottiene i dettagli di una chat specifica
     */
    suspend fun getChatDetails(chatId: String): Result<Chat> = withContext(Dispatchers.IO) {
        try {
            // The select has no column list, so whole chat rows are returned. If no row matches
            // the id, decoding a single row throws and the caller gets Result.failure.
            val chat = supabase.from("chat")
                .select {
                    filter {
                        eq("id", chatId)
                    }
                }.decodeSingle<Chat>()
            Result.success(chat)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get chat details", e)
            Result.failure(e)
        }
    }

    /**
     * Ottiene i membri di una chat specifica
     */
    suspend fun getChatMembers(chatId: String): Result<List<ChatMemberWithProfile>> = withContext(Dispatchers.IO) {
        try {
            // Returns every active member, including the signed-in user, each with the profile
            // joined through user_id.
            val members = supabase.from("chat_member")
                .select(columns = Columns.raw("*,\nprofile:user_id(*)")) {
                    filter {
                        eq("chat_id", chatId)
                        eq("status", "active")
                    }
                }.decodeList<ChatMemberWithProfile>()
            Result.success(members)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get chat members", e)
            Result.failure(e)
        }
    }

    /**
     * Pages backwards through history. For example, with limit 50 and before set to the created_at
     * of the oldest loaded message, it gets the 50 messages just older than that one; lt is
     * strict, so the cursor message itself is excluded. The rows arrive newest first and are
     * reversed so the list ends with the newest message.
     */
    suspend fun getChatMessages(
        chatId: String,
        limit: Int = 50,
        before: String? = null
    ): Result<List<MessageWithProfile>> = withContext(Dispatchers.IO) {
        try {
            val messages = supabase.from("message")
                .select(columns = Columns.raw("*,\nprofile:user_id(*)")) {
                    filter {
                        eq("chat_id", chatId)
                        if (before != null) {
                            lt("created_at", before)
                        }
                    }
                    order("created_at", Order.DESCENDING)
                    limit(limit.toLong())
                }.decodeList<MessageWithProfile>()
            Result.success(messages.reversed())
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get chat messages", e)
            Result.failure(e)
        }
    }

    suspend fun getSelectableFriendsForChat(chatId: String): Result<List<Friend>> = withContext(Dispatchers.IO) {
        try {
            // Only checks that a user is signed in. The id itself is not needed because both
            // lookups below use the session themselves.
            if (supabase.auth.currentUserOrNull()?.id == null) {
                return@withContext Result.failure(Exception("User not authenticated"))
            }
            Log.d(TAG, "Getting selectable friends for chat $chatId")

            // If the member lookup fails, memberIds is empty and every friend is offered as
            // selectable.
            val memberIds = getChatMembers(chatId).getOrNull()?.map { it.user_id } ?: emptyList()

            val allFriends = FriendRepository().loadFriends().getOrNull() ?: emptyList()
            // friendId is compared as a string against the members' user_id values, so both must
            // use the same textual form of the id.
            val selectableFriends = allFriends.filter { friend ->
                !memberIds.contains(friend.friendId.toString())
            }
            Log.d(TAG, "Found ${selectableFriends.size} selectable friends for chat $chatId")
            Result.success(selectableFriends)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get selectable friends for chat", e)
            Result.failure(e)
        }
    }

    /**
     * Any exception from the RPC or from decoding its result is logged, and then the multi-query
     * fallback runs. Only a failure of the fallback, or a missing user, reaches the outer catch as
     * Result.failure.
     */
    suspend fun getUserChatList(): Result<List<ChatWithLastMessage>> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Loading user chat list")
            val currentUserId = supabase.auth.currentUserOrNull()?.id
            if (currentUserId == null) {
                Log.e(TAG, "No current user found")
                return@withContext Result.failure(Exception("User not authenticated"))
            }

            // Try fetch_chat_list RPC first
            try {
                Log.d(TAG, "Fetching chats for user: $currentUserId using optimized RPC")
                val chats = supabase.postgrest
                    .rpc("fetch_chat_list", buildJsonObject { put("p_user_id", currentUserId) })
                    .decodeList<FetchChatListResponse>()
                    .map { it.toChatWithLastMessage(currentUserId) }
                Log.d(TAG, "Successfully fetched ${chats.size} chats with RPC (single query)")
                return@withContext Result.success(chats)
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching chats with RPC: $e")
                Log.d(TAG, "Falling back to traditional fetch method")
            }

            val chats = getUserChatListFallback(currentUserId)
            Log.d(TAG, "Successfully loaded ${chats.size} chats using fallback method")
            Result.success(chats)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load chat list", e)
            Result.failure(e)
        }
    }

    /**
     * Marca i messaggi di una chat come letti
     */
    suspend fun markMessagesAsRead(chatId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: return@withContext Result.failure(Exception("User not authenticated"))
            // Clears the unread flag on the signed-in user's own membership row only. Other
            // members' flags are untouched. The effect is the same as
            // updateDirectLastAction(chatId, false).
            supabase.from("chat_member").update({
                set("unread", false)
            }) {
                filter {
                    eq("chat_id", chatId)
                    eq("user_id", currentUserId)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to mark messages as read", e)
            Result.failure(e)
        }
    }

    /**
     * Sets the unread flag of the signed-in user's own membership of the chat (false when the user
     * opens it).
     */
    suspend fun updateDirectLastAction(chatId: String, unread: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: return@withContext Result.failure(Exception("User not authenticated"))
            // If the user has no membership row in the chat, the filter matches nothing and the
            // call still returns success.
            supabase.from("chat_member").update({
                set("unread", unread)
            }) {
                filter {
                    eq("chat_id", chatId)
                    eq("user_id", currentUserId)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to update the unread flag", e)
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        private const val TAG = "ChatRepository"
    }
}

package com.zalrivel.zalrivel.standin

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.gotrue.Auth
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The app's client (AuthRepository, SupabaseService) and supabase-kt's against the Supabase stand-in: sign-in, embeds, RPCs, PostgREST rules. */
class SupabaseStandInTest {
    companion object {
        @BeforeClass @JvmStatic fun up() {
            SupabaseStandIn.start()
            // the app's client loads a stored session when it starts: let that finish before the tests sign in
            runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        }

        /**
         * The URL and key come from system properties, and a missing property fails here with a
         * NullPointerException. Session loading and saving are off, so each client starts signed
         * out and never touches the app client's stored session.
         */
        fun client() = createSupabaseClient(System.getProperty("zalrivel.supabase.url")!!, System.getProperty("zalrivel.supabase.key")!!) {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false }
            install(Postgrest)
        }

        /**
         * Makes a Google-provider user whose metadata name is the given name. The tests then read
         * a profile with that username, such as "Jun" in the member embed at 159. The returned id
         * is also the profile id.
         */
        fun profile(name: String): UUID {
            val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email, raw_user_meta_data) VALUES ('google', ?, ?, jsonb_build_object('name', ?::text)) RETURNING id",
                UUID.randomUUID().toString(), "$name@example.com", name)[0]["id"] as UUID
            return id
        }

        /**
         * For each object in the array, returns the named field's primitive content as text, so
         * numbers and booleans come back as strings such as "6" or "true". A missing key throws.
         */
        fun JsonArray.strings(key: String) = map { it.jsonObject[key]!!.jsonPrimitive.content }
    }

    @Test
    fun signInInsertEmbedAndRpc() = runBlocking {
        val auth = AuthRepository()
        val user = auth.signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "mina@example.com", "Mina"))
        assertEquals("mina@example.com", user.email)
        val supabase = SupabaseService.getInstance()
        val me = supabase.auth.currentUserOrNull()!!
        assertEquals(user.id, me.id)
        assertEquals(me.id, supabase.auth.retrieveUserForCurrentSession().id)
        // The refresh token is kept from before the refresh so the test can try it again
        // afterwards.
        val oldRefresh = supabase.auth.currentSessionOrNull()!!.refreshToken
        auth.refreshSession()
        assertEquals(me.id, auth.getCurrentUser()!!.id)
        try {
            // After refreshSession has rotated the session, reusing the old refresh token is
            // expected to be refused with HTTP 400.
            supabase.auth.refreshSession(oldRefresh)
            fail("a used refresh token was accepted")
        } catch (e: RestException) {
            assertEquals(400, e.statusCode)
        }

        val friend = profile("Jun")
        // select() makes the insert return the new row, which is how the generated chat id is
        // read.
        val chat = supabase.from("chat").insert(buildJsonObject { put("type", "user"); put("created_by_user_id", me.id) }) { select() }
            .decodeList<JsonObject>().single()["id"]!!.jsonPrimitive.content
        supabase.from("chat_member").insert(listOf(
            buildJsonObject { put("chat_id", chat); put("user_id", me.id); put("role", "admin") },
            buildJsonObject { put("chat_id", chat); put("user_id", friend.toString()); put("role", "member") }))
        // profile:user_id(*) embeds the profile row through user_id under the key "profile". The
        // select string also contains a newline. Ordering by role ascending puts 'admin' before
        // 'member', so the usernames read Mina then Jun.
        val members = supabase.from("chat_member").select(Columns.raw("*,\nprofile:user_id(*)")) {
            filter { eq("chat_id", chat) }; order("role", Order.ASCENDING)
        }.decodeAs<JsonArray>()
        assertEquals(listOf("Mina", "Jun"), members.map { it.jsonObject["profile"]!!.jsonObject["username"]!!.jsonPrimitive.content })

        // A friendship row from the signed-in user to the friend, with no status given, is
        // expected to read as 'pending_sent' from the sender's side. After the SQL update sets
        // status to 'accepted', the same call returns 'friends'.
        supabase.from("friendship").insert(buildJsonObject { put("user_id", me.id); put("friend_id", friend.toString()) })
        val args = buildJsonObject { put("p_user_id", me.id); put("p_other_user_id", friend.toString()) }
        assertEquals("pending_sent", supabase.postgrest.rpc("get_friendship_status", args).decodeAs<String>())
        SupabaseStandIn.sql("UPDATE friendship SET status = 'accepted' WHERE friend_id = ?", friend)
        assertEquals("friends", supabase.postgrest.rpc("get_friendship_status", args).decodeAs<String>())

        auth.signOut()
        assertNull(auth.getCurrentUser())
    }

    @Test
    fun unknownIdTokenIsRefused() = runBlocking {
        try {
            client().auth.signInWith(IDToken) { idToken = "not-a-google-token"; provider = Google }
            fail("signed in with a bad token")
        } catch (e: RestException) {
            assertEquals(400, e.statusCode)
        }
    }

    @Test
    fun filtersOrderRangeCountSingle() = runBlocking {
        val tag = UUID.randomUUID().toString().take(8)
        // Four groups sharing the tag: A has priority 1 and fandom x, B has 7 and null, C has 3
        // and y, D has 9 and z.
        for ((name, priority, fandom) in listOf(Triple("A-$tag", 1, "x"), Triple("B-$tag", 7, null), Triple("C-$tag", 3, "y"), Triple("D-$tag", 9, "z")))
            SupabaseStandIn.sql("INSERT INTO \"group\" (name, priority, fandom, verified) VALUES (?, ?, ?, true)", name, priority, fandom)
        val db = client().postgrest
        fun names(a: JsonArray) = a.strings("name")

        // The ilike pattern keeps this test's four rows. The or() then keeps A, matched by name,
        // and D, the only priority above 8.
        val orIn = db.from("group").select(Columns.list("name")) {
            filter { ilike("name", "%$tag"); or { eq("name", "A-$tag"); gt("priority", 8) } }; order("name", Order.ASCENDING)
        }.decodeAs<JsonArray>()
        assertEquals(listOf("A-$tag", "D-$tag"), names(orIn))
        // isIn narrows the set to A, B and C. exact(..., null) becomes an IS NULL test, and only B
        // has no fandom.
        val inIs = db.from("group").select(Columns.list("name")) {
            filter { isIn("name", listOf("A-$tag", "B-$tag", "C-$tag")); exact("fandom", null) }
        }.decodeAs<JsonArray>()
        assertEquals(listOf("B-$tag"), names(inIs))
        // An empty in-list is expected to return zero rows rather than an error.
        assertEquals(0, db.from("group").select { filter { isIn("id", emptyList<String>()) } }.decodeAs<JsonArray>().size)

        // Descending priority orders the rows D(9), B(7), C(3), A(1). range(1, 2) is an inclusive,
        // zero-based window, which gives B and C. Count.EXACT still reports all 4 matching rows,
        // ignoring the range.
        val page = db.from("group").select(Columns.list("name")) {
            filter { ilike("name", "%$tag") }; order("priority", Order.DESCENDING); range(1L, 2L); count(Count.EXACT)
        }
        assertEquals(listOf("B-$tag", "C-$tag"), names(page.decodeAs()))
        assertEquals(4L, page.countOrNull())

        // single() returns one object instead of an array. The priority is compared through its
        // text content, "3".
        val one = db.from("group").select { filter { eq("name", "C-$tag") }; single() }.decodeAs<JsonObject>()
        assertEquals("3", one["priority"]!!.jsonPrimitive.content)
        try {
            // single() over four matching rows is expected to fail with HTTP 406.
            db.from("group").select { filter { ilike("name", "%$tag") }; single() }
            fail("single() of four rows")
        } catch (e: RestException) {
            assertEquals(406, e.statusCode)
        }
    }

    @Test
    fun upsertUpdateDeleteAndInnerEmbed() = runBlocking {
        val db = client().postgrest
        val topic = "topic-" + UUID.randomUUID()
        // The second upsert on the same topic is expected to replace usage_count 1 with 5. The RPC
        // then adds one, giving the "6" checked at 223.
        db.from("journal_topic_stats").upsert(buildJsonObject { put("topic", topic); put("usage_count", 1) })
        db.from("journal_topic_stats").upsert(buildJsonObject { put("topic", topic); put("usage_count", 5) })
        db.rpc("increment_topic_usage", buildJsonObject { put("topic_name", topic) })
        val stats = db.from("journal_topic_stats").select { filter { eq("topic", topic) } }.decodeAs<JsonArray>()
        assertEquals(listOf("6"), stats.strings("usage_count"))

        val me = profile("Ari")
        val other = profile("Bo")
        val mine = SupabaseStandIn.sql("INSERT INTO chat (type, created_by_user_id) VALUES ('direct_message', ?) RETURNING id", me)[0]["id"]
        val theirs = SupabaseStandIn.sql("INSERT INTO chat (type, created_by_user_id) VALUES ('direct_message', ?) RETURNING id", other)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id) VALUES (?, ?), (?, ?)", mine, me, theirs, other)
        // With !inner, a chat is kept only if one of its members matches the chat_member.user_id
        // filter. Ari's chat therefore stays and Bo's chat, whose only member is Bo, drops out.
        // Each kept chat's embed lists only the matching member.
        val found = db.from("chat").select(Columns.raw("id, chat_member!inner(user_id)")) {
            filter { eq("type", "direct_message"); eq("chat_member.user_id", me) }
        }.decodeAs<JsonArray>()
        assertEquals(listOf(mine.toString()), found.strings("id"))
        assertEquals(me.toString(), found[0].jsonObject["chat_member"]!!.jsonArray[0].jsonObject["user_id"]!!.jsonPrimitive.content)

        // select() makes the update return the changed rows, so the new unread value can be
        // checked.
        val updated = db.from("chat_member").update(buildJsonObject { put("unread", true) }) {
            select(); filter { eq("chat_id", mine.toString()) }
        }.decodeAs<JsonArray>()
        assertEquals(listOf("true"), updated.strings("unread"))
        // The delete is checked through SQL rather than through the client.
        db.from("chat_member").delete { filter { eq("chat_id", mine.toString()) } }
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?", mine).isEmpty())
        try {
            // Bo is already a member of this chat from the insert at 229, so a second identical
            // row is refused. The error message is expected to contain "duplicate".
            db.from("chat_member").insert(buildJsonObject { put("chat_id", theirs.toString()); put("user_id", other.toString()) })
            fail("duplicate member")
        } catch (e: RestException) {
            assertNotNull(e.message)
            assertTrue(e.message!!.contains("duplicate"))
        }
    }

    @Test
    fun feedPagesByRankWithFriendAndGroupFilters() = runBlocking {
        val db = client().postgrest
        val (viewer, friend, stranger) = listOf("Vi", "Fr", "St").map { profile(it) }
        // The accepted friendship is stored from the friend's side (user_id is the friend and
        // friend_id is the viewer). friends_only at 276 still counts the friend, so either
        // direction is expected to count.
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?, ?, 'accepted')", friend, viewer)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES ('feed group') RETURNING id")[0]["id"]
        // The three feeds are by the friend, the stranger and the friend again, created now plus
        // 0, 1 and 2 hours. Only feeds[1] is linked to the group.
        val feeds = listOf(friend, stranger, friend).mapIndexed { i, author ->
            val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", author, "post $i")[0]["id"]
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, created_at) VALUES (?, 'journal', ?, now() + ? * interval '1 hour') RETURNING id",
                author, journal, i)[0]["id"].toString()
        }
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", feeds[1], group)
        // Every page starts at offset 0 with room for 2 rows, for this viewer, searching "post".
        // Extra arguments are sent by type: Long and Boolean as JSON primitives, and any other
        // value as a list turned into a JSON array of strings.
        suspend fun page(vararg extra: Pair<String, Any>) = db.rpc("fetch_feeds_advanced_v5", buildJsonObject {
            put("page_offset", 0); put("page_limit", 2); put("viewer_user_id", viewer.toString()); put("search_query", "post")
            for ((k, v) in extra) when (v) {
                is Long -> put(k, v); is Boolean -> put(k, v)
                else -> put(k, JsonArray((v as List<*>).map { kotlinx.serialization.json.JsonPrimitive(it.toString()) }))
            }
        }).decodeAs<JsonArray>()

        val first = page()
        // Newest first gives feeds[2] then feeds[1], with feed_rank 1 and 2. journal_data embeds
        // the feed's journal, so the first row's caption is "post 2".
        assertEquals(listOf(feeds[2], feeds[1]), first.strings("id"))
        assertEquals(listOf("1", "2"), first.strings("feed_rank"))
        assertEquals("post 2", first[0].jsonObject["journal_data"]!!.jsonObject["caption"]!!.jsonPrimitive.content)
        // after_rank 2 continues after the second-ranked row, leaving only feeds[0].
        assertEquals(listOf(feeds[0]), page("after_rank" to 2L).strings("id"))
        // friends_only drops the stranger's feeds[1]. group_ids keeps only feeds linked to the
        // given groups, which here is feeds[1].
        assertEquals(listOf(feeds[2], feeds[0]), page("friends_only" to true).strings("id"))
        assertEquals(listOf(feeds[1]), page("group_ids" to listOf(group)).strings("id"))
    }

    @Test
    fun imageSearchRanksCardsByHashDistance() = runBlocking {
        val near = SupabaseStandIn.sql("INSERT INTO card (name, status, image_hash) VALUES ('near', 'verified', 'ffff0000ffff0000') RETURNING id")[0]["id"]
        val far = SupabaseStandIn.sql("INSERT INTO card (name, status, image_hash) VALUES ('far', 'verified', '0000ffff0000ffff') RETURNING id")[0]["id"]
        // The third card has status 'pending', and the check at 288 expects the search to leave it
        // out.
        val hidden = SupabaseStandIn.sql("INSERT INTO card (name, status, image_hash) VALUES ('hidden', 'pending', 'ffff0000ffff0001') RETURNING id")[0]["id"]
        val found = client().postgrest.rpc("find_best_matched_cards_without_group", buildJsonObject { put("query_hash", "ffff0000ffff0003"); put("limit_count", 50) })
            .decodeAs<JsonArray>().strings("id")
        // The results are cut down to the two verified cards made here, so cards from other tests
        // don't matter. The near card must rank ahead of the far one.
        assertEquals(listOf(near.toString(), far.toString()), found.filter { it == near.toString() || it == far.toString() })
        assertTrue(hidden.toString() !in found)
    }
}

package com.zalrivel.zalrivel.standin

import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.ChatRepository
import com.zalrivel.zalrivel.data.repository.CommentRepository
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The app's repositories against the Supabase stand-in: sign-in and the profile it created; embeds and an RPC on rows the test inserted; a comment added. */
@RunWith(RobolectricTestRunner::class)
class StandInRepositoriesTest {
    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun signInGivesTheProfileTheStandInCreated() = runBlocking {
        // Per the assertions below, a first Google sign-in gives a profile whose id is the user's,
        // whose username is the token's name and which is not yet onboarded.
        val user = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "noa@example.com", "Noa"))
        val profile = ProfileRepository().getCurrentUserProfile()!!
        assertEquals(user.id, profile.id)
        assertEquals("Noa", profile.username)
        assertEquals(false, profile.isOnboarded)
    }

    @Test
    fun feedRankingRpcAndEmbedsOfCommentsAndChatMembers() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae"))
        // This second author is inserted without name metadata. The assertion at 49 expects its
        // profile username to be "kai", the local part of its email.
        val other = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, 'kai@example.com') RETURNING id",
            UUID.randomUUID().toString())[0]["id"]
        val tag = "tag" + UUID.randomUUID().toString().take(8)
        // The first feed is by the other user and the second by the signed-in user. Each
        // created_at is now plus i minutes, so the second feed is the newer one. Both captions
        // carry the tag, so the search at 47 matches exactly these two feeds.
        val feeds = listOf(other, UUID.fromString(me.id)).mapIndexed { i, author ->
            val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", author, "$tag $i")[0]["id"]
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, created_at) VALUES (?, 'journal', ?, now() + ? * interval '1 minute') RETURNING id",
                author, journal, i)[0]["id"].toString()
        }
        // Each comment's created_at is now plus its text length in seconds: "first" gets 5 and
        // "second" gets 6, so "second" is the newer comment.
        for ((author, text) in listOf(other to "first", UUID.fromString(me.id) to "second"))
            SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content, created_at) VALUES (?::uuid, ?, ?, now() + (? || ' second')::interval)",
                feeds[0], author, text, text.length.toString())

        val ranked = FeedRepository.getInstance().fetchFeedsWithStableRanking(searchQuery = tag)
        // The newest feed is expected first, so the ranking reads feeds[1] then feeds[0]. Their
        // authors are therefore Rae then kai.
        assertEquals(feeds.reversed(), ranked.map { it.id })
        assertEquals(listOf("Rae", "kai"), ranked.map { it.author?.username })

        val comments = CommentRepository.getInstance().loadComments(feeds[0])
        // Comments are expected newest first, each embedding its author's profile.
        assertEquals(listOf("second" to "Rae", "first" to "kai"), comments.map { it.content to it.author?.username })

        val chat = SupabaseStandIn.sql("INSERT INTO chat (type, created_by_user_id) VALUES ('user', ?::uuid) RETURNING id", me.id)[0]["id"]
        // The chat's creator is inserted as admin and the other user as member.
        SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id, role) VALUES (?, ?::uuid, 'admin'), (?, ?, 'member')", chat, me.id, chat, other)
        val gone = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, 'gone@example.com') RETURNING id",
            UUID.randomUUID().toString())[0]["id"]
        // This third member has status 'left'. The assertion at 60 lists only two members, so
        // getChatMembers is expected to leave out anyone who has left.
        SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id, status) VALUES (?, ?, 'left')", chat, gone)
        val members = ChatRepository().getChatMembers(chat.toString()).getOrThrow()
        // The pairs are compared as a set because member order is not part of the check.
        assertEquals(setOf("admin" to "Rae", "member" to "kai"), members.map { it.role to it.profile?.username }.toSet())
    }

    @Test
    fun addCommentGivesTheStoredComment() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "lin@example.com", "Lin"))
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, 'c', 'http://127.0.0.1:9/j.jpg') RETURNING id", me.id)[0]["id"]
        // id::text makes the returned id a String, so it can be compared directly with the
        // comment's feedId at 69.
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?) RETURNING id::text", me.id, journal)[0]["id"]
        val comment = FeedRepository.getInstance().addComment(feed.toString(), me.id, "hello")
        assertEquals("hello" to feed, comment?.let { it.content to it.feedId })
    }
}

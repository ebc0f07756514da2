/*
 * Tests CommentThreadViewModel's reply loading, re-sorting and deletion against rows written
 * straight into the database with SupabaseStandIn.sql. The helper thread() signs in a new user and
 * creates a discussion feed, a parent comment and three replies. Each test then finds the parent
 * through CommentRepository.loadComments, using feedIdOf to get its feed. It builds the view model
 * from that parent and calls loadReplies before acting. SupabaseStandIn.start runs once for the
 * whole class.
 */
package ui.feed.detail

import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.CommentRepository
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J24: the replies of one comment, through CommentThreadViewModel and CommentRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentThreadViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * The replies get timestamps in the order Jan 1, Jan 3, Jan 2. So newest first is replies 1,
     * 2, 0 and oldest first is 0, 2, 1, and neither order matches insertion order.
     */
    private fun thread(): Pair<String, List<String>> = runBlocking {
        // A random Google subject makes a new user on every call, so the two tests never share
        // comments.
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type) VALUES (?::uuid, 'discussion') RETURNING id", me)[0]["id"].toString()
        val parent = SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'parent') RETURNING id", feed, me)[0]["id"].toString()
        val replies = listOf("2026-01-01T10:00:00Z", "2026-01-03T10:00:00Z", "2026-01-02T10:00:00Z").mapIndexed { i, at ->
            SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content, reply_to_comment_id, created_at) VALUES (?::uuid, ?::uuid, ?, ?::uuid, ?::timestamptz) RETURNING id",
                feed, me, "reply $i", parent, at)[0]["id"].toString()
        }
        parent to replies
    }

    @Test
    fun loadsRepliesNewestFirstAndResortsOldestFirst() = runBlocking {
        val (parentId, replies) = thread()
        // The parent is picked by id from the feed's comments. If it is missing, first throws and
        // the test fails here.
        val parent = CommentRepository().loadComments(feedIdOf(parentId), null).first { it.id == parentId }
        val vm = CommentThreadViewModel(parent)
        vm.loadReplies()
        assertEquals(listOf(replies[1], replies[2], replies[0]), vm.uiState.value.replies.map { it.id })
        // The sort order is set by writing _uiState directly. sortReplies then reorders the
        // replies already loaded, with no second load.
        vm._uiState.value = vm._uiState.value.copy(sortOrder = CommentSortOrder.OLDEST)
        vm.sortReplies()
        assertEquals(listOf(replies[0], replies[2], replies[1]), vm.uiState.value.replies.map { it.id })
    }

    @Test
    fun deletingOwnReplyRemovesItHereAndOnTheServer() = runBlocking {
        val (parentId, replies) = thread()
        val parent = CommentRepository().loadComments(feedIdOf(parentId), null).first { it.id == parentId }
        val vm = CommentThreadViewModel(parent)
        vm.loadReplies()
        // Deleting the newest reply must leave the other two in state, remove its row from
        // feed_comment, and set no error.
        vm.deleteReply(replies[1])
        assertEquals(setOf(replies[0], replies[2]), vm.uiState.value.replies.map { it.id }.toSet())
        assertEquals(0, SupabaseStandIn.sql("SELECT id FROM feed_comment WHERE id = ?::uuid", replies[1]).size)
        assertEquals(null, vm.uiState.value.error)
    }

    /**
     * The feed id is asserted non-null first, because toString on null would give the text "null"
     * rather than fail.
     */
    private fun feedIdOf(commentId: String): String =
        SupabaseStandIn.sql("SELECT feed_id FROM feed_comment WHERE id = ?::uuid", commentId)[0]["feed_id"].also { assertNotNull(it) }.toString()
}

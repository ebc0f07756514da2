/*
 * Tests DiscussionActions, the view model behind a discussion's detail screen. Each test signs in
 * a new user and creates a discussion with its feed row through discussion().
 * DiscussionActions(feed, null) starts loading by itself, so the test polls with awaitState until
 * the state settles. Actions such as PostCommentCoroutine and DeleteCommentAction then run under
 * runBlocking. Each result is checked twice: in uiState and in the feed_comment rows. The picture
 * test also starts UploadStandIn so that the upload has somewhere to go.
 */
package ui.feed.detail

import android.graphics.Bitmap
import android.net.Uri
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import stubs.upload.UploadStandIn
import java.io.File
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit

/** J22/J23: the discussion detail view model (DiscussionActions) against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscussionActionsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Inserts a discussion, then a feed row pointing at it. It returns the feed id, not the
     * discussion id, because DiscussionActions is keyed by the feed.
     */
    private fun discussion(me: String, title: String): String {
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'body') RETURNING id", me, title)[0]["id"]
        return SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"].toString()
    }

    /**
     * Polls until done accepts the current state. Each round idles the Robolectric main looper for
     * 50 ms so work posted to the main thread runs, then sleeps 20 ms for background work. After
     * 20 s it fails and prints the last state.
     */
    private fun awaitState(vm: DiscussionActions, done: (DiscussionDetailUiState) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done(vm.uiState.value)) {
            check(System.currentTimeMillis() < end) { "state never settled: ${vm.uiState.value}" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun openingLoadsFeedCommentsLikeAndRecommendationsAndCountsAView() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "noa@example.com", "Noa")).id }
        val feed = discussion(me, "mine")
        SupabaseStandIn.sql("INSERT INTO feed_like (feed_id, user_id) VALUES (?::uuid, ?::uuid)", feed, me)
        // The first comment is dated an hour back, so 'second' is newer and the expected
        // newest-first order is second, first.
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content, created_at) VALUES (?::uuid, ?::uuid, 'first', now() - interval '1 hour')", feed, me)
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'second')", feed, me)

        val vm = DiscussionActions(feed, null)
        awaitState(vm) { !it.isLoadingRecommendations && it.currentFeed != null && it.comments.size == 2 }
        // The view count is polled separately, straight from the feed table, because it may arrive
        // after the rest of the state. The query returns it as a Long, hence 1L.
        awaitState(vm) { SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"] == 1L }
        val s = vm.uiState.value
        assertEquals(me, s.currentUserId)
        assertEquals("mine", s.currentFeed!!.discussion!!.title)
        assertTrue(s.isFeedLiked)
        assertEquals(listOf("second", "first"), s.comments.map { it.content })
        // The open discussion itself must not be among the recommendations.
        assertFalse(s.recommendedDiscussions.any { it.id == feed })
    }

    @Test
    fun postingAndDeletingACommentReachTheServer() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "ivo@example.com", "Ivo")).id }
        val feed = discussion(me, "thread")
        val vm = DiscussionActions(feed, null)
        awaitState(vm) { it.currentFeed != null && !it.isLoading }

        // Posts with no picture and no context. Afterwards the single comment must be in state,
        // the posting flag must be cleared, and one row must exist.
        runBlocking { PostCommentCoroutine(vm, null, null, "hello", null).run() }
        val posted = vm.uiState.value.comments.single()
        assertEquals("hello", posted.content)
        assertFalse(vm.uiState.value.isPostingComment)
        assertEquals(1, SupabaseStandIn.sql("SELECT id FROM feed_comment WHERE feed_id = ?::uuid", feed).size)

        // DeleteCommentAction is invoked directly. It must empty the list, set the delete message
        // and remove the row.
        runBlocking { DeleteCommentAction(vm, posted.id)() }
        assertTrue(vm.uiState.value.comments.isEmpty())
        assertEquals("留言已刪除", vm.uiState.value.deleteSuccessMessage)
        assertEquals(0, SupabaseStandIn.sql("SELECT id FROM feed_comment WHERE feed_id = ?::uuid", feed).size)
    }

    @Test
    fun aCommentsPictureIsUploadedAndStoredWithIt() {
        UploadStandIn.start()
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "pic@example.com", "Pic")).id }
        val feed = discussion(me, "pictures")
        val vm = DiscussionActions(feed, null)
        awaitState(vm) { it.currentFeed != null && !it.isLoading }
        // A 4×4 PNG is written to a temp file and used as the comment's picture.
        val picture = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        runBlocking { PostCommentCoroutine(vm, Uri.fromFile(picture).toString(), RuntimeEnvironment.getApplication(), "see", null).run() }
        val url = SupabaseStandIn.sql("SELECT media_url FROM feed_comment WHERE feed_id = ?::uuid", feed).single()["media_url"].toString()
        // Fetching the stored media_url must give back the file's bytes unchanged.
        assertTrue(URL(url).readBytes().contentEquals(picture.readBytes()))
        assertFalse(vm.uiState.value.isUploadingCommentImage)
    }

    @Test
    fun anEmptyOrOverLongCommentIsRefusedAndAThousandCharactersGo() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "lim@example.com", "Lim")).id }
        val feed = discussion(me, "limits")
        val vm = DiscussionActions(feed, null)
        awaitState(vm) { it.currentFeed != null && !it.isLoading }
        val stored = { SupabaseStandIn.sql("SELECT content FROM feed_comment WHERE feed_id = ?::uuid", feed).map { it["content"] } }

        // Whitespace-only text and 1001 characters are both refused with the same error, and
        // nothing is stored. The error is cleared before each attempt so the second check cannot
        // pass on the first one's error.
        for (text in listOf("   ", "x".repeat(1001))) {
            vm.uiState.value = vm.uiState.value.copy(error = null)
            runBlocking { PostCommentCoroutine(vm, null, null, text, null).run() }
            assertEquals("發布評論失敗", vm.uiState.value.error)
        }
        assertTrue(stored().isEmpty())

        // Exactly 1000 characters is accepted, so the limit includes 1000.
        runBlocking { PostCommentCoroutine(vm, null, null, "y".repeat(1000), null).run() }
        assertEquals(listOf("y".repeat(1000)), stored())
    }
}

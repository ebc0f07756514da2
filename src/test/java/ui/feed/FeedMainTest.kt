package ui.feed

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** J15/J19: the feed tab from MainActivity (rows of fetch_feeds_advanced_v5), and liking a post. */
@RunWith(RobolectricTestRunner::class)
class FeedMainTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun signIn(name: String): String {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        return me
    }

    private fun discussion(me: String, title: String): String {
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'body') RETURNING id", me, title)[0]["id"]
        return SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"].toString()
    }

    private fun texts(v: View): List<String> {
        if (v is RootForTest) return v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        if (v is ViewGroup) return (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        return emptyList()
    }

    @Test
    fun feedTabShowsTheServersPosts() {
        val me = signIn("Mia")
        val title = "feed-" + UUID.randomUUID()
        discussion(me, title)
        FeedViewModel.getInstance().refreshFeeds()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var all = emptyList<String>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            all = texts(controller.get().window.decorView)
            if (title in all) break
            Thread.sleep(100)
        }
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue("texts were $all", title in all && "討論" in all && "日誌" in all)
    }

    @Test
    fun likeFlipsAtOnceAndReachesTheServer() {
        val me = signIn("Leo")
        val feed = discussion(me, "like me")
        val store = FeedLikeStateManager.getInstance()
        store.toggleLike(feed, false, 0)
        assertEquals(listOf(true, 1), store.likeStates.value[feed]!!.let { listOf(it.isLiked, it.likeCount) })
        settle(store, feed)
        assertEquals(1L, SupabaseStandIn.sql("SELECT like_count FROM feed WHERE id = ?::uuid", feed)[0]["like_count"])
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM feed_like WHERE feed_id = ?::uuid AND user_id = ?::uuid", feed, me).size)
    }

    @Test
    fun aFailedLikeRollsBack() {
        val feed = discussion(signIn("Ada"), "no like")
        runBlocking { SupabaseService.getInstance().auth.signOut() }
        val store = FeedLikeStateManager.getInstance()
        store.toggleLike(feed, false, 3)
        settle(store, feed)
        assertEquals(listOf(false, 3), store.likeStates.value[feed]!!.let { listOf(it.isLiked, it.likeCount) })
        assertEquals(0L, SupabaseStandIn.sql("SELECT like_count FROM feed WHERE id = ?::uuid", feed)[0]["like_count"])
    }

    private fun settle(store: FeedLikeStateManager, feed: String) {
        val end = System.currentTimeMillis() + 20_000
        while (store.likeStates.value[feed]!!.isProcessing) { check(System.currentTimeMillis() < end); Thread.sleep(20) }
    }
}

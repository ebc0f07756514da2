package app.ui.discussion

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import stubs.spotify.SpotifyStandIn
import stubs.tenor.TenorStandIn
import stubs.upload.UploadStandIn
import ui.feed.FeedUiState
import ui.feed.FeedViewModel
import java.util.UUID

/** J27/J29 from MainActivity: the "+" tab's discussion composer (over the feed, which it hides): title, text and a followed group → 發布 stores the discussion, its feed row and feed_group row, closes and shows the post on the feed; a GIF from the picker is uploaded with it, after the no-group reminder, and its share registered; a song from the music search is attached; an album from the album sheet is attached; an activity found in the event/activity picker is attached. */
@RunWith(RobolectricTestRunner::class)
class DiscussionCreationScreenTest {
    private val name = "u" + UUID.randomUUID().toString().take(12)
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        TenorStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        // the creation choice lives in a process-wide view model: each test starts with none
        DeepLinkViewModel.getInstance().resetState()
    }

    @Test
    fun publishStoresTheDiscussionAndItsFeedRow() {
        val groupName = "g" + UUID.randomUUID().toString().take(8)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)[0]["id"] as UUID
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, group)
        val earlier = "Earlier " + UUID.randomUUID().toString().take(8)
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'x') RETURNING id", me, earlier)[0]["id"]
        val f = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"]
        // of another followed group (its card shows that group's name, not the one picked below)
        val other = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "h" + UUID.randomUUID().toString().take(8))[0]["id"] as UUID
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, other)
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", f.toString(), other)
        // the feed lives as long as the process: this user's starts empty and loads at sign-in
        FeedViewModel.getInstance().run { discussionFeed = null; uiState.value = FeedUiState() }
        AppDriver().use { app ->
            app.signIn(name)
            app.awaitText(earlier)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText(groupName)
            // a finger on the corner of the earlier post's card behind the composer: the composer takes it, the card stays shut
            touch(app, cardCorner(app, earlier))
            assertEquals(null, FeedViewModel.getInstance().discussionFeed)
            app.tap(groupName)
            app.type("標題", "Comeback stage")
            app.type("內容", "Who else watched it?")
            app.tap("發布")
            app.await("the composer closed, the post on the feed") { "新增討論" !in it && it.any { t -> t.contains("Comeback stage") } }
        }
        val rows = SupabaseStandIn.sql(
            "SELECT d.title, d.content, f.type, fg.group_id FROM feed f JOIN discussion d ON d.id = f.discussion_id " +
                "JOIN feed_group fg ON fg.feed_id = f.id WHERE f.user_id = ?::uuid AND d.title <> ?", me, earlier)
        assertEquals(1, rows.size)
        assertEquals("Comeback stage", rows[0]["title"])
        assertEquals("Who else watched it?", rows[0]["content"])
        assertEquals("discussion", rows[0]["type"])
        assertEquals(group, rows[0]["group_id"])
    }

    @Test
    fun aPickedGifIsPublishedAfterTheNoGroupReminder() {
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "Gif day")
            app.type("內容", "look at this")
            app.tap("GIF")
            val shared = TenorStandIn.shares("7301246")
            app.tap("idol waving on stage")
            app.awaitText("/media/7301246/")
            app.await("the pick's share registered") { TenorStandIn.shares("7301246") == shared + 1 }
            app.tap("發布")
            app.awaitText("\u672a\u9078\u64c7\u5718\u9ad4")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
            app.await("the composer closed") { "新增討論" !in it }
        }
        val urls = SupabaseStandIn.sql("SELECT array_to_string(media_urls, ' ') AS urls FROM discussion WHERE user_id = ?::uuid", me)[0]["urls"].toString()
        assertTrue(urls, urls.contains("/files/") && urls.endsWith(".gif"))
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM feed_group fg JOIN feed f ON f.id = fg.feed_id WHERE f.user_id = ?::uuid", me).size)
    }

    @Test
    fun aSongPickedFromTheMusicSearchIsAttachedToTheDiscussion() {
        SpotifyStandIn.start()
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "Song day")
            app.tap("音樂")
            app.type("搜尋歌曲", "neon tide")
            app.tap("Orbit Seven")
            app.await("the song's text in the content") { all -> all.any { it.startsWith("聽歌感想：") && it.endsWith(" - Orbit Seven") } }
            app.tap("發布")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        assertEquals("6tY2mLq9Zr4wHs8dKc1Pne", SupabaseStandIn.sql("SELECT music_id FROM discussion WHERE user_id = ?::uuid", me)[0]["music_id"])
    }

    @Test
    fun anAlbumPickedFromTheSheetIsAttachedToTheDiscussion() {
        val title = "Binder " + UUID.randomUUID().toString().take(6)
        val album = SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title) VALUES (?::uuid, ?) RETURNING id", me, title)[0]["id"]
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "My binder")
            app.tap("收藏冊")
            app.tap(title)
            app.awaitText("收藏冊分享：$title")
            app.tap("發布")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        assertEquals(listOf(mapOf("collection_album_id" to album)), SupabaseStandIn.sql("SELECT collection_album_id FROM discussion WHERE user_id = ?::uuid", me))
    }

    @Test
    fun anActivityFoundInThePickerIsAttachedToTheDiscussion() {
        val word = UUID.randomUUID().toString().take(8)
        SupabaseStandIn.sql("INSERT INTO event (user_id, title, started_at, type) VALUES (?::uuid, ?, now(), 'meet')", me, "Concert $word")
        val activity = SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, type) VALUES (?::uuid, ?, now(), 'run') RETURNING id", me, "Run $word")[0]["id"]
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "Running club")
            app.tap("活動")
            app.type("搜尋", word)
            app.awaitText("Concert $word")
            app.tap("Run $word")
            app.await("the picker closed") { all -> all.none { it.contains("Concert $word") } }
            app.tap("發布")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        assertEquals(listOf(mapOf("activity_id" to activity)), SupabaseStandIn.sql("SELECT activity_id FROM discussion WHERE user_id = ?::uuid", me))
    }

    /** The bottom right corner of the clickable card showing [text], in the window. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun cardCorner(app: AppDriver, text: String): Offset {
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        val card = roots(app.activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
        return card.boundsInWindow.bottomRight - Offset(4f, 4f)
    }

    private fun touch(app: AppDriver, at: Offset) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(t, t + 50, action, at.x, at.y, 0).also { app.activity.window.decorView.dispatchTouchEvent(it); it.recycle() }
        }
        app.settle()
    }
}

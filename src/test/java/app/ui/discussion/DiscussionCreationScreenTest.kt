/*
 * Drives the "+" tab's discussion composer through AppDriver, with SupabaseStandIn, UploadStandIn
 * and TenorStandIn running. Setup signs a fresh user in only to create and onboard its profile,
 * then signs out and resets the shared DeepLinkViewModel, so each test signs in through the app.
 * Each test fills the composer and attaches one thing: a followed group, a GIF, a song, an album
 * or an activity. It publishes, waits for the discussion row, then checks the stored columns: the
 * feed and feed_group rows, media_urls, music_id, collection_album_id or activity_id.
 */
package app.ui.discussion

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
import app.time.AppClock
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import ui.feed.FeedUiState
import ui.feed.FeedViewModel
import java.util.UUID

/** J27/J29 from MainActivity: the "+" tab's discussion composer: title, text and a followed group → 發布 stores the discussion, its feed row and feed_group row, closes and shows the post on the feed; a GIF from the picker is uploaded with it, after the no-group reminder, and its share registered; a song from the music search is attached; an album from the album sheet is attached; an event found in the event/activity picker shows its time in the app's zone, and an activity found there is attached. */
@RunWith(RobolectricTestRunner::class)
class DiscussionCreationScreenTest {
    /**
     * JUnit 4 builds a new instance for each test, so every test gets its own user, and queries by
     * user_id see only that test's rows.
     */
    private val name = "u" + UUID.randomUUID().toString().take(12)
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        TenorStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        // Signing in here creates the profile. The id is kept as a string and cast with ?::uuid in
        // every query below.
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        // Marks the profile onboarded before the app signs this user in.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        // Cleared so that app.signIn in each test starts from signed out.
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        // the creation choice lives in a process-wide view model: each test starts with none
        DeepLinkViewModel.getInstance().resetState()
    }

    @Test
    fun publishStoresTheDiscussionAndItsFeedRow() {
        val groupName = "g" + UUID.randomUUID().toString().take(8)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)[0]["id"] as UUID
        // Following the group is what lists it in the composer, where awaitText(groupName) finds
        // it and the test taps it.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, group)
        // the feed lives as long as the process: this user's starts empty and loads at sign-in
        FeedViewModel.getInstance().uiState.value = FeedUiState()
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText(groupName)
            app.tap(groupName)
            app.type("標題", "Comeback stage")
            app.type("內容", "Who else watched it?")
            app.tap("發布")
            // Passes when the composer's title text is gone and some shown text contains the
            // post's title.
            app.await("the composer closed, the post on the feed") { "新增討論" !in it && it.any { t -> t.contains("Comeback stage") } }
        }
        // The joins need a feed row linked to the discussion and a feed_group row for that feed;
        // exactly one result row proves one of each.
        val rows = SupabaseStandIn.sql(
            "SELECT d.title, d.content, f.type, fg.group_id FROM feed f JOIN discussion d ON d.id = f.discussion_id " +
                "JOIN feed_group fg ON fg.feed_id = f.id WHERE f.user_id = ?::uuid", me)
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
            // The share count is read before the pick, so the check below can require exactly one
            // more registration.
            val shared = TenorStandIn.shares("7301246")
            app.tap("idol waving on stage")
            // Shown once the pick is attached: a path with the same id that was passed to shares.
            app.awaitText("/media/7301246/")
            app.await("the pick's share registered") { TenorStandIn.shares("7301246") == shared + 1 }
            app.tap("發布")
            // With no group chosen, 發布 brings up the reminder named in the test, and 直接發布
            // publishes past it.
            app.awaitText("\u672a\u9078\u64c7\u5718\u9ad4")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
            app.await("the composer closed") { "新增討論" !in it }
        }
        // array_to_string joins media_urls with spaces into one string for the checks below.
        val urls = SupabaseStandIn.sql("SELECT array_to_string(media_urls, ' ') AS urls FROM discussion WHERE user_id = ?::uuid", me)[0]["urls"].toString()
        // The URL must contain the upload path /files/ and end in .gif, so it is the uploaded copy
        // rather than the picker's /media/ path.
        assertTrue(urls, urls.contains("/files/") && urls.endsWith(".gif"))
        // No group was picked, so no feed_group row may exist for the user's feed.
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM feed_group fg JOIN feed f ON f.id = fg.feed_id WHERE f.user_id = ?::uuid", me).size)
    }

    @Test
    fun aSongPickedFromTheMusicSearchIsAttachedToTheDiscussion() {
        // Started only in this test, the one that uses the music search.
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
            // Matches only the prefix and the artist suffix, so the song title between them is not
            // pinned.
            app.await("the song's text in the content") { all -> all.any { it.startsWith("聽歌感想：") && it.endsWith(" - Orbit Seven") } }
            app.tap("發布")
            // No group is chosen here either, so the reminder appears and is passed straight away.
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        // music_id must be the id of the track the music search returned for the tapped result.
        assertEquals("6tY2mLq9Zr4wHs8dKc1Pne", SupabaseStandIn.sql("SELECT music_id FROM discussion WHERE user_id = ?::uuid", me)[0]["music_id"])
    }

    @Test
    fun anAlbumPickedFromTheSheetIsAttachedToTheDiscussion() {
        val title = "Binder " + UUID.randomUUID().toString().take(6)
        // The album belongs to this user. Its id is kept to compare with collection_album_id at
        // the end.
        val album = SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title) VALUES (?::uuid, ?) RETURNING id", me, title)[0]["id"]
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "My binder")
            app.tap("收藏冊")
            app.tap(title)
            // The album's share text in the composer shows the pick took effect before publishing.
            app.awaitText("收藏冊分享：$title")
            app.tap("發布")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        // Comparing the whole result as a list of one map also proves that only one discussion was
        // stored for the user.
        assertEquals(listOf(mapOf("collection_album_id" to album)), SupabaseStandIn.sql("SELECT collection_album_id FROM discussion WHERE user_id = ?::uuid", me))
    }

    @Test
    fun anActivityFoundInThePickerIsAttachedToTheDiscussion() {
        val word = UUID.randomUUID().toString().take(8)
        // The event is set 30 days ahead at 10:00 UTC, a fixed instant whose shown time depends on
        // which zone formats it.
        val at = java.time.LocalDate.now().plusDays(30).atTime(10, 0).atOffset(java.time.ZoneOffset.UTC)
        SupabaseStandIn.sql("INSERT INTO event (user_id, title, started_at, type) VALUES (?::uuid, ?, ?::timestamptz, 'meet')", me, "Concert $word", at.toString())
        // The activity runs from now to two hours later; activity_id must hold its id at the end.
        val activity = SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, ended_at, type) VALUES (?::uuid, ?, now(), now() + interval '2 hours', 'run') RETURNING id", me, "Run $word")[0]["id"]
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("發佈")
            app.tap("討論")
            app.awaitText("新增討論")
            app.type("標題", "Running club")
            // an attached event shows its time as the detail does, in the app's zone, on a device in another zone
            val zone = TimeZone.getDefault()
            // The default zone is switched to UTC while the event is picked, but the expected text
            // is formatted in AppClock.zoneId. For example, if that zone were +08:00, an event at
            // 10:00 UTC would be expected as 18:00 on its date, whatever the device's zone.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            try {
                app.tap("活動")
                app.type("搜尋", word)
                app.tap("Concert $word")
                app.awaitText(at.atZoneSameInstant(AppClock.zoneId).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")))
            } finally { TimeZone.setDefault(zone) }
            app.tap("活動")
            app.tap("清除") // the picker keeps the last query
            app.type("搜尋", word)
            app.tap("Run $word")
            // The picker's title text disappearing shows the activity was chosen and the picker
            // closed.
            app.await("the picker closed") { all -> "選擇活動" !in all }
            app.tap("發布")
            app.tap("直接發布")
            app.await("the stored discussion") { SupabaseStandIn.sql("SELECT 1 FROM discussion WHERE user_id = ?::uuid", me).isNotEmpty() }
        }
        // The stored discussion must hold the activity's id.
        assertEquals(listOf(mapOf("activity_id" to activity)), SupabaseStandIn.sql("SELECT activity_id FROM discussion WHERE user_id = ?::uuid", me))
    }
}

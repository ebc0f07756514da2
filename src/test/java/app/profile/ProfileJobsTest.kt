package app.profile

import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.spotify.SpotifyStandIn
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The profile and friend jobs from MainActivity: the user signs in and taps 個人, or opens a profile link. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Unique per test instance, so usernames and provider ids never collide in the shared
     * database.
     */
    private val name = "rae-" + UUID.randomUUID().toString().take(8)
    private lateinit var me: UUID

    @After fun down() {
        // a profile link's user stays in the process-wide DeepLinkViewModel (MainScreen opens it on every start)
        DeepLinkViewModel.getInstance().dispatchAction(null, null)
        ShadowLooper.idleMainLooper()
    }

    @Before fun up() {
        SupabaseStandIn.start()
        SpotifyStandIn.start()
        stubs.upload.UploadStandIn.start() // the avatar upload
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        me = user(name)
        // Onboarded, so signing in goes to the main tabs.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?", me)
    }

    /**
     * Inserting the auth user gives a profile row, which then gets the name and the optional bio.
     */
    private fun user(name: String, bio: String? = null): UUID {
        val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            name, "$name@example.com")[0]["id"] as UUID
        SupabaseStandIn.sql("UPDATE profile SET username = ?, bio = ? WHERE id = ?", name, bio, id)
        return id
    }

    /**
     * The directed row from one user to the other. An empty list means no request exists either
     * way round.
     */
    private fun status(from: UUID, to: UUID) =
        SupabaseStandIn.sql("SELECT status FROM friendship WHERE user_id = ? AND friend_id = ?", from, to).map { it["status"] }

    /**
     * The link, when given, is delivered at launch.
     */
    private fun signedIn(link: String? = null): AppDriver = AppDriver(link).also { it.signIn(name) }

    /**
     * A tall screen keeps the stats on screen without scrolling.
     */
    @Test @Config(qualifiers = "h1400dp") // the stats sit below the header and the tab bar
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, to read the colours
    fun profileTabShowsTheProfileItsActivitiesAndItsStats() {
        SupabaseStandIn.sql("UPDATE profile SET bio = 'ive fan', music_track_name = 'Love Dive' WHERE id = ?", me)
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?, 'mine', 'http://127.0.0.1:9/j.jpg') RETURNING id", me)[0]["id"]
        // The like count of 7 is what the stats tab is expected to show.
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, like_count) VALUES (?, 'journal', ?, 7)", me, journal)
        // an activity the user hosts, with the columns the app's composer writes (ended_at and type among them)
        SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, ended_at, type) VALUES (?, 'Trade meetup', now() + interval '1 day', now() + interval '26 hours', '交換')", me)
        // one without an end would fail the whole tab (Activity.endedAt is non-null): the schema refuses it
        assertThrows(RuntimeException::class.java) { SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, type) VALUES (?, 'Open end', now(), '交換')", me) }
        signedIn().use { app ->
            app.tap("個人")
            // The await lambda receives the on-screen texts, and all three must be present.
            app.await("the header and the song") { it.contains(name) && it.contains("ive fan") && it.contains("Love Dive") }
            // the page under the tab bar and the song card are not of the brand colour their selected tab and label are drawn in
            assertTrue("the selected tab's icon shows", app.pixels("日誌").distinct().size > 1)
            assertTrue("the song's label shows", app.pixels("代表歌曲").distinct().size > 1)
            app.tap("分享個人資料") // the profile's link through the system chooser
            // Sharing starts a chooser activity, which is caught here instead of shown.
            val chooser = shadowOf(app.activity).nextStartedActivity
            assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps a text intent whose text is the profile's link.
            assertEquals("zalrivel://profile/$me", chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
                .getStringExtra(android.content.Intent.EXTRA_TEXT))
            app.tap("統計")
            // "7" is matched as a text of its own, which is the like count seeded above.
            app.await("the likes") { it.contains("獲得讚數") && it.contains("7") }
            app.tap("活動")
            app.tap("Trade meetup") // opens the activity's detail
            app.awaitText("排行榜")
        }
    }

    @Test
    fun songPickedFromTheSpotifySearchIsSavedToTheProfile() {
        // The spotify provider is set so that song picking goes through the Spotify search.
        SupabaseStandIn.sql("UPDATE profile SET music_provider_type = 'spotify' WHERE id = ?", me)
        signedIn().use { app ->
            app.tap("個人")
            app.tap("選擇歌曲")
            app.type("搜尋歌曲", "neon tide")
            app.tap("Orbit Seven")
            app.await("the song saved") {
                SupabaseStandIn.sql("SELECT 1 FROM profile WHERE id = ? AND music_provider_track_id = '6tY2mLq9Zr4wHs8dKc1Pne'", me).isNotEmpty()
            }
        }
        val row = SupabaseStandIn.sql("SELECT * FROM profile WHERE id = ?", me)[0]
        assertEquals("Orbit Seven", row["music_artist_name"])
        // The saved URI is built from the track id, with a spotify:track: prefix.
        assertEquals("spotify:track:6tY2mLq9Zr4wHs8dKc1Pne", row["music_provider_uri"])
    }

    @Test
    fun editProfileSavesTheNameAndAPickedAvatarAndGoesBackToTheProfile() {
        // A non-empty file with fixed content, compared byte for byte after upload.
        val picture = java.io.File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(900) { (it * 7).toByte() }) }
        signedIn().use { app ->
            app.tap("個人")
            app.tap("編輯個人資料")
            app.awaitText("完成")
            app.strict = true // as a finger: the avatar is below the top bar, not under it
            app.tap("Profile Avatar")
            app.tap("選擇照片")
            // Replies to the photo picker's intent with the file's URI.
            app.answer(android.content.Intent().setData(android.net.Uri.fromFile(picture)))
            // The name field is found by its current text, the old name.
            app.type(name, "$name-new")
            app.back() // unsaved changes: back asks to discard them; 取消 stays on the form
            app.tap("取消")
            app.tap("完成")
            // The form's completion shows the new name on the profile.
            app.awaitText("$name-new")
            app.awaitText("分享個人資料")
        }
        val row = SupabaseStandIn.sql("SELECT username, avatar_url FROM profile WHERE id = ?", me)[0]
        assertEquals("$name-new", row["username"])
        // The avatar URL must serve exactly the picked file's bytes.
        org.junit.Assert.assertArrayEquals(picture.readBytes(), java.net.URL(row["avatar_url"].toString()).readBytes())
    }

    @Test @Config(qualifiers = "h1400dp") // the tabs sit below the header and the groups
    fun friendsProfileShowsItsTabsAndAPrivateNonFriendsStaysHidden() {
        val jun = user("jun-" + UUID.randomUUID().toString().take(8), "singer")
        // An accepted friendship from the signed-in user to jun, so jun's profile shows its tabs.
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?, ?, 'accepted')", me, jun)
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?, 'stage night', 'http://127.0.0.1:9/j.jpg') RETURNING id", jun)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, like_count) VALUES (?, 'journal', ?, 7)", jun, journal)
        // One album, so the stats are expected to include a count of 1.
        SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title, card_count) VALUES (?, 'Tour binder', 3)", jun)
        val kai = user("kai-" + UUID.randomUUID().toString().take(8), "dancer")
        // Kai is private and not a friend, so this profile's content should stay hidden.
        SupabaseStandIn.sql("UPDATE profile SET is_public = false WHERE id = ?", kai)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES ('Hidden Group') RETURNING id")[0]["id"]
        // A followed group whose name must not appear on the hidden profile.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", kai, group)
        signedIn("zalrivel://profile/$jun").use { app ->
            app.awaitText("stage night")
            app.tap("統計")
            app.await("the likes and the album count") { it.contains("獲得讚數") && it.contains("7") && it.contains("1") }
            app.tap("收藏冊")
            app.tap("Tour binder")
            app.awaitText("收藏冊是空的") // the album's detail
            // A second profile link while the app is running.
            app.link("zalrivel://profile/$kai")
            app.await("the hidden profile") { it.contains("dancer") && it.contains("此用戶的個人檔案為私人內容") }
            // Neither the group nor the 統計 tab shows for the private profile.
            assertTrue(app.texts().none { it.contains("Hidden Group") || it == "統計" })
        }
    }

    @Test
    fun friendRequestFromAProfileLinkShowsTheNewStatus() {
        val kai = user("kai-" + UUID.randomUUID().toString().take(8), "drummer")
        signedIn("zalrivel://profile/$kai").use { app ->
            app.awaitText("drummer")
            app.tap("加為好友")
            app.awaitText("已發送邀請")
        }
        // Exactly one row from the user to kai, still pending.
        assertEquals(listOf("pending"), status(me, kai))
    }

    @Test
    fun friendListAcceptsARequestAndSendsOneFromSearch() {
        val mia = user("mia-" + UUID.randomUUID().toString().take(8), "singer")
        val dan = user("dan-" + UUID.randomUUID().toString().take(8), "dancer of $name")
        // A request that mia sent to the user and the user has not answered yet.
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?, ?, 'pending')", mia, me)
        signedIn().use { app ->
            app.tap("個人")
            // A text reading exactly "1" is the pending request badge.
            app.await("the received request's badge") { "1" in it }
            app.tap("好友")
            app.tap("邀請")
            app.awaitText("想加你為好友")
            app.tap("接受")
            // Accepting updates mia's row, the one that points to the user.
            app.await("the request accepted") { status(mia, me) == listOf("accepted") }
            app.tap("搜尋")
            // The search field is found by its empty text. The query is dan's unique bio, so only
            // dan should match.
            app.type("", "dancer of $name")
            app.awaitText("加好友")
            app.tap("加好友")
            app.await("the request sent") { status(me, dan) == listOf("pending") }
            app.awaitText("已發送") // the search row shows the sent request
            app.back() // the profile's 好友 badge no longer counts the accepted request
            // Back on the profile, no text reads "1" any more, because the accepted request left
            // nothing pending.
            app.await("the badge gone") { "編輯個人資料" in it && "1" !in it }
        }
    }
}

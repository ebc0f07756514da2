/*
 * Runs the whole journal-publishing path through AppDriver on MainActivity, with SupabaseStandIn
 * as the database and UploadStandIn as the file host. Setup creates a user through the Google
 * ID-token sign-in, marks it onboarded and then clears the session, so the test's own app.signIn
 * starts from the login screen. The test seeds a followed group and an earlier journal, publishes
 * a new journal through the UI, and then checks the stored rows with the earlier journal's ids
 * excluded. Finally it fetches the uploaded photo back and compares it byte for byte.
 */
package app.ui.journal

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import stubs.upload.UploadStandIn
import java.io.File
import java.util.UUID

/** J25 from MainActivity: "+" → 日誌 → a photo from the gallery, a caption, a topic and a followed group → 發布 stores the journal, its feed row and feed_group row, the photo uploaded, and closes the composer on the feed showing it; back from the journal's detail returns there. */
@RunWith(RobolectricTestRunner::class)
class JournalComposerTest {
    /**
     * Random per test instance, so each run signs in as a new user.
     */
    private val name = "u" + UUID.randomUUID().toString().take(12)
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        // The sign-in above only creates the user and its profile; clearing the session makes the
        // app start signed out.
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        // resetState drops any link state a previous test left in the shared DeepLinkViewModel
        // instance.
        DeepLinkViewModel.getInstance().resetState()
    }

    @Test
    fun publishFromThePlusSheetStoresTheJournalWithItsUploadedPhoto() {
        val groupName = "g" + UUID.randomUUID().toString().take(8)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)[0]["id"] as UUID
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, group)
        val picture = File.createTempFile("journal", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // a journal the 日誌 grid shows before the publish
        val earlier = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, 'Earlier day', 'http://127.0.0.1:9/j.jpg') RETURNING id", me)[0]["id"]
        // The earlier journal gets the same feed and feed_group rows that publishing must create,
        // and its ids are excluded in later queries so only the new journal is counted.
        val earlierFeed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?) RETURNING id::text", me, earlier)[0]["id"] as String
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", earlierFeed, group)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("日誌")
            app.awaitText("Earlier day")
            // 發佈 opens the creation sheet, and the second 日誌 tap picks the journal type on it.
            app.tap("發佈")
            app.tap("日誌")
            app.tap("相簿")
            // Replies to the gallery request with the temporary PNG's file URI.
            app.answer(Intent().setData(Uri.fromFile(picture)))
            app.awaitText(groupName)
            app.type("和誰一起去", "Fansign day")
            app.type("主題", "fansign")
            app.tap(groupName)
            app.tap("發布")
            // The id filter finds the new journal row as soon as it is written, before the UI has
            // settled.
            app.await("the stored journal") { SupabaseStandIn.sql("SELECT 1 FROM journal WHERE user_id = ?::uuid AND id <> ?", me, earlier).isNotEmpty() }
            // the composer closes (onJournalCreated) on the 日誌 tab, whose topic row and grid show the journal
            app.await("the composer closed, the journal on the feed") { "分享日誌" !in it && "fansign" in it && it.count { t -> t == "Fansign day" } >= 2 }
            // its detail's system back returns to the feed
            app.tap("Fansign day")
            app.awaitText("更多操作")
            app.back()
            app.await("back on the feed") { "更多操作" !in it && "發佈" in it }
        }
        val rows = SupabaseStandIn.sql(
            "SELECT j.caption, j.topic, j.media_url, f.type, fg.group_id FROM feed f JOIN journal j ON j.id = f.journal_id " +
                "JOIN feed_group fg ON fg.feed_id = f.id WHERE f.user_id = ?::uuid AND f.id <> ?::uuid", me, earlierFeed)
        // Exactly one row: the joins need both a feed row and a feed_group row for the new
        // journal, so a missing link gives zero rows and a duplicate gives two.
        assertEquals(1, rows.size)
        assertEquals("Fansign day", rows[0]["caption"])
        assertEquals("fansign", rows[0]["topic"])
        assertEquals("journal", rows[0]["type"])
        assertEquals(group, rows[0]["group_id"])
        val url = rows[0]["media_url"] as String
        // The URL must start with UploadStandIn's address from the system property, and the next
        // line requires it to serve the picked file's bytes.
        assertTrue(url, url.startsWith(System.getProperty("zalrivel.upload.url")))
        assertTrue(java.net.URL(url).readBytes().contentEquals(picture.readBytes()))
    }
}

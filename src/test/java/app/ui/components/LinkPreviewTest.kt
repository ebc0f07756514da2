/*
 * Runs the app through AppDriver on a tall screen and checks link previews on the profile bio. The
 * first test serves pages from a local HttpServer that records each requested path and puts that
 * path into an og:title. A bio link already in link_metadata must show its stored title without a
 * request. After the bio is edited to a new link, that page's title must appear and a
 * link_metadata row for it be written. The second test stores a row with empty description and
 * site_name and expects the host to be shown.
 */
package app.ui.components

import app.carddetail.CardDetailViewModelTest
import com.sun.net.httpserver.HttpServer
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn

/**
 * Link previews from MainActivity, on the profile's bio: a cached link's preview is the one get_link_metadata
 * answers (its page is not read); a link not cached is read from its page, shown, and kept by store_link_metadata.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class LinkPreviewTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun cachedPreviewIsShownAndANewLinksPreviewIsKept() {
        val pages = mutableListOf<String>()
        // Port 0 lets the system choose a free port, read back through server.address.port when
        // the links are built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                pages += ex.requestURI.path
                val body = "<html><head><meta property=\"og:title\" content=\"頁面${ex.requestURI.path}\"></head></html>".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        // A random 8-character path segment keeps these URLs apart from any link_metadata rows
        // already stored.
        val base = "http://127.0.0.1:${server.address.port}/" + UUID.randomUUID().toString().take(8)
        val user = CardDetailViewModelTest.onboardedUser()
        SupabaseStandIn.sql("UPDATE profile SET bio = ? WHERE username = ?", "$base/a", user)
        // Caching /a beforehand shows that the stored title is used, since the server would answer
        // with a different title.
        SupabaseStandIn.sql("INSERT INTO link_metadata (url, title) VALUES (?, '快取標題')", "$base/a")
        try {
            AppDriver().use { app ->
                app.signIn(user)
                app.tap("個人")
                app.awaitText("快取標題")
                app.tap("編輯個人資料")
                // Replaces the /a link in the bio field with /b.
                app.type("$base/a", "$base/b")
                app.tap("完成")
                app.awaitText("頁面/${base.substringAfterLast('/')}/b")
                app.await("the kept preview") { SupabaseStandIn.sql("SELECT 1 FROM link_metadata WHERE url = ?", "$base/b").size == 1 }
            }
            // Only /b was requested, so the cached /a preview was shown without its page being
            // fetched.
            assertEquals(listOf("/${base.substringAfterLast('/')}/b"), pages)
        } finally {
            // Runs even if the app run fails, so the server's port is freed.
            server.stop(0)
        }
    }

    @Test
    fun previewCachedWithEmptyFieldsShowsTheLinksHost() {
        val user = CardDetailViewModelTest.onboardedUser()
        val url = "http://127.0.0.1:9/" + UUID.randomUUID().toString().take(8)
        SupabaseStandIn.sql("UPDATE profile SET bio = ? WHERE username = ?", url, user)
        // description and site_name are empty strings rather than null; in that case the host is
        // expected in their place.
        SupabaseStandIn.sql("INSERT INTO link_metadata (url, title, description, site_name) VALUES (?, '快取標題', '', '')", url)
        AppDriver().use { app ->
            app.signIn(user)
            app.tap("個人")
            app.awaitText("快取標題")
            // Passes once any shown text contains the host of url.
            app.await("the host as the site name") { "127.0.0.1" in it }
        }
    }
}

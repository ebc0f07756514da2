package app.ui.collection

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.zalrivel.zalrivel.data.AppDataManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.supabase.SupabaseStandIn
import stubs.upload.UploadStandIn
import java.io.File
import java.util.UUID

/** The collection's jobs from MainActivity: the user signs in, then taps through the 圖鑑 tab or opens a link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp") // a screen tall enough for the upload form and the settings list
class CollectionJobsTest {
    /**
     * A random suffix makes each test's user new; the same value serves as provider id, email name
     * and username, and is what signedIn passes to signIn.
     */
    private val name = "col-" + UUID.randomUUID().toString().take(8)
    private lateinit var me: UUID

    @Before
    fun up() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        // Clears any session left by an earlier test before a new user is made.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        app.deeplink.DeepLinkViewModel.getInstance().resetState() // no creation screen left open by an earlier test
        // The returned id is me; the profile row updated next is matched by it.
        me = id("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?)", name, "$name@example.com")
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = ? WHERE id = ?", name, me)
    }

    /**
     * Adds RETURNING id to the insert and casts the id to UUID.
     */
    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    /**
     * Verified and status 'verified', so the card shows in lists and searches.
     */
    private fun card(name: String) = id("INSERT INTO card (name, verified, status) VALUES (?, true, 'verified')", name)

    private fun photo() = File.createTempFile("photo", ".png").apply {
        // Writes a real 60 by 90 PNG, so the app can decode what the picker returns.
        outputStream().use { Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the picker the app just started with [file]. */
    private fun pick(app: AppDriver, file: File) {
        // Takes the intent the app last started for a result, then answers it with RESULT_OK and
        // the file's Uri.
        val picker = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Lets the app handle the result before the next tap.
        app.settle()
    }

    /**
     * Callers wrap the driver in use, so it is closed when the test's steps end.
     */
    private fun signedIn(): AppDriver = AppDriver().also { it.signIn(name) }

    @Test
    fun collectionTabOpensMyCollectionAndAnAlbumOfIt() {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Tab Group', true)")
        id("INSERT INTO series (name, group_id, verified) VALUES ('Tab Series', ?, true)", group)
        // Following the group is what makes it and its series show on the tab.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        val kept = card("Kept Card")
        val filed = card("Filed Card")
        // Both cards are in the collection but only Filed Card is in the album, so the album page
        // must show Filed Card without Kept Card.
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id) VALUES (?, ?), (?, ?)", me, kept, me, filed)
        val album = id("INSERT INTO collection_album (user_id, title) VALUES (?, 'Binder')", me)
        SupabaseStandIn.sql("INSERT INTO collection_album_card (album_id, card_id) VALUES (?, ?)", album, filed)
        signedIn().use { app ->
            app.tap("圖鑑")
            app.await("the followed group and its series") { it.contains("Tab Group") && it.contains("Tab Series") }
            app.tap("我的收藏")
            app.await("my collection") { it.contains("Kept Card") && it.contains("Binder") }
            app.tap("Binder")
            val album = app.awaitText("Filed Card")
            assertFalse(album.contains("Kept Card"))
        }
    }

    @Test
    fun aGroupFollowedInTheTabsSheetShowsOnTheTab() {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Kept Group', true)")
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        val added = id("INSERT INTO \"group\" (name, verified) VALUES ('Added Group', true)")
        id("INSERT INTO series (name, group_id, verified) VALUES ('Added Series', ?, true)", added)
        signedIn().use { app ->
            app.strict = true
            app.tap("圖鑑")
            // Added Series must be absent at first, so its later appearance proves the follow made
            // in the sheet.
            app.await("the followed group") { it.contains("Kept Group") && !it.contains("Added Series") }
            app.tap("關注團體")
            app.tap("「Added Group」")
            app.tap("完成")
            app.await("the new group's series on the tab") { it.contains("Added Series") }
        }
    }

    @Test
    fun albumLinkShowsItsCardsAddsOneFromMyCollectionRenamesAndSharesIt() {
        val filed = card("Album Card")
        val loose = card("Loose Card") // with a photo, whose description (the name) is what the user taps
        // Points the card's photo at a file under the upload server's URL; the share step below
        // must still finish although the image cannot be downloaded.
        SupabaseStandIn.sql("UPDATE card SET media_urls = ARRAY[?] WHERE id = ?", System.getProperty("zalrivel.upload.url") + "/files/loose.jpg", loose)
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id) VALUES (?, ?), (?, ?)", me, filed, me, loose)
        val album = id("INSERT INTO collection_album (user_id, title) VALUES (?, 'Shared Binder')", me)
        SupabaseStandIn.sql("INSERT INTO collection_album_card (album_id, card_id) VALUES (?, ?)", album, filed)
        signedIn().use { app ->
            app.tap("圖鑑") // the tab loads my collection, from which cards are added
            app.tap("我的收藏") // the list the album returns to
            app.link("zalrivel://collection/collection-album/$album")
            // The album starts with one card; after adding Loose Card the count must read two.
            app.await("the album") { it.contains("Album Card") && it.any { l -> l.contains("1 張小卡") } }
            app.tap("新增")
            app.tap("Loose Card")
            app.tap("新增")
            app.await("the added card") { it.any { l -> l.contains("2 張小卡") } }
            app.strict = true // as a finger: the sheet's bar is on screen
            app.tap("設定")
            app.tap("预览")
            app.type("新增标题", "Renamed Binder")
            app.tap("完成")
            app.await("the renamed album") { it.any { l -> l.contains("Renamed Binder") } && it.none { l -> l.contains("Shared Binder") } }
            app.back()
            // Back on the list, the album shows the new title and the old one is gone.
            app.await("the list, renamed") { it.any { l -> l.contains("Renamed Binder") } && it.none { l -> l.contains("Shared Binder") } }
            app.tap("Renamed Binder")
            // its share image is prepared even though neither card's image can be downloaded
            app.tap("分享")
            app.tap("分享圖片")
            // Waits for the share step with no preparing line left on screen.
            app.await("the share step") { "分享收藏冊" in it && it.none { t -> t.startsWith("準備圖片中") } }
        }
        // Read after the driver closes: the added card and the new title must be stored.
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM collection_album_card WHERE album_id = ? AND card_id = ?", album, loose).size)
        assertEquals("Renamed Binder", SupabaseStandIn.sql("SELECT title FROM collection_album WHERE id = ?", album).single()["title"])
    }

    /** 我的收藏 → 建立收藏冊 with a photo picked as the cover. */
    private fun creatingWithAPhoto(app: AppDriver) {
        app.tap("圖鑑")
        app.tap("我的收藏")
        app.tap("建立收藏冊")
        app.tap("上傳你的書封")
        // Answers the picker opened by the cover upload with a new PNG.
        pick(app, photo())
    }

    @Test
    fun createAnAlbumWithAnUploadedCoverFromMyCollection() {
        signedIn().use { app ->
            creatingWithAPhoto(app)
            app.tap("下一步")
            app.type("幫這本收藏冊命名", "Trip Binder")
            app.tap("建立")
            app.awaitText("Trip Binder")
        }
        // single fails unless exactly one album of that title exists; its cover must sit on the
        // upload server.
        val cover = SupabaseStandIn.sql("SELECT cover_image_url FROM collection_album WHERE user_id = ? AND title = 'Trip Binder'", me).single()["cover_image_url"]
        assert((cover as String).startsWith(System.getProperty("zalrivel.upload.url")))
    }

    /** The colour most of the pixels of the node showing [text] have (a cover, under its title). */
    private fun mostly(app: AppDriver, text: String) = app.pixels(text).groupingBy { it and 0xFFFFFF }.eachCount().maxBy { it.value }.key

    /**
     * Each of the three channels must differ by less than 24; 0x902D40 against 0x8E2F45 differs by
     * 2, 2 and 5, so it is near.
     */
    private fun near(rgb: Int, expected: Int) = listOf(16, 8, 0).all { Math.abs((rgb shr it and 0xFF) - (expected shr it and 0xFF)) < 24 }

    /** The album [title]'s cover shows the first template's colour, with its white title on it. */
    private fun showsTheFirstTemplate(app: AppDriver, title: String) {
        val end = System.currentTimeMillis() + 20_000 // the cover is fetched, then drawn
        // Settles the app until the cover has that colour or 20 seconds pass; the assert then
        // reports the colour found.
        while (!near(mostly(app, title), 0x8E2F45) && System.currentTimeMillis() < end) app.settle()
        assert(near(mostly(app, title), 0x8E2F45)) { "the cover of $title is " + Integer.toHexString(mostly(app, title)) }
        // At least one pure white pixel must show in the same node.
        assert(app.pixels(title).any { it and 0xFFFFFF == 0xFFFFFF }) { "the white title shows on it" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the covers are drawn
    fun anAlbumCreatedWithTheFirstTemplateShowsItsColourInMyCollection() {
        signedIn().use { app ->
            creatingWithAPhoto(app)
            app.strict = true
            app.tap("重新拍攝") // opens the templates
            app.tap("預設封面")
            app.tap("下一步")
            app.type("幫這本收藏冊命名", "Wine Binder")
            // Checked before creating, on the preview, and again after creating, on the list.
            showsTheFirstTemplate(app, "Wine Binder") // its copy is uploaded, then the mockup shows it
            app.tap("建立")
            app.awaitText("Wine Binder")
            showsTheFirstTemplate(app, "Wine Binder")
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumsSettingsTakeTheFirstOfficialTemplate() {
        albumSettings("Plain Binder") { app ->
            app.tap("使用官方模板")
            app.tap("模板")
            app.tap("预览")
            app.tap("完成")
            showsTheFirstTemplate(app, "Plain Binder")
            app.back()
            // After going back, the cover must still show the template.
            showsTheFirstTemplate(app, "Plain Binder")
        }
    }

    /** Makes my album [title] (with [cover]) and opens its settings through its link, after 我的收藏 as a user reaches it. */
    private fun albumSettings(title: String, cover: String? = null, steps: (AppDriver) -> Unit): UUID {
        // With no cover given, cover_image_url is stored as null.
        val album = id("INSERT INTO collection_album (user_id, title, cover_image_url) VALUES (?, ?, ?)", me, title, cover)
        signedIn().use { app ->
            app.tap("圖鑑")
            app.tap("我的收藏")
            // The link is followed after 我的收藏, so going back returns to that list.
            app.link("zalrivel://collection/collection-album/$album")
            app.strict = true
            app.tap("設定")
            // The caller's steps run while the driver is open; the album id is returned for
            // database checks after it closes.
            steps(app)
        }
        return album
    }

    @Test
    fun anAlbumsSettingsGoBackFromItsCoverToTheCoverChoice() {
        albumSettings("Covered Binder", System.getProperty("zalrivel.upload.url") + "/files/cover.jpg") { app ->
            app.tap("返回  x 11") // the cover's row: back to picking a cover
            app.awaitText("使用官方模板")
        }
    }

    @Test
    fun anAlbumsSettingsDeleteTheAlbum() {
        val album = albumSettings("Old Binder") { app ->
            app.tap("删除收藏册")
            app.tap("删除  x 27")
            app.await("the album gone") { it.none { t -> t.contains("Old Binder") } }
        }
        // The album row must be gone from the database, not only from the screen.
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM collection_album WHERE id = ?", album).size)
    }

    @Test
    fun aLongPressRemovesACardFromMyCollectionAndFromTheWishlist() {
        // One card only in the collection and another only in the wishlist, so each long press is
        // checked on its own list.
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id) VALUES (?, ?)", me, card("Pressed Card"))
        SupabaseStandIn.sql("INSERT INTO wishlist (user_id, card_id) VALUES (?, ?)", me, card("Unwished Card"))
        signedIn().use { app ->
            app.tap("圖鑑")
            app.tap("我的收藏")
            app.press("Pressed Card")
            app.await("the card gone") { it.none { t -> t.contains("Pressed Card") } }
            app.tap("願望清單")
            app.press("Unwished Card")
            app.await("the wish gone") { it.none { t -> t.contains("Unwished Card") } }
        }
        // UNION ALL counts rows from both tables, so zero means both were deleted.
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM collection WHERE user_id = ? UNION ALL SELECT 1 FROM wishlist WHERE user_id = ?", me, me).size)
    }

    @Test
    fun postLinkOpensThePost() {
        val post = id("INSERT INTO collection_post (user_id, content) VALUES (?, 'my binder')", me)
        signedIn().use { app ->
            app.link("zalrivel://collection/post/$post")
            app.awaitText("Post ID: $post")
        }
    }

    @Test
    fun verificationLinkOpensTheVerification() {
        val verification = id("INSERT INTO collection_verification (user_id, content) VALUES (?, 'real or fake?')", me)
        signedIn().use { app ->
            app.link("zalrivel://collection/verification/$verification")
            app.awaitText("Verification ID: $verification")
        }
    }

    @Test
    fun uploadACardFromItsGroupStoresItPendingWithItsArtist() {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Upload Group', true)")
        val artist = id("INSERT INTO artist (name, group_id, verified) VALUES ('Upload Idol', ?, true)", group)
        // AppDataManager's lists are kept per process; without this refresh they would miss the
        // group and artist inserted just above.
        runBlocking { AppDataManager.getInstance().refreshData() } // the process-wide lists other tests loaded first
        signedIn().use { app ->
            app.link("zalrivel://collection/group/$group")
            app.tap("上傳小卡")
            app.tap("Upload Idol")
            app.type("小卡名稱", "Fresh Card")
            app.tap("正面照片")
            pick(app, photo())
            // The first tap on this label opened the form; this one submits it.
            app.tap("上傳小卡")
            // The new card's detail is on screen and the form's field label is gone.
            app.await("the new card's detail") { it.contains("Fresh Card") && !it.contains("小卡名稱") }
            app.back() // the filled form left the back stack: back goes to the group
            app.await("the group") { it.contains("Upload Group") && it.none { t -> t.contains("小卡名稱") } }
        }
        // Joining card_artist gives one row per artist, so single also checks the card has exactly
        // one; media_urls is cast to text for the contains check.
        val row = SupabaseStandIn.sql("SELECT c.status, c.uploader_id, a.artist_id, c.media_urls::text AS media FROM card c JOIN card_artist a ON a.card_id = c.id WHERE c.name = 'Fresh Card'").single()
        // The uploaded card waits as pending, owned by me.
        assertEquals("pending", row["status"])
        assertEquals(me, row["uploader_id"])
        assertEquals(artist, row["artist_id"])
        assert((row["media"] as String).contains(System.getProperty("zalrivel.upload.url")))
    }

    @Test
    fun myUploadsFromSettingsFilterByStatus() {
        // the grid shows each card by its id
        val waiting = id("INSERT INTO card (name, status, uploader_id) VALUES ('Waiting Card', 'pending', ?)", me).toString()
        val returned = id("INSERT INTO card (name, status, uploader_id) VALUES ('Returned Card', 'returned', ?)", me).toString()
        signedIn().use { app ->
            app.tap("個人")
            app.tap("設定")
            app.tap("我的上傳")
            app.await("my uploads") { it.contains(waiting) && it.contains(returned) }
            app.tap("已退回")
            // The returned filter leaves only the returned card.
            app.await("the returned upload alone") { it.contains(returned) && !it.contains(waiting) }
        }
    }
}

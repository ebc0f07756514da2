package app.carddetail

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn

/** Card detail (J2) from MainActivity: a card link shows the card with its rows; wishing it stores the row; collecting it picks an album and a price, and the statistics count it; the series row opens the series; the menu reports the card, and its uploader deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp") // a tall screen: the rows under the card's image show without scrolling
class CardDetailScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        // Waits for auth to finish initialising and then clears any session, so each test starts
        // signed out and signs in its own fresh user.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun cardLinkShowsTheCardAndOpensItsSeries() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (cardId, _, _) = CardDetailViewModelTest.card(null, seriesName = "Eleven")
        // The deep link carries the card's id, so the app opens straight on this card's screen.
        // use closes the driver when the block ends.
        AppDriver("zalrivel://collection/card/$cardId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.awaitText("成員")
            app.tap("願望清單")
            // Polls until exactly one wishlist row exists for the card, the row the tap wrote.
            app.await("the wishlist row") { SupabaseStandIn.sql("SELECT 1 FROM wishlist WHERE card_id = ?", cardId).size == 1 }
            app.awaitText("1 人想要 · 0 人已擁有") // the statistics count it
            // "Eleven" is the series name given to card() above, so this taps the series row.
            app.tap("Eleven")
            app.awaitText("幸運卡")
        }
    }

    @Test
    fun collectingPicksAnAlbumAndAPriceAndTheCardLandsInIt() {
        val user = CardDetailViewModelTest.onboardedUser()
        val me = SupabaseStandIn.sql("SELECT id FROM profile WHERE username = ?", user)[0]["id"]
        // Gives this user one album, so the collect flow has exactly one album to offer.
        val album = CardDetailViewModelTest.id("INSERT INTO collection_album (user_id, title) VALUES (?, '台北場') RETURNING id", me)
        val (cardId, _, _) = CardDetailViewModelTest.card(null)
        AppDriver("zalrivel://collection/card/$cardId").use { app ->
            app.strict = true
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("收藏")
            app.awaitText("台北場")
            // The price is typed before the album is tapped, so the save carries 120. The query
            // joins the collection row with the album link to check the price and the album
            // together.
            app.type("取得價格", "120")
            app.tap("台北場")
            app.await("the card in the album at its price") {
                SupabaseStandIn.sql("SELECT 1 FROM collection c JOIN collection_album_card a ON a.card_id = c.card_id WHERE c.card_id = ? AND a.album_id = ? AND c.acquisition_price = 120", cardId, album).size == 1
            }
            app.awaitText("1 人已擁有") // the statistics count the card at once, without opening it again
        }
    }

    @Test
    fun reportFromTheMenuStoresTheCardsReport() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (cardId, _, _) = CardDetailViewModelTest.card(null)
        AppDriver("zalrivel://collection/card/$cardId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("更多選項")
            app.tap("檢舉")
            app.type("回報內容", "盜圖")
            app.tap("送出回報")
            app.await("the report row") { SupabaseStandIn.sql("SELECT 1 FROM collection_report WHERE card_id = ? AND content = '盜圖'", cardId).size == 1 }
        }
    }

    @Test
    fun uploaderDeletesTheCardFromTheMenuAndTheScreenLeaves() {
        val user = CardDetailViewModelTest.onboardedUser()
        val me = SupabaseStandIn.sql("SELECT id FROM profile WHERE username = ?", user)[0]["id"] as java.util.UUID
        val (cardId, _, _) = CardDetailViewModelTest.card(me)
        AppDriver("zalrivel://collection/card/$cardId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("更多選項")
            app.tap("刪除")
            // The same label is tapped twice: once in the menu and once more on the next control
            // that carries it.
            app.tap("刪除")
            // Passes once no text on screen still contains the card's name.
            app.await("the card's screen left") { all -> all.none { it.contains("Yujin Drama A") } }
        }
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM card WHERE id = ?", cardId).size)
    }
}

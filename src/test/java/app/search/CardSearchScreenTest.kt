package app.search

import app.carddetail.CardDetailViewModelTest
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J10 from MainActivity: the collection tab's search finds the matching card through search_cards_fulltext; tapping it opens that card; a matching group is listed and opens its page; the search is listed among the recent ones and searches again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class CardSearchScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun typedQueryShowsTheMatchingCardAndTappingItOpensIt() {
        val user = CardDetailViewModelTest.onboardedUser()
        val word = "moon" + UUID.randomUUID().toString().take(8)
        val card = CardDetailViewModelTest.id("INSERT INTO card (name, verified, status) VALUES (?, true, 'verified') RETURNING id", "$word card")
        val artist = CardDetailViewModelTest.id("INSERT INTO artist (name, verified) VALUES ('Yujin', true) RETURNING id")
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) VALUES (?, ?)", card, artist)
        SupabaseStandIn.sql("INSERT INTO card (name, verified, status) VALUES ('other sun card', true, 'verified')")
        AppDriver().use { app ->
            search(app, user, word)
            app.awaitText("$word card")
            check(app.texts().none { it.contains("other sun card") })
            app.tap("$word card")
            app.awaitText("願望清單")
            // the search is kept: a new search screen lists it under 最近搜尋, and a tap on it searches again
            app.back()
            app.back()
            app.tap("搜尋小卡")
            app.await("the recent search") { "最近搜尋" in it && word in it }
            app.tap(word)
            app.awaitText("$word card")
        }
    }

    @Test
    fun typedQueryShowsTheMatchingGroupAndTappingItOpensIt() {
        val user = CardDetailViewModelTest.onboardedUser()
        val word = "star" + UUID.randomUUID().toString().take(8)
        SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified, company) VALUES (?, true, 'Moon Works')", "$word crew")
        AppDriver().use { app ->
            search(app, user, word)
            app.tap("$word crew")
            app.awaitText("Moon Works")
        }
    }

    private fun search(app: AppDriver, user: String, word: String) {
        app.signIn(user)
        app.awaitText("圖鑑")
        app.tap("圖鑑")
        app.tap("搜尋小卡")
        app.type("搜尋小卡", word)
    }
}

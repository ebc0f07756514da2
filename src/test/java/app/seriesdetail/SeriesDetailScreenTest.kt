package app.seriesdetail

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

/** Series detail (J3) from MainActivity: a series link shows its cards, member and type chips filter them, a card opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SeriesDetailScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun seriesLinkShowsCardsFiltersByMemberAndTypeAndOpensACard() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (_, seriesId, group) = CardDetailViewModelTest.card(null, seriesName = "Switch")
        // a second card of the series, of another member
        val wonyoung = CardDetailViewModelTest.id("INSERT INTO artist (name, group_id, verified) VALUES ('Wonyoung', ?, true) RETURNING id", group)
        val second = CardDetailViewModelTest.id("INSERT INTO card (name, type, verified, status, series_id) VALUES ('Wonyoung Drama B', '專輯卡', true, 'verified', ?) RETURNING id", seriesId)
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) VALUES (?, ?)", second, wonyoung)
        AppDriver("zalrivel://collection/series/$seriesId").use { app ->
            app.signIn(user)
            // the 成員 row names the members of the series' cards (from get_series_cards' artists)
            app.await("both members") { it.containsAll(listOf("Yujin Drama A", "Wonyoung Drama B", "成員", "Yujin", "Wonyoung")) }
            app.tap("Wonyoung")
            app.await("Wonyoung's card only") { "Wonyoung Drama B" in it && "Yujin Drama A" !in it }
            app.tap("Wonyoung")
            app.awaitText("Yujin Drama A")
            app.tap("幸運卡")
            app.awaitText("哎呀！此系列目前沒有小卡")
            app.tap("幸運卡")
            app.tap("Yujin Drama A")
            app.awaitText("願望清單")
        }
    }
}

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

/** Series detail (J3) from MainActivity: a series link shows its cards, a type chip filters them, a card opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SeriesDetailScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun seriesLinkShowsCardsFiltersByTypeAndOpensACard() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (_, seriesId, _) = CardDetailViewModelTest.card(null, seriesName = "Switch")
        AppDriver("zalrivel://collection/series/$seriesId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("幸運卡")
            app.awaitText("哎呀！此系列目前沒有小卡")
            app.tap("幸運卡")
            app.tap("Yujin Drama A")
            app.awaitText("願望清單")
        }
    }
}

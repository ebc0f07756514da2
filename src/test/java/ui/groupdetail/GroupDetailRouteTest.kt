package ui.groupdetail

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

/** Group detail (J5) from MainActivity: a group link shows its members, series and cards; a type chip filters the cards; the series opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class GroupDetailRouteTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun groupLinkShowsCardsFiltersByTypeAndOpensTheSeries() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (_, _, groupId) = CardDetailViewModelTest.card(null, seriesName = "Kitsch")
        AppDriver("zalrivel://collection/group/$groupId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("幸運卡")
            app.await("the type filter") { all -> all.none { it.contains("Yujin Drama A") } }
            app.tap("Kitsch")
            app.awaitText("Yujin Drama A")
        }
    }
}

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
        // clearSession runs only after awaitInitialization, so a session restored while the client
        // starts up cannot survive into the test.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun groupLinkShowsCardsFiltersByTypeAndOpensTheSeries() {
        val user = CardDetailViewModelTest.onboardedUser()
        // The helper returns the card, series and group ids in that order; only the group id is
        // needed to build the link.
        val (_, _, groupId) = CardDetailViewModelTest.card(null, seriesName = "Kitsch")
        AppDriver("zalrivel://collection/group/$groupId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            // After the type chip "幸運卡" is tapped, the card must leave the screen; the wait passes
            // once no visible text contains its name.
            app.tap("幸運卡")
            app.await("the type filter") { all -> all.none { it.contains("Yujin Drama A") } }
            // Tapping the series name opens the series, where the same card shows again.
            app.tap("Kitsch")
            app.awaitText("Yujin Drama A")
        }
    }

    /** Reports (J23) through the menus: the group's sheet, its series' sheet and the artist's dialog each store a report row. */
    @Test
    fun reportsOfTheGroupItsSeriesAndItsArtistAreStored() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (cardId, seriesId, groupId) = CardDetailViewModelTest.card(null, seriesName = "Kitsch")
        // Looks up the artist linked to the seeded card, so the artist report can be matched by
        // id.
        val artistId = SupabaseStandIn.sql("SELECT artist_id FROM card_artist WHERE card_id = ?", cardId)[0]["artist_id"]!!
        AppDriver("zalrivel://collection/group/$groupId").use { app ->
            fun report(menuItem: String?, column: String, id: Any) {
                app.tap("更多選項")
                menuItem?.let { app.tap(it) }
                app.tap("檢舉")
                app.type("回報內容", "不實資訊")
                app.tap("送出回報")
                app.await("the $column report") { SupabaseStandIn.sql("SELECT 1 FROM collection_report WHERE $column = ? AND content = '不實資訊'", id).size == 1 }
            }
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            // With no menu item, the group's own menu opens the report sheet directly.
            report(null, "group_id", groupId)
            app.tap("Kitsch")
            app.awaitText("幸運卡")
            report(null, "series_id", seriesId)
            // Returns from the series to the group, whose screen lists the artist "Yujin".
            app.back()
            app.tap("Yujin")
            app.awaitText("追蹤")
            // The artist's report is reached through the "資訊" menu item, unlike the group's and
            // the series'.
            report("資訊", "artist_id", artistId)
        }
    }
}

package app.seriesdetail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.carddetail.CardDetailViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** Series detail (J3): the screen's cards show, a type chip filters them, a card opens by id. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun showsCardsFiltersByTypeAndOpensACard() {
        CardDetailViewModelTest.signIn("Rei")
        val (cardId, seriesId, _) = CardDetailViewModelTest.card(null, seriesName = "Eleven")
        var opened: String? = null
        rule.setContent { SeriesDetailScreen(seriesId.toString(), onBack = {}, onNavigateToCard = { opened = it }) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Yujin Drama A").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("幸運卡").performClick()
        rule.waitUntil(20_000) { rule.onAllNodesWithText("哎呀！此系列目前沒有小卡").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("幸運卡").performClick()
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Yujin Drama A").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Yujin Drama A").performClick()
        assertEquals(cardId.toString(), opened)
    }
}

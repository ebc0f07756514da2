package app.carddetail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** The assembled CardDetailScreen: the card's details show, and the series row opens the series. */
@RunWith(RobolectricTestRunner::class)
class CardDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun showsTheCardAndOpensItsSeries() {
        CardDetailViewModelTest.signIn("Yuna")
        val (cardId, seriesId, _) = CardDetailViewModelTest.card(null, seriesName = "Eleven")
        var opened: String? = null
        rule.setContent {
            CardDetailScreen(cardId.toString(), onBackClick = {}, onCardClick = {}, onSeriesClick = { opened = it }, onArtistClick = {}, onGroupClick = {})
        }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Yujin Drama A").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Eleven"))
        rule.onNodeWithText("Yujin").assertExists()
        rule.onNodeWithText("Eleven").performClick()
        assertEquals(seriesId.toString(), opened)
    }
}

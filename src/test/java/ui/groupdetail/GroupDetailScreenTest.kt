package ui.groupdetail

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.carddetail.CardDetailViewModelTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** Group detail (J5): the group's cards show under its members and series, a type chip filters them, a card opens by id. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun showsCardsFiltersByTypeAndOpensACard() {
        CardDetailViewModelTest.signIn("Leeseo")
        val (cardId, _, groupId) = CardDetailViewModelTest.card(null, seriesName = "Baddie")
        var opened: String? = null
        rule.setContent { GroupDetailScreen(groupId.toString(), onBack = {}, onArtistClick = {}, onSeriesClick = {}, onCardClick = { opened = it }) }
        rule.waitUntil(20_000) { scrolledTo("Yujin Drama A") }
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("幸運卡"))
        rule.onNodeWithText("幸運卡").performClick()
        rule.waitUntil(20_000) { !scrolledTo("Yujin Drama A") }
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("幸運卡"))
        rule.onNodeWithText("幸運卡").performClick()
        rule.waitUntil(20_000) { scrolledTo("Yujin Drama A") }
        rule.onNodeWithText("Yujin Drama A").performClick()
        assertEquals(cardId.toString(), opened)
    }

    private fun scrolledTo(text: String): Boolean = try {
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text)); true
    } catch (e: AssertionError) { false }
}

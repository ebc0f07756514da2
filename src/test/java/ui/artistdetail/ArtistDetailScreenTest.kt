package ui.artistdetail

import app.carddetail.CardDetailViewModelTest
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** ArtistDetailScreen: the artist's cards show, following flips the button, a card opens by id. */
@RunWith(RobolectricTestRunner::class)
class ArtistDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun showsCardsFollowsAndOpensACard() {
        CardDetailViewModelTest.signIn("Minji")
        val (cardId, _, _) = CardDetailViewModelTest.card(null)
        val artistId = SupabaseStandIn.sql("SELECT artist_id FROM card_artist WHERE card_id = ?", cardId)[0]["artist_id"].toString()
        var opened: String? = null
        rule.setContent { ArtistDetailScreen(artistId, onBack = {}, onNavigateToCard = { opened = it }) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("追蹤").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("追蹤").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("已追蹤").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Yujin Drama A"))
        rule.onNodeWithText("Yujin Drama A").performClick()
        assertEquals(cardId.toString(), opened)
    }
}

package app.search

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J10: on card_search a typed query finds the matching card through search_cards_fulltext; tapping it opens that card. */
@RunWith(RobolectricTestRunner::class)
class CardSearchScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    @Test
    fun typedQueryShowsTheMatchingCardAndTappingItOpensIt() {
        val word = "moon" + UUID.randomUUID().toString().take(8)
        val id = SupabaseStandIn.sql("INSERT INTO card (name, verified, status) VALUES (?, true, 'verified') RETURNING id", "$word card")[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO card (name, verified, status) VALUES ('other sun card', true, 'verified')")
        var opened: String? = null
        rule.setContent { CardSearchScreen(onBackClick = {}, onNavigateToCard = { opened = it }, onNavigateToSeries = {}, onNavigateToArtist = {}) }
        rule.onNodeWithText("搜尋小卡").performTextInput(word)
        rule.waitUntil(20_000) { rule.onAllNodesWithText("$word card").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, rule.onAllNodesWithText("other sun card").fetchSemanticsNodes().size)
        rule.onNodeWithText("$word card").performClick()
        assertEquals(id, opened)
    }
}

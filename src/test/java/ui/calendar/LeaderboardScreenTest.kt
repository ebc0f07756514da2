package ui.calendar

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.rememberNavController
import app.carddetail.CardDetailViewModelTest
import calendar.LeaderboardScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * The leaderboard (route leaderboard/{itemId}/{itemType}) as a composable: the item's participants, the
 * first to join ranked first. Driven directly: reached through MainActivity, Scaffold screens draw
 * blank under Robolectric (the participants screen too).
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun ranksParticipantsByJoinOrder() {
        val me = UUID.fromString(CardDetailViewModelTest.signIn("Late"))
        val early = CardDetailViewModelTest.otherUser()
        SupabaseStandIn.sql("UPDATE profile SET username = 'Early', is_public = true WHERE id = ?", early)
        val activityId = CardDetailViewModelTest.id("INSERT INTO activity (user_id, title, started_at) VALUES (?, 'Race day', now()) RETURNING id", early)
        SupabaseStandIn.sql("INSERT INTO has_joined_activity (activity_id, user_id, created_at) VALUES (?, ?, now() - interval '1 day')", activityId, early)
        SupabaseStandIn.sql("INSERT INTO has_joined_activity (activity_id, user_id) VALUES (?, ?)", activityId, me)

        rule.setContent { LeaderboardScreen(activityId, "activity", rememberNavController()) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Late").fetchSemanticsNodes().isNotEmpty() }

        val shown = rule.onAllNodesWithText("", substring = true).fetchSemanticsNodes()
            .flatMap { n -> n.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertEquals(listOf("1", "Early", "2", "Late"), shown.filter { it in listOf("1", "2", "Early", "Late") })
    }
}

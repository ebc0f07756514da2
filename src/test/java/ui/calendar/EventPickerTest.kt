package ui.calendar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ui.components.eventActivitySearchSheet
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * The event/activity picker the discussion composer opens (issue 25), driven directly: the composer
 * that opens it is another area's (feed), not wired yet. Typing searches search_events_activities_fuzzy;
 * tapping an activity hands its id to the activity callback and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class EventPickerTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun searchingAndPickingAnActivity() {
        val word = UUID.randomUUID().toString().take(8)
        val user = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            word, "$word@example.com")[0]["id"]
        SupabaseStandIn.sql("INSERT INTO event (user_id, title, started_at, type) VALUES (?, ?, now(), 'meet')", user, "Concert $word")
        val activity = SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, type) VALUES (?, ?, now(), 'run') RETURNING id",
            user, "Run $word")[0]["id"].toString()
        var picked = ""
        var dismissed = false
        rule.setContent { eventActivitySearchSheet({ picked = "event $it" }, { picked = "activity $it" }, { dismissed = true }) }
        rule.onNode(hasSetTextAction()).performTextInput(word)
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Run $word").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Concert $word").assertExists()
        rule.onNodeWithText("Run $word").performClick()
        rule.waitUntil(20_000) { dismissed }
        assertEquals("activity $activity", picked)
    }
}

package app.ui.journal

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.carddetail.CardDetailViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * J26: the journal composer in edit mode (the edit_journal/{id} route's call) loads the journal, and 發布 updates its
 * caption and topic and stores its groups anew. Driven on the composer directly: the owner's ⋮ → 編輯貼文 of the
 * journal detail passes no edit action yet (ui/feed/detail/JournalDetailScreen.kt).
 */
@RunWith(RobolectricTestRunner::class)
class JournalEditTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun savingAnEditedJournalUpdatesItsRowAndGroups() {
        val me = CardDetailViewModelTest.signIn("j" + UUID.randomUUID().toString().take(8))
        val old = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "old" + UUID.randomUUID().toString().take(6))[0]["id"]
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url, topic) VALUES (?::uuid, 'First caption', 'http://127.0.0.1:1/a.jpg', 'stage') RETURNING id", me)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?) RETURNING id::text", me, journal)[0]["id"] as String
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", feed, old)
        val newName = "new" + UUID.randomUUID().toString().take(6)
        val new = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", newName)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, new)
        var published: String? = null
        rule.setContent { JournalCameraScreen({}, {}, { published = it }, {}, feed, null) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("First caption").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("First caption").performTextReplacement("Second caption")
        rule.onNodeWithText("stage").performTextReplacement("encore")
        // by its click action: the topic's suggestions, loading meanwhile, move the grid
        rule.onNodeWithText(newName).performSemanticsAction(SemanticsActions.OnClick)
        rule.onAllNodesWithText("發布")[0].performClick()
        rule.waitUntil(20_000) { published != null }
        assertEquals(feed, published)
        assertEquals(listOf(mapOf("caption" to "Second caption", "topic" to "encore", "media_url" to "http://127.0.0.1:1/a.jpg")),
            SupabaseStandIn.sql("SELECT caption, topic, media_url FROM journal WHERE id = ?", journal))
        assertEquals(setOf(old, new), SupabaseStandIn.sql("SELECT group_id FROM feed_group WHERE feed_id = ?::uuid", feed).map { it["group_id"] }.toSet())
    }
}

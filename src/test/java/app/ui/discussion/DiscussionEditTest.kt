package app.ui.discussion

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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
 * J28: the discussion composer in edit mode (the create_discussion?editFeedId= route's call) loads the discussion
 * from its feed row, and 更新 updates its title and text, keeps its media and stores its groups anew. Driven on the
 * composer directly: the ⋮ menus of the discussion card and detail pass no edit action yet (ui/components/feed,
 * ui/feed/detail).
 */
@RunWith(RobolectricTestRunner::class)
class DiscussionEditTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun updatingAnEditedDiscussionUpdatesItsRow() {
        val me = CardDetailViewModelTest.signIn("d" + UUID.randomUUID().toString().take(8))
        val groupName = "g" + UUID.randomUUID().toString().take(8)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)[0]["id"]
        val discussion = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content, media_urls) VALUES (?::uuid, 'Old title', 'Old text', ARRAY['http://127.0.0.1:1/a.jpg']) RETURNING id", me)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?) RETURNING id::text", me, discussion)[0]["id"] as String
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", feed, group)
        var saved: String? = null
        rule.setContent { DiscussionCreationScreen({}, { saved = it }, null, feed) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Old title").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("編輯討論").assertExists()
        rule.onNodeWithText("Old title").performTextReplacement("New title")
        rule.onNodeWithText("Old text").performTextReplacement("New text")
        rule.onNodeWithText("更新").performClick()
        rule.waitUntil(20_000) { saved != null }
        assertEquals(feed, saved)
        assertEquals(listOf(mapOf("title" to "New title", "content" to "New text", "urls" to "http://127.0.0.1:1/a.jpg")),
            SupabaseStandIn.sql("SELECT title, content, array_to_string(media_urls, ' ') AS urls FROM discussion WHERE id = ?", discussion))
        assertEquals(listOf(mapOf("group_id" to group)), SupabaseStandIn.sql("SELECT group_id FROM feed_group WHERE feed_id = ?::uuid", feed))
    }
}

package app.ui.discussion

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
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

/** MainScreen's "+" discussion sheet: title, text and a followed group → 發布 stores the discussion, its feed row and feed_group row. */
@RunWith(RobolectricTestRunner::class)
class DiscussionCreationScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun publishStoresTheDiscussionAndItsFeedRow() {
        val me = runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            AuthRepository().signInWithGoogle(
                SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "writer@example.com", "Writer"))
        }
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES ('Aurora', true) RETURNING id")[0]["id"] as UUID
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", UUID.fromString(me.id), group)
        var published: String? = null
        rule.setContent { DiscussionCreationScreen({}, { published = it }, null) }

        rule.waitUntil(10_000) { rule.onAllNodesWithTextCount("Aurora") > 0 }
        rule.onNodeWithText("Aurora").performClick()
        rule.onNodeWithText("標題").performTextInput("Comeback stage")
        rule.onNodeWithText("內容").performTextInput("Who else watched it?")
        rule.onNodeWithText("發布").performClick()
        rule.waitUntil(10_000) { published != null }

        val rows = SupabaseStandIn.sql(
            "SELECT d.title, d.content, f.type, fg.group_id FROM feed f JOIN discussion d ON d.id = f.discussion_id " +
                "JOIN feed_group fg ON fg.feed_id = f.id WHERE f.id = ?", UUID.fromString(published))
        assertEquals(1, rows.size)
        assertEquals("Comeback stage", rows[0]["title"])
        assertEquals("Who else watched it?", rows[0]["content"])
        assertEquals("discussion", rows[0]["type"])
        assertEquals(group, rows[0]["group_id"])
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}

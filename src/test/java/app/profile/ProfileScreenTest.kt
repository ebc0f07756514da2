package app.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * MainScreen's profile tab: ProfileScreen with its own view models shows the signed-in user's
 * profile, the stats tab, and its 好友 button asks for friend_list.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
        SupabaseStandIn.sql("UPDATE profile SET bio = 'ive fan', music_track_name = 'Love Dive' WHERE id = ?::uuid", me)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun showsTheProfileItsStatsAndOpensTheFriendList() {
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption) VALUES (?::uuid, 'mine') RETURNING id", me)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, like_count) VALUES (?::uuid, 'journal', ?, 7)", me, journal)
        var friendList = false
        rule.setContent {
            ProfileScreen({}, {}, {}, {}, { friendList = true }, {}, {}, {}, {})
        }
        waitForText("Rae")
        waitForText("ive fan")
        waitForText("Love Dive")

        rule.onNodeWithContentDescription("統計").performClick()
        waitForText("獲得讚數")
        waitForText("7")

        rule.onNodeWithContentDescription("好友").performClick()
        rule.waitUntil(5_000) { friendList }
    }
}

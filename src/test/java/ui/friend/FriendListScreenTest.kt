package ui.friend

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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

/** The friend list screen: friends and requests from the stand-in, accept a request, find a user and send one. */
@RunWith(RobolectricTestRunner::class)
class FriendListScreenTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
    }

    private fun newUser(name: String, bio: String): String {
        val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            UUID.randomUUID().toString(), "$name@example.com")[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET bio = ? WHERE id = ?::uuid", bio, id)
        return id
    }

    private fun status(from: String, to: String) =
        SupabaseStandIn.sql("SELECT status FROM friendship WHERE user_id = ?::uuid AND friend_id = ?::uuid", from, to).map { it["status"] }

    private fun waitForText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun listsFriendsAcceptsARequestAndSendsOneFromSearch() {
        val kai = newUser("kai", "drummer")
        val mia = newUser("mia", "singer")
        val dan = newUser("dan", "dancer of ive")
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, 'accepted')", me, kai)
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, 'pending')", mia, me)
        var opened: String? = null
        rule.setContent { FriendListScreen(onBackClick = {}, onFriendClick = { opened = it }, viewModel = FriendViewModel()) }

        waitForText("kai")
        rule.onNodeWithText("kai").performClick()
        assertEquals(kai, opened)

        rule.onNodeWithText("邀請").performClick()
        waitForText("mia")
        rule.onNodeWithText("接受").performClick()
        rule.waitUntil(20_000) { status(mia, me) == listOf("accepted") }

        rule.onNodeWithText("搜尋").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("dancer")
        waitForText("dan")
        rule.onNodeWithText("加好友").performClick()
        rule.waitUntil(20_000) { status(me, dan) == listOf("pending") }
    }
}

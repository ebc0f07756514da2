package app.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The assembled OtherUserProfileScreen: the user shows, 加為好友 sends the request, 訊息 opens the chat with that user. */
@RunWith(RobolectricTestRunner::class)
class OtherUserProfileScreenTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun showsTheUserSendsARequestAndOpensTheChat() {
        val me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
        val kai = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, 'kai@example.com') RETURNING id",
            UUID.randomUUID().toString())[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET bio = 'dancer' WHERE id = ?::uuid", kai)
        var chatWith: String? = null
        rule.setContent {
            OtherUserProfileScreen(kai, onBackClick = {}, onFriendsClick = {}, onChatClick = { chatWith = it }, onReportClick = {},
                onCardClick = {}, onGroupClick = {}, viewModel = OtherProfileViewModel())
        }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("dancer").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("加為好友").performClick()
        rule.waitUntil(20_000) {
            SupabaseStandIn.sql("SELECT 1 FROM friendship WHERE user_id = ?::uuid AND friend_id = ?::uuid", me, kai).isNotEmpty()
        }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("已發送邀請").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("訊息").performClick()
        assertEquals(kai, chatWith)
    }
}

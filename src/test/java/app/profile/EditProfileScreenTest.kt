package app.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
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

/** The assembled EditProfileScreen: the form fills from the profile, 完成 saves the edited name and goes back. */
@RunWith(RobolectricTestRunner::class)
class EditProfileScreenTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun savesTheEditedNameAndGoesBack() {
        val me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "yuna@example.com", "Yuna")).id
        }
        var back = false
        rule.setContent { EditProfileScreen(onBack = { back = true }) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Yuna").fetchSemanticsNodes().isNotEmpty() }

        rule.onNode(hasText("Yuna") and hasSetTextAction()).performTextReplacement("Yuna Shin")
        rule.onNodeWithText("完成").performClick()

        rule.waitUntil(20_000) { back }
        assertEquals("Yuna Shin", SupabaseStandIn.sql("SELECT username FROM profile WHERE id = ?::uuid", me)[0]["username"])
    }
}

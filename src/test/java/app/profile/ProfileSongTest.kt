package app.profile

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
import org.robolectric.shadows.ShadowLooper
import stubs.spotify.SpotifyStandIn
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The profile song: the search is a bottom sheet (a window AppDriver does not read), so the profile tab's screen is driven directly. */
@RunWith(RobolectricTestRunner::class)
class ProfileSongTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        SpotifyStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun waitFor(what: () -> Boolean) = rule.waitUntil(30_000) { ShadowLooper.idleMainLooper(); what() }

    @Test
    fun songPickedFromTheSpotifySearchIsSavedToTheProfile() {
        val me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
        SupabaseStandIn.sql("UPDATE profile SET music_provider_type = 'spotify' WHERE id = ?::uuid", me)
        rule.setContent { ProfileScreen({}, {}, {}, {}, {}, {}, {}, {}, {}) }
        waitFor { rule.onAllNodesWithText("選擇歌曲").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("選擇歌曲").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("neon tide")
        waitFor { rule.onAllNodesWithText("Orbit Seven").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Orbit Seven").performClick()

        waitFor { SupabaseStandIn.sql("SELECT 1 FROM profile WHERE id = ?::uuid AND music_provider_track_id = '6tY2mLq9Zr4wHs8dKc1Pne'", me).isNotEmpty() }
        val row = SupabaseStandIn.sql("SELECT * FROM profile WHERE id = ?::uuid", me)[0]
        assertEquals("Orbit Seven", row["music_artist_name"])
        assertEquals("spotify:track:6tY2mLq9Zr4wHs8dKc1Pne", row["music_provider_uri"])
        waitFor { rule.onAllNodesWithText(row["music_track_name"].toString()).fetchSemanticsNodes().isNotEmpty() }
    }
}

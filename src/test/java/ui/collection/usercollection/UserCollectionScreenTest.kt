package ui.collection.usercollection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import ui.collection.album.AlbumDetailScreen
import java.util.UUID

/**
 * J8/J7 my collection and albums: UserCollectionScreen shows the collected cards and the albums;
 * tapping an album opens AlbumDetailScreen (the my_album route's screen) with only its cards.
 * Driven through the screens directly: MainScreen's bottom bar fails to measure when the graph
 * leaves a tab (see the report), so the route is not reached from MainActivity yet.
 */
@RunWith(RobolectricTestRunner::class)
class UserCollectionScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before
    fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun collectedCardsAndAnAlbumWithItsCards() {
        val me = runBlocking { UUID.fromString(AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "binder@example.com", "Binder")).id) }
        val kept = id("INSERT INTO card (name, verified, status) VALUES ('Kept Card', true, 'verified')")
        val filed = id("INSERT INTO card (name, verified, status) VALUES ('Filed Card', true, 'verified')")
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id) VALUES (?, ?)", me, kept)
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id) VALUES (?, ?)", me, filed)
        val album = id("INSERT INTO collection_album (user_id, title) VALUES (?, 'Binder')", me)
        SupabaseStandIn.sql("INSERT INTO collection_album_card (album_id, card_id) VALUES (?, ?)", album, filed)

        rule.setContent {
            var openAlbum by remember { mutableStateOf<String?>(null) }
            val albumId = openAlbum
            if (albumId == null) UserCollectionScreen({}, {}, { openAlbum = it.id })
            else AlbumDetailScreen(albumId, {}, {})
        }
        rule.waitUntil(30_000) { shown("Kept Card") && shown("Binder") }
        rule.onAllNodesWithText("Binder").onFirst().performClick()
        rule.waitUntil(30_000) { shown("Filed Card") }
        assertTrue(!shown("Kept Card"))
    }
}

/*
 * Opens MainActivity on an artist deep link through AppDriver, signs in an onboarded fixture user
 * and walks the artist detail screen. The screen should list the artist's card, flip the follow
 * button's label when tapped, and open the card's detail. The card, its artist and the user come
 * from CardDetailViewModelTest's helpers. The artist id is read back from card_artist. The Config
 * qualifier gives a tall screen.
 */
package ui.artistdetail

import app.carddetail.CardDetailViewModelTest
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn

/** Artist detail (J4) from MainActivity: an artist link shows the artist's cards, following flips the button, a card opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ArtistDetailScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        // The app client is process-wide. Once it has finished loading any stored session, that
        // session is cleared so the test's sign-in starts from no user.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun artistLinkShowsCardsFollowsAndOpensACard() {
        val user = CardDetailViewModelTest.onboardedUser()
        val (cardId, _, _) = CardDetailViewModelTest.card(null)
        // The fixture card is linked to its artist through card_artist, and that link is read here
        // to build the deep link.
        val artistId = SupabaseStandIn.sql("SELECT artist_id FROM card_artist WHERE card_id = ?", cardId)[0]["artist_id"]
        AppDriver("zalrivel://collection/artist/$artistId").use { app ->
            app.signIn(user)
            app.awaitText("Yujin Drama A")
            app.tap("追蹤")
            app.awaitText("已追蹤")
            app.tap("Yujin Drama A")
            app.awaitText("願望清單")
        }
    }
}

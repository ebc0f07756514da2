/*
 * Builds ArtistDetailViewModel directly and polls its uiState until a condition holds. Fixture
 * data comes from CardDetailViewModelTest's sign-in and card helpers, plus an extra artist
 * inserted by SQL. The second test also toggles the process-wide FollowManager and checks that
 * following is kept per artist id.
 */
package ui.artistdetail

import app.carddetail.CardDetailViewModelTest
import com.zalrivel.zalrivel.domain.model.Artist
import data.FollowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** Artist detail (J4) through ArtistDetailViewModel and CollectionRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArtistDetailViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Runs pending main-looper tasks and then tests the state, up to 400 times with 25 ms sleeps
     * in between, which is about ten seconds in all. fail() always throws; the throw after it only
     * lets the function end without returning a value.
     */
    private fun await(vm: ArtistDetailViewModel, what: String, test: (ArtistDetailUiState) -> Boolean): ArtistDetailUiState {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (test(vm.uiState.value)) return vm.uiState.value
            Thread.sleep(25)
        }
        fail("$what never happened: ${vm.uiState.value}")
        throw AssertionError()
    }

    @Test
    fun loadsArtistCardsAndRelatedArtistsOfTheGroup() {
        CardDetailViewModelTest.signIn("Hana")
        val (cardId, _, groupId) = CardDetailViewModelTest.card(null)
        val artistId = SupabaseStandIn.sql("SELECT artist_id FROM card_artist WHERE card_id = ?", cardId)[0]["artist_id"].toString()
        // A second verified artist in the card's group. It is expected to be the only related
        // artist of the fixture card's artist.
        SupabaseStandIn.sql("INSERT INTO artist (name, group_id, verified) VALUES ('Wonyoung', ?, true)", groupId)

        val vm = ArtistDetailViewModel(artistId)
        // The condition waits for related artists as well as loading, so the checks below don't
        // run before the related artists are in the state.
        val state = await(vm, "artist loaded") { !it.isLoading && it.relatedArtists.isNotEmpty() }
        assertEquals("Yujin", state.artist!!.name)
        assertEquals(listOf(cardId.toString()), state.cards.map { it.id })
        // The artist has one card, so no further page is expected.
        assertFalse(state.hasMoreCards)
        assertEquals(listOf("Wonyoung"), state.relatedArtists.map { it.name })
    }

    @Test
    fun unknownArtistShowsNoCardsAndFollowTogglesByArtist() {
        // A random id matches no artist. Loading is expected to finish with an empty card list
        // rather than stay loading.
        val vm = ArtistDetailViewModel(UUID.randomUUID().toString())
        val state = await(vm, "loaded") { !it.isLoading }
        assertTrue(state.cards.isEmpty())

        val follow = FollowManager.getInstance()
        val artist = Artist(id = UUID.randomUUID().toString(), name = "Gaeul")
        follow.toggleFollow(artist)
        assertTrue(artist.id in follow.followingArtists.value)
        // toggleFollow(null) is expected to change nothing. The next toggle on the same artist
        // therefore unfollows it.
        follow.toggleFollow(null)
        follow.toggleFollow(artist)
        assertFalse(artist.id in follow.followingArtists.value)
    }
}

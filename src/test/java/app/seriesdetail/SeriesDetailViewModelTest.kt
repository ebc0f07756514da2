/*
 * Loads a series through DiscussionThreadViewModel after seeding it with CardDetailViewModelTest
 * helpers and SupabaseStandIn.sql, then polls the view model's uiState on the Robolectric main
 * looper until the loaded state shows.
 */
package app.seriesdetail

import app.carddetail.CardDetailViewModelTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn

/** Series detail (J3) through DiscussionThreadViewModel (the series view model) against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailViewModelTest {
    companion object {
        /**
         * The server is started once for the whole class, not before each test.
         */
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Idles the main looper up to 400 times with 25 ms sleeps, about 10 seconds; on timeout the
     * failure message carries the last state.
     */
    private fun await(vm: DiscussionThreadViewModel, what: String, test: (SeriesDetailUiState) -> Boolean): SeriesDetailUiState {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (test(vm.uiState.value)) return vm.uiState.value
            Thread.sleep(25)
        }
        fail("$what never happened: ${vm.uiState.value}")
        throw AssertionError()
    }

    @Test
    fun loadsSeriesAndItsCards() {
        CardDetailViewModelTest.signIn("Ari")
        val (cardId, seriesId, _) = CardDetailViewModelTest.card(null, seriesName = "Love Dive")
        // A rejected, unverified card of the same series, which must not be among the loaded
        // cards.
        SupabaseStandIn.sql("INSERT INTO card (name, verified, status, series_id) VALUES ('Rejected', false, 'rejected', ?)", seriesId)

        val vm = DiscussionThreadViewModel(seriesId.toString())
        val state = await(vm, "series loaded") { !it.isLoading && it.cards.isNotEmpty() }
        assertEquals("Love Dive", state.series!!.name)
        assertEquals(listOf(cardId.toString()), state.cards.map { it.id })
        // One card, so no further page is expected.
        assertFalse(state.hasMoreCards)
    }
}

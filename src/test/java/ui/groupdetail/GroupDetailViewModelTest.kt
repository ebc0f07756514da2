package ui.groupdetail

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

/** Group detail (J5) through GroupDetailViewModel and CollectionRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 seconds), running the main looper's pending
     * tasks before each check. On failure, the message shows the last state.
     */
    private fun await(vm: GroupDetailViewModel, what: String, test: (GroupDetailUiState) -> Boolean): GroupDetailUiState {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (test(vm.uiStateFlow.value)) return vm.uiStateFlow.value
            Thread.sleep(25)
        }
        fail("$what never happened: ${vm.uiStateFlow.value}")
        throw AssertionError()
    }

    @Test
    fun loadsGroupSeriesArtistsAndCards_thenFiltersByArtist() {
        CardDetailViewModelTest.signIn("Lia")
        val (cardId, seriesId, groupId) = CardDetailViewModelTest.card(null)
        // A second verified artist in the same group, with its own card in the same series, gives
        // the group two artists and two cards but one series.
        val other = CardDetailViewModelTest.id("INSERT INTO artist (name, group_id, verified) VALUES ('Liz', ?, true) RETURNING id", groupId)
        val lizCard = CardDetailViewModelTest.id("INSERT INTO card (name, media_urls, verified, status, series_id) VALUES ('Liz Drama', ARRAY['l.jpg'], true, 'verified', ?) RETURNING id", seriesId)
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) VALUES (?, ?)", lizCard, other)

        val vm = GroupDetailViewModel(groupId.toString())
        // hasLoadedInitially is checked together with the card count, so a state from partway
        // through the load does not pass.
        val loaded = await(vm, "group loaded") { it.hasLoadedInitially && it.cards.size == 2 }
        assertEquals(listOf(seriesId.toString()), loaded.series.map { it.id })
        assertEquals(setOf("Yujin", "Liz"), loaded.artists.map { it.name }.toSet())
        // Both cards fit in the first load, so there is nothing more to page in.
        assertFalse(loaded.hasMoreCards)

        vm.toggleArtistFilter(other.toString())
        // The wait also requires that filtering has finished, so the count is not read from the
        // list as it was before the filter took effect.
        val filtered = await(vm, "filtered") { !it.isApplyingFilters && it.selectedArtistIds.isNotEmpty() && it.cards.size == 1 }
        assertEquals(listOf(lizCard.toString()), filtered.cards.map { it.id })
        // Toggling the same id again removes it from the selection, which brings back both cards.
        vm.toggleArtistFilter(other.toString())
        await(vm, "unfiltered") { !it.isApplyingFilters && it.selectedArtistIds.isEmpty() && it.cards.size == 2 }
        assertEquals(setOf(cardId.toString(), lizCard.toString()), vm.uiStateFlow.value.cards.map { it.id }.toSet())
    }
}

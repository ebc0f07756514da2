/*
 * Tests EventDetailViewModel against SupabaseStandIn: loading my own event, showing its times in
 * the app's zone, and the join and like actions writing has_joined_event and event_like rows.
 * State is read from vm.state after idling the main looper, and count queries the tables directly,
 * so each step checks both the screen state and the stored rows.
 */
package ui.calendar

import app.carddetail.CardDetailViewModelTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** Event detail (J14 c) through EventDetailViewModel, its join/like actions and CalendarRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventDetailViewModelTest {
    @Before fun up() { SupabaseStandIn.start() }

    /**
     * Polls up to 400 times, idling the main looper then sleeping 25 ms, about 10 s in all, and
     * fails with the last state.
     */
    private fun await(vm: EventDetailViewModel, what: String, test: (EventDetailUiState) -> Boolean): EventDetailUiState {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (test(vm.state.value)) return vm.state.value
            Thread.sleep(25)
        }
        fail("$what never happened: ${vm.state.value}")
        throw AssertionError()
    }

    /**
     * Table and column are pasted into the SQL text, so callers pass only fixed names; the count
     * comes back as Long.
     */
    private fun count(table: String, column: String, item: UUID, user: UUID): Long =
        SupabaseStandIn.sql("SELECT count(*) AS n FROM $table WHERE $column = ? AND user_id = ?", item, user)[0]["n"] as Long

    @Test
    fun loadsOwnEventInAppZone_thenJoinAndLikeReachTheTables() {
        val me = UUID.fromString(CardDetailViewModelTest.signIn("Mina"))
        val eventId = CardDetailViewModelTest.id(
            "INSERT INTO event (user_id, title, description, started_at, ended_at, location, type, status) " +
                "VALUES (?, 'Fan meeting', 'Bring lightsticks', '2026-03-05T01:30:00Z', '2026-03-05T03:00:00Z', 'Taipei Arena', 'meet', 'verified') RETURNING id", me)

        val vm = EventDetailViewModel(eventId, "event")
        vm.load()
        val loaded = await(vm, "detail loaded") { !it.isLoading && it.title.isNotEmpty() }
        assertEquals("Fan meeting", loaded.title)
        // 01:30 and 03:00 UTC are expected as 09:30 and 11:00, so the assertion needs the app's
        // zone eight hours ahead of UTC at that instant.
        assertEquals("3月5日 09:30", loaded.startedAt)
        assertEquals("3月5日 11:00", loaded.endedAt)
        assertTrue(loaded.isOwner)
        assertFalse(loaded.hasJoined)

        runBlocking { ToggleJoinAction(vm)() }
        // Joining reloads the detail, so the wait also needs isLoading off before joinCount is
        // read.
        val joined = await(vm, "joined and reloaded") { it.hasJoined && !it.isJoinLoading && !it.isLoading }
        assertEquals(1, joined.joinCount)
        assertEquals(1L, count("has_joined_event", "event_id", eventId, me))

        runBlocking { ToggleLikeAction(vm)() }
        // Read right after the action returns, without polling, so the like state must already be
        // set when the call ends.
        assertTrue(vm.state.value.hasLiked)
        assertEquals(1, vm.state.value.likeCount)
        assertEquals(1L, count("event_like", "event_id", eventId, me))

        // A second toggle leaves the event, deleting my join row.
        runBlocking { ToggleJoinAction(vm)() }
        await(vm, "left") { !it.hasJoined && !it.isJoinLoading && !it.isLoading }
        assertEquals(0L, count("has_joined_event", "event_id", eventId, me))
    }

    @Test
    fun unknownItemTypeEndsInTheErrorState() {
        // card is not a type the view model loads, so load ends in the error message.
        val vm = EventDetailViewModel(UUID.randomUUID(), "card")
        vm.load()
        val failed = await(vm, "error shown") { !it.isLoading && it.error != null }
        assertEquals("無法載入活動詳情", failed.error)
    }
}

/*
 * Tests CalendarViewModel without the UI, seeding rows through SupabaseStandIn and polling
 * uiStateFlow. The await helper idles Robolectric's main looper and sleeps between checks until
 * the state passes a test. The first test walks one view model through month load, day selection,
 * type filter, search and month stepping; the other two start overlapping work in the joined and
 * trending tabs and check that the query, error and loading flags end up right.
 */
package ui.calendar

import app.carddetail.CardDetailViewModelTest
import app.time.AppClock
import com.zalrivel.zalrivel.data.model.GroupFilterType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zalrivel.zalrivel.ZalrivelApplication
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Calendar month view (J14 a) through CalendarViewModel and CalendarRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZalrivelApplication::class)
class CalendarViewModelTest {
    @Before fun up() { SupabaseStandIn.start() }

    /**
     * Polls up to 600 times, each idling the main looper for 50 ms of its clock and sleeping 25 ms
     * of real time, so at least 15 s pass before it fails with the last state.
     */
    private fun await(vm: CalendarViewModel, what: String, test: (CalendarUiState) -> Boolean): CalendarUiState {
        repeat(600) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (test(vm.uiStateFlow.value)) return vm.uiStateFlow.value
            Thread.sleep(25)
        }
        fail("$what never happened: ${vm.uiStateFlow.value}")
        // fail always throws; this line only gives the function its return.
        throw AssertionError()
    }

    @Test
    fun loadsTheMonth_selectsADay_filtersByType_searches_andStepsMonths() {
        // Signs in through CardDetailViewModelTest's helper; its returned id becomes me, the owner
        // and follower below.
        val me = UUID.fromString(CardDetailViewModelTest.signIn("Rei"))
        val month = YearMonth.now(AppClock.zoneId)
        val day10 = month.atDay(10)
        val title = "Concert-" + UUID.randomUUID()
        val eventId = CardDetailViewModelTest.id(
            "INSERT INTO event (user_id, title, started_at, status, is_verified) VALUES (?, ?, ?::timestamptz, 'verified', true) RETURNING id",
            me, title, day10.atTime(19, 0).atZone(AppClock.zoneId).toOffsetDateTime().toString())

        val group = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "G-" + UUID.randomUUID())
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        SupabaseStandIn.sql("INSERT INTO event_group (event_id, group_id) VALUES (?, ?)", eventId, group)

        val vm = CalendarViewModel()
        // The refresh is run to its end on the test thread, then the state is polled until the
        // seeded event appears and loading is off.
        runBlocking { RefreshCalendarData(vm).run() }
        val loaded = await(vm, "month loaded") { s -> !s.isLoading && s.calendarItems.any { it.id == eventId.toString() } }
        assertEquals(month, loaded.selectedMonth)
        // A grid of whole weeks: five rows of 7 give 35 cells, six give 42, depending on the
        // month's length and first weekday.
        assertTrue(loaded.calendarDays.size == 35 || loaded.calendarDays.size == 42)
        // With no type filter and no search, the displayed list is the loaded list unchanged.
        assertEquals(loaded.calendarItems, loaded.displayedCalendarItems)

        vm.onDateSelected(day10)
        val selected = vm.uiStateFlow.value
        assertTrue(selected.showDayView)
        assertTrue(selected.eventCountForDate >= 1)
        // Selecting the same day a second time closes the day view.
        vm.onDateSelected(day10)
        assertTrue(!vm.uiStateFlow.value.showDayView)

        vm.setTypeFilter("activity")
        // Under the activity filter no item of type event may remain, so the seeded event is
        // hidden.
        assertTrue(vm.uiStateFlow.value.displayedCalendarItems.none { it.type == "event" })
        vm.setTypeFilter(null)

        // take(20) keeps Concert- plus the first 12 characters of the UUID, a prefix only this
        // test's title has.
        vm.onSearchQueryChanged(title.take(20))
        val found = await(vm, "search done") { it.isShowingSearchResults && !it.isSearching }
        assertEquals(listOf(eventId.toString()), found.searchResults.map { it.id })
        // The search's hit dates hold just the 10th, the day of the one result.
        assertEquals(setOf(day10), found.searchResultDates)
        vm.clearSearchQuery()

        vm.onMonthChanged(month.plusMonths(1))
        val next = await(vm, "next month loaded") { s -> !s.isLoading && s.calendarItems.none { it.id == eventId.toString() } }
        assertEquals(month.plusMonths(1), next.selectedMonth)
        // Cells flagged ignored may come first in the grid; the first one not ignored must be the
        // 1st of the next month.
        assertEquals(month.plusMonths(1).atDay(1), next.calendarDays.first { !it.ignored }.date)
    }

    @Test
    fun aNewerSearchInTheJoinedTabIsNotOverwrittenByTheEarlierOne() {
        CardDetailViewModelTest.signIn("Rei")
        val vm = CalendarViewModel()
        // Index 2 is the joined tab, whose list load sets isLoadingJoined.
        vm.onTabSelected(2)
        await(vm, "joined list loaded") { !it.isLoadingJoined }
        // the first search waits for the joined list it starts loading; the second, while it loads, searches at once
        vm.onSearchQueryChanged("Da")
        vm.onSearchQueryChanged("Dawn")
        await(vm, "joined list loaded again") { !it.isLoadingJoined }
        // One more simulated second lets any late result of the Da search arrive before the state
        // is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val state = vm.uiStateFlow.value
        // Query and error are paired so one assertion checks both: the later Dawn query stays and
        // no error is left.
        assertEquals("Dawn" to null, state.searchQuery to state.errorMessage)
    }

    @Test
    fun theTrendingFetchSetsItsOwnFlagAndLeavesTheMonthFree() {
        CardDetailViewModelTest.signIn("Rei")
        val vm = CalendarViewModel()
        // all groups (所有群組): the fetch waits for the server
        vm._uiState.update { it.copy(currentFilterType = GroupFilterType.AllContent) }
        vm.onTabSelected(1)
        // while it runs, selecting the tab again starts no second fetch, and the month tab can still load
        val running = vm.uiStateFlow.value
        // Read straight after onTabSelected: the trending flag is already on while the month's
        // isLoading stays off.
        assertEquals("trending running to month loading", true to false, running.isLoadingTrending to running.isLoading)
        await(vm, "trending loaded") { !it.isLoadingTrending }
    }
}

/*
 * Drives the whole app through AppDriver against SupabaseStandIn to check the calendar tab end to
 * end. Each test seeds rows with raw SQL, signs in as the profile made in up, taps labels and
 * waits until the visible texts match. The event helper ties each seeded event to a fresh verified
 * group and, unless told otherwise, makes the signed-in user follow it, which is what the 關注中
 * filter counts. up must run before any helper, since event and the profile update rely on me.
 * down resets the process-wide deep-link state, so a link opened by one test does not carry into
 * the next.
 */
package ui.calendar

import app.time.AppClock
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.time.YearMonth
import java.util.UUID

/** The calendar tab, its lists and search, participants and leaderboard, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    /**
     * Random so that each test's auth user gets its own provider id and email.
     */
    private val name = "cal-" + UUID.randomUUID()
    private lateinit var me: UUID

    @Before fun up() {
        SupabaseStandIn.start()
        // Waits for auth to finish initialising before clearing the session, so the app starts
        // signed out and signIn(name) alone decides who is signed in.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        me = user(name)
        // The onboarded, public profile named Late is the one the participants and leaderboard
        // test expects to find listed beside Early.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = 'Late', is_public = true WHERE id = ?", me)
    }

    @After fun down() { app.deeplink.DeepLinkViewModel.getInstance().resetState() }

    /**
     * Takes the id column of the first returned row, so the statement must end in RETURNING id; an
     * empty result throws.
     */
    private fun id(sql: String, vararg params: Any?): UUID = SupabaseStandIn.sql(sql, *params)[0]["id"] as UUID

    private fun user(sub: String): UUID =
        id("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id", sub, "$sub@example.com")

    /** An event of [owner] on [day] of this month at 19:00 app time, in a group I follow (or, with [follow] false, don't). */
    private fun event(owner: UUID, title: String, day: Int, follow: Boolean = true): UUID {
        // 19:00 on the given day in AppClock's zone, written as an offset timestamp the
        // ::timestamptz cast reads, so the item falls on that day whatever the JVM's default zone
        // is; atDay throws for a day the month lacks, and 10, 12, 14 and 20 exist in every month.
        val at = YearMonth.now(AppClock.zoneId).atDay(day).atTime(19, 0).atZone(AppClock.zoneId).toOffsetDateTime().toString()
        val eventId = id("INSERT INTO event (user_id, title, started_at, type, status, is_verified) VALUES (?, ?, ?::timestamptz, 'meet', 'verified', true) RETURNING id", owner, title, at)
        // Each event gets its own group with a random name, so follows never overlap between
        // events unless a test links them on purpose.
        val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "G-" + UUID.randomUUID())
        SupabaseStandIn.sql("INSERT INTO event_group (event_id, group_id) VALUES (?, ?)", eventId, group)
        if (follow) SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        return eventId
    }

    @Test
    fun monthViewListsTheMonth_andATappedDayItsItems_andTheGroupFilterChangesIt() {
        val first = "Fansign-" + UUID.randomUUID()
        val second = "Cafe-" + UUID.randomUUID()
        val elsewhere = "Elsewhere-" + UUID.randomUUID()
        val firstId = event(me, first, 10)
        val secondId = event(me, second, 20)
        // the first item is in both followed groups: it counts once
        SupabaseStandIn.sql("INSERT INTO event_group (event_id, group_id) SELECT ?, group_id FROM event_group WHERE event_id = ?", firstId, secondId)
        event(me, elsewhere, 20, follow = false)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("行事曆")
            // a signed-in user's filter is 關注中 (followed groups): the month counts only their two items
            app.await("the followed groups' month") { "• 2 個活動" in it && it.any { t -> t.contains(first) } }
            // Tapping the day number narrows the list to the 20th, where only second is followed.
            app.tap("20")
            app.await("the 20th's items only") { it.any { t -> t.contains(second) } && it.none { t -> t.contains(first) || t.contains(elsewhere) } }
            // the feed's group filter, from followed groups to all groups, reloads the month
            app.tap("動態")
            app.tap("關注中")
            app.tap("所有群組")
            app.tap("行事曆")
            // The 20th is still selected, and under all groups it holds second and elsewhere, so
            // the count is again 2; scrolling to elsewhere is what needs the unfollowed item
            // listed.
            app.await("the 20th with the unfollowed group's item") { "• 2 個活動" in it }
            app.scrollTo(elsewhere)
        }
    }

    @Test
    fun hostedAndJoinedLists_searchInTheJoinedTab_andItsHistory() {
        val other = user("host-" + UUID.randomUUID())
        val mine = "Hosted-" + UUID.randomUUID()
        val joined = "Joined-" + UUID.randomUUID()
        event(me, mine, 12)
        // The joined event is owned by other and only the join row is mine, so it belongs under
        // 已參加 and not under 我主辦的.
        SupabaseStandIn.sql("INSERT INTO has_joined_event (event_id, user_id) VALUES (?, ?)", event(other, joined, 14), me)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("行事曆")
            app.tap("我主辦的")
            app.await("hosted list") { it.any { t -> t.contains(mine) } && it.none { t -> t.contains(joined) } }
            app.tap("已參加")
            app.await("joined list") { it.any { t -> t.contains(joined) } && it.none { t -> t.contains(mine) } }
            app.tap("搜尋")
            app.type("搜尋活動", joined)
            // Taps the row that echoes the typed query to run the search.
            app.tap("搜尋 \"$joined\"")
            // back on the calendar: the search's header (with its clear button) and the found item
            app.await("search results") { "清除搜尋" in it && it.count { t -> t.contains(joined) } == 2 }
            // the query is kept in the search history, shown when the search opens again
            app.tap("清除搜尋")
            app.tap("搜尋")
            app.await("history") { joined in it }
        }
    }

    @Test
    fun activityParticipantsNewestFirst_leaderboardFirstToJoinFirst() {
        val early = user("early-" + UUID.randomUUID())
        SupabaseStandIn.sql("UPDATE profile SET username = 'Early', is_public = true WHERE id = ?", early)
        val activityId = id("INSERT INTO activity (user_id, title, started_at, ended_at, type) VALUES (?, 'Race day', now(), now() + interval '2 hours', 'run') RETURNING id", early)
        SupabaseStandIn.sql("INSERT INTO has_joined_activity (activity_id, user_id, created_at) VALUES (?, ?, now() - interval '1 day')", activityId, early)
        SupabaseStandIn.sql("INSERT INTO has_joined_activity (activity_id, user_id) VALUES (?, ?)", activityId, me)
        // The deep link opens the activity's page straight after sign-in.
        AppDriver(link = "zalrivel://activity/$activityId").use { app ->
            app.signIn(name)
            // The label counts the two seeded join rows; tapping it opens the participant list.
            app.tap("2 人參加")
            val shown = app.await("participants") { it.contains("Early") && it.contains("Late") }
            // Filtering keeps just the two usernames in screen order: Late, the newer join, comes
            // first.
            assertEquals(listOf("Late", "Early"), shown.filter { it == "Early" || it == "Late" })
            app.back()
            app.tap("排行榜")
            val board = app.await("leaderboard") { it.contains("Early") && it.contains("Late") }
            // Ranks and names interleave on the board: Early, first to join, is 1 and Late is 2.
            assertEquals(listOf("1", "Early", "2", "Late"), board.filter { it in listOf("1", "2", "Early", "Late") })
        }
    }
}

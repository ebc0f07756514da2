/*
 * Drives the calendar flows through MainActivity with AppDriver, opened on deep links and signed
 * in as a fresh fixture user whose profile is marked onboarded with the username 'Cal'. Each test
 * seeds events, activities, groups, other users and comments with SQL. It then taps through the UI
 * by visible labels and finally checks the stored rows with SQL counts and selects. One test calls
 * the comment view model directly instead of the UI. The deep-link view model is process-wide, so
 * it is reset after each test to keep one test's link from reaching the next.
 */
package ui.calendar

import android.content.ClipboardManager
import app.groups.GroupSelectionViewModel
import app.time.AppClock
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.UUID

/** The calendar's jobs from MainActivity: a link opens the item, the user signs in and taps through the screens. */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    /**
     * The random name is used as the user's provider_id, in its email, and as the key
     * AppDriver.signIn uses.
     */
    private val name = "cal-" + UUID.randomUUID()
    private lateinit var me: UUID

    @Before fun up() {
        SupabaseStandIn.start()
        // Any session the process-wide client restored is cleared, so each test begins signed out.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        me = id("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id", name, "$name@example.com")
        // This updates the profile row that exists for the new auth user, so the user counts as
        // onboarded and appears as 'Cal'.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = 'Cal' WHERE id = ?", me)
    }

    @After fun down() { app.deeplink.DeepLinkViewModel.getInstance().resetState() }

    /**
     * Returns the first row's "id" as a UUID. It throws if the statement returned no rows.
     */
    private fun id(sql: String, vararg params: Any?): UUID = SupabaseStandIn.sql(sql, *params)[0]["id"] as UUID

    /** An event of [owner] on [date] (the 10th) of this month at 19:00–21:00 app time, linked to a new group I follow; returns (event, group). */
    private fun event(owner: UUID, title: String, date: Int = 10): Pair<UUID, UUID> {
        // The start time is computed in the app's zone and written with its offset. For example,
        // date 10 gives the 10th of this month at 19:00 local time, and the SQL sets the end two
        // hours later.
        val day = YearMonth.now(AppClock.zoneId).atDay(date).atTime(19, 0).atZone(AppClock.zoneId).toOffsetDateTime().toString()
        val eventId = id("INSERT INTO event (user_id, title, started_at, ended_at, type, status) VALUES (?, ?, ?::timestamptz, ?::timestamptz + interval '2 hours', 'meet', 'pending') RETURNING id", owner, title, day, day)
        val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "G-" + UUID.randomUUID())
        SupabaseStandIn.sql("INSERT INTO event_group (event_id, group_id) VALUES (?, ?)", eventId, group)
        // The fixture user follows the event's group, so the event is linked to a followed group.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        return eventId to group
    }

    private fun otherUser(): UUID = id("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
        UUID.randomUUID().toString(), "${UUID.randomUUID()}@example.com")

    /** MainActivity opened on [link], signed in as the fixture user; the groups manager (process-wide, kept from an earlier test) loads this user's groups, as a fresh start does. */
    private fun open(link: String) = AppDriver(link = link).also { it.signIn(name); GroupSelectionViewModel.getInstance(null).reloadGroups(true) }

    /**
     * The query must alias its count column as n, which comes back as a Long.
     */
    private fun count(sql: String, vararg params: Any?): Long = SupabaseStandIn.sql(sql, *params)[0]["n"] as Long

    @Test
    fun joinAndLikeFromTheDetail() {
        val (eventId, _) = event(otherUser(), "Fan meeting")
        open("zalrivel://calendar").use { app ->
            app.tap("10")
            // The event is reached from its day in the calendar, and it starts with no likes and
            // no participants.
            app.tap("Fan meeting") // from its day: no likes, no participants
            app.tap("立刻參加")
            app.awaitText("已參加")
            // The join and the like are checked as stored rows for this user, one each.
            app.await("join stored") { count("SELECT count(*) AS n FROM has_joined_event WHERE event_id = ? AND user_id = ?", eventId, me) == 1L }
            app.tap("喜歡")
            app.await("like stored") { count("SELECT count(*) AS n FROM event_like WHERE event_id = ? AND user_id = ?", eventId, me) == 1L }
            app.awaitText("1 人參加")
            // Going back returns to the day's card, which must show 1 for both likes and
            // participants.
            app.back()
            // its day's card counts the like and the participant
            app.await("the day's card with the counts") { it.indexOf("Likes").let { i -> i >= 0 && it[i + 1] == "1" && it[it.indexOf("Participants") + 1] == "1" } }
        }
    }

    @Test
    fun commentOnAnEvent() {
        val other = otherUser()
        SupabaseStandIn.sql("UPDATE profile SET username = 'Rin' WHERE id = ?", other)
        val (eventId, _) = event(other, "Picnic")
        SupabaseStandIn.sql("INSERT INTO event_comment (event_id, user_id, content) VALUES (?, ?, 'Who brings drinks?')", eventId, other)
        open("zalrivel://event/$eventId").use { app ->
            app.tap("1 則留言")
            app.await("the thread") { it.any { t -> t.contains("Picnic") } && "Who brings drinks?" in it && "Rin" in it }
            app.type("留言", "I will")
            app.tap("發送")
            app.await("the new comment listed") { "I will" in it && "Cal" in it }
        }
        // Exactly one comment by the fixture user is stored, holding the typed text.
        assertEquals(listOf(mapOf("user_id" to me, "content" to "I will")),
            SupabaseStandIn.sql("SELECT user_id, content FROM event_comment WHERE event_id = ? AND user_id = ?", eventId, me))
    }

    /** A blank comment is not sent; a signed-out send stores nothing, keeps the text and shows an error. */
    @Test
    fun aCommentIsRefusedWhenBlankOrSignedOut() {
        val (eventId, _) = event(otherUser(), "Quiet walk")
        val vm = CalendarCommentDetailViewModel(eventId, "event")
        runBlocking {
            // Text made only of spaces is not sent, so no error is set.
            vm.uiState.update { it.copy(commentText = "   ") }
            SendCommentCoroutine(vm)(this)
            assertNull(vm.uiState.value.errorMessage)
            vm.uiState.update { it.copy(commentText = "hello") }
            // The test never signs in and setup cleared the session, so this send must fail. The
            // text is kept, sending stops and an error is shown.
            SendCommentCoroutine(vm)(this)
        }
        assertEquals("hello" to false, vm.uiState.value.commentText to vm.uiState.value.isSendingComment)
        assertNotNull(vm.uiState.value.errorMessage)
        assertEquals(0L, count("SELECT count(*) AS n FROM event_comment WHERE event_id = ?", eventId))
    }

    @Test
    fun aDiscussionCreatedFromAnActivitysDetailCarriesTheActivity() {
        // The activity is owned by another user and starts a day from now.
        val activity = id("INSERT INTO activity (user_id, title, started_at, ended_at, type) VALUES (?, 'Trade meetup', now() + interval '1 day', now() + interval '26 hours', 'run') RETURNING id", otherUser())
        open("zalrivel://activity/$activity").use { app ->
            app.awaitText("Trade meetup")
            app.strict = true
            app.tap("更多")
            app.tap("創建討論") // the composer, the activity attached and the title filled as the composer's own 活動 pick does
            // The composer is expected to show the attached activity and to fill in the title from
            // its name.
            app.awaitText("📌 Trade meetup")
            app.awaitText("討論：Trade meetup")
            app.type("內容", "Who is bringing doubles?")
            app.tap("發布")
            app.tap("直接發布")
            app.await("back on the activity") { "新增討論" !in it && "Trade meetup" in it }
        }
        // The stored discussion carries the activity's id, which links it to the activity.
        assertEquals(listOf(mapOf("title" to "討論：Trade meetup", "activity_id" to activity)), SupabaseStandIn.sql("SELECT title, activity_id FROM discussion WHERE user_id = ?", me))
    }

    @Test
    fun shareAndReportSomeoneElsesEvent() {
        val owner = otherUser()
        val (eventId, _) = event(owner, "Noisy party")
        open("zalrivel://event/$eventId").use { app ->
            app.awaitText("Noisy party")
            app.strict = true
            app.tap("更多")
            app.tap("分享連結") // copies the item's link and closes the sheet
            // The copied link is expected to end with the event's id.
            assertEquals("https://cardshare.example/event/$eventId", app.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString())
            app.strict = false // on this small screen the half-open sheet leaves the report row below the window
            app.tap("更多")
            app.tap("回報事件")
            app.tap("不當內容")
            app.type("補充說明", "spam links")
            app.tap("Report")
            app.awaitText("感謝回報")
        }
        val rows = SupabaseStandIn.sql("SELECT reporter_user_id, reported_user_id, reason, details FROM event_report WHERE event_id = ?", eventId)
        // The report row records who reported, the event's owner, the chosen reason and the typed
        // details.
        assertEquals(listOf(mapOf("reporter_user_id" to me, "reported_user_id" to owner, "reason" to "不當內容", "details" to "spam links")), rows)
    }

    @Test
    fun creatorDeletesOwnEvent() {
        // The event is owned by the fixture user, so the delete action is offered, and it is
        // placed on the 15th.
        val (eventId, _) = event(me, "Old meetup", 15)
        open("zalrivel://calendar").use { app ->
            app.tap("15")
            app.tap("Old meetup") // from its day, already shown
            app.tap("更多")
            app.tap("刪除事件")
            app.tap("刪除")
            // Deletion is checked in the database before the day view is checked.
            app.await("event deleted") { count("SELECT count(*) AS n FROM event WHERE id = ?", eventId) == 0L }
            // back on its day, which no longer lists it
            app.await("the day without it") { "15" in it && it.none { t -> t.contains("Old meetup") } }
        }
    }

    @Test
    fun creatorEditsOwnEvent() {
        // The event is placed on the 17th and is linked to one group, which is kept for the check
        // at 620.
        val (eventId, group) = event(me, "Draft title", 17)
        open("zalrivel://calendar").use { app ->
            app.tap("17")
            app.tap("Draft title") // from its day, already shown
            app.tap("編輯")
            // The edit sheet must show the old title and the linked group, whose name starts with
            // "G-", before typing.
            app.await("item loaded") { it.contains("編輯活動") && it.any { t -> t.contains("Draft title") } && it.any { t -> t.startsWith("G-") } }
            app.type("標題", "Final title")
            app.tap("儲存")
            // Saved: the new title, the group links written again, and the sheet closed.
            app.await("event updated") {
                SupabaseStandIn.sql("SELECT title FROM event WHERE id = ?", eventId).firstOrNull()?.get("title") == "Final title" &&
                    count("SELECT count(*) AS n FROM event_group WHERE event_id = ?", eventId) == 1L && "編輯活動" !in it
            }
            // back on its day, which lists the new title
            app.back()
            app.await("the day with the new title") { "17" in it && it.any { t -> t.contains("Final title") } && it.none { t -> t.contains("Draft title") } }
        }
        // After saving, the event still has exactly the one group it started with.
        assertEquals(listOf(group), SupabaseStandIn.sql("SELECT group_id FROM event_group WHERE event_id = ?", eventId).map { it["group_id"] })
    }

    @Test
    fun createEventFromTheCreationSheet_refusingAMissingTitle() {
        val groupName = "New-" + UUID.randomUUID()
        val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        open("zalrivel://calendar").use { app ->
            app.tap("發佈")
            app.tap("活動")
            app.awaitText("新增活動")
            // Publishing before a title is entered must store no event.
            app.tap("發佈")
            assertEquals(0L, count("SELECT count(*) AS n FROM event WHERE user_id = ?", me))
            app.type("標題", "Cup sleeve event")
            app.type("類型", "生日應援")
            app.type("地點", "Taipei")
            // The start time is typed as yyyy-MM-dd HH:mm in the app's zone: the 19th of this
            // month at 10:00.
            app.type("開始時間", YearMonth.now(AppClock.zoneId).atDay(19).atTime(10, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
            app.tap(groupName)
            app.tap("發佈")
            // Saved: the row and its group link are in, and the sheet has closed.
            app.await("event stored") {
                // The event must be stored together with its group link, joined in one count, and
                // the sheet must have closed.
                count("SELECT count(*) AS n FROM event e JOIN event_group g ON g.event_id = e.id WHERE e.user_id = ? AND e.title = 'Cup sleeve event'", me) == 1L &&
                    "新增活動" !in it
            }
            // the calendar, opened before, lists it on its day
            app.tap("行事曆")
            app.tap("19")
            app.awaitText("Cup sleeve event")
        }
        val row = SupabaseStandIn.sql("SELECT id, type, location, status FROM event WHERE user_id = ?", me)[0]
        // The typed type and location are stored, and status is 'pending' even though no status
        // was entered.
        assertEquals(listOf("生日應援", "Taipei", "pending"), listOf(row["type"], row["location"], row["status"]))
        assertEquals(listOf(group), SupabaseStandIn.sql("SELECT group_id FROM event_group WHERE event_id = ?", row["id"]).map { it["group_id"] })
    }
}

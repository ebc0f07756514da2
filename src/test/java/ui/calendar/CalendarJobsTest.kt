package ui.calendar

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.time.AppClock
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.time.YearMonth
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The calendar's jobs (issue 25) from MainActivity: a link opens the item, the user taps through the screens. */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var me: UUID

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "cal@example.com", "Cal")
                provider = Google
            }
        }
        me = UUID.fromString(SupabaseService.getInstance().auth.currentUserOrNull()!!.id)
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = 'Cal' WHERE id = ?", me)
    }

    @After fun down() {
        app.deeplink.DeepLinkViewModel.getInstance().resetState()
        controller?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun id(sql: String, vararg params: Any?): UUID = SupabaseStandIn.sql(sql, *params)[0]["id"] as UUID

    /** An event of [owner] on the 10th of this month at 19:00 app time, linked to a new group; returns (event, group). */
    private fun event(owner: UUID, title: String): Pair<UUID, UUID> {
        val day = YearMonth.now(AppClock.zoneId).atDay(10).atTime(19, 0).atZone(AppClock.zoneId).toOffsetDateTime().toString()
        val eventId = id("INSERT INTO event (user_id, title, started_at, type, status) VALUES (?, ?, ?::timestamptz, 'meet', 'pending') RETURNING id", owner, title, day)
        val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "G-" + UUID.randomUUID())
        SupabaseStandIn.sql("INSERT INTO event_group (event_id, group_id) VALUES (?, ?)", eventId, group)
        return eventId to group
    }

    private fun otherUser(): UUID = id("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
        UUID.randomUUID().toString(), "${UUID.randomUUID()}@example.com")

    private fun open(link: String) {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The nodes of every window: the activity's, and those of sheets and dialogs above it. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        return names.flatMap { nodes(global.getMethod("getRootView", String::class.java).invoke(instance, it) as View) }
    }

    private fun label(n: SemanticsNode) = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
    ).joinToString(" ").trim()

    private fun texts() = nodes().map { label(it) }.filter { it.isNotEmpty() }

    private fun waitFor(text: String, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            if (texts().any { it.contains(text) }) return
            Thread.sleep(50)
        }
        fail("'$text' never shown: ${texts()}")
    }

    private fun until(what: String, test: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            if (test()) return
            Thread.sleep(50)
        }
        fail("$what never happened: ${texts()}")
    }

    private fun tap(text: String) {
        waitFor(text)
        var node: SemanticsNode? = nodes().firstOrNull { label(it) == text } ?: nodes().first { label(it).contains(text) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    private fun type(label: String, text: String) {
        waitFor(label)
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .first { n -> label(n).contains(label) || n.children.any { label(it).contains(label) } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    private fun count(sql: String, vararg params: Any?): Long = SupabaseStandIn.sql(sql, *params)[0]["n"] as Long

    @Test
    fun joinAndLikeFromTheDetail() {
        val (eventId, _) = event(otherUser(), "Fan meeting")
        open("zalrivel://event/$eventId")
        waitFor("Fan meeting")
        tap("立刻參加")
        waitFor("已參加")
        until("join stored") { count("SELECT count(*) AS n FROM has_joined_event WHERE event_id = ? AND user_id = ?", eventId, me) == 1L }
        tap("喜歡")
        until("like stored") { count("SELECT count(*) AS n FROM event_like WHERE event_id = ? AND user_id = ?", eventId, me) == 1L }
        waitFor("1 人參加")
    }

    @Test
    fun reportSomeoneElsesEvent() {
        val owner = otherUser()
        val (eventId, _) = event(owner, "Noisy party")
        open("zalrivel://event/$eventId")
        waitFor("Noisy party")
        tap("更多")
        tap("回報事件")
        tap("不當內容")
        type("補充說明", "spam links")
        tap("Report")
        waitFor("感謝回報")
        val rows = SupabaseStandIn.sql("SELECT reporter_user_id, reported_user_id, reason, details FROM event_report WHERE event_id = ?", eventId)
        assertEquals(listOf(mapOf("reporter_user_id" to me, "reported_user_id" to owner, "reason" to "不當內容", "details" to "spam links")), rows)
    }

    @Test
    fun creatorDeletesOwnEvent() {
        val (eventId, _) = event(me, "Old meetup")
        open("zalrivel://event/$eventId")
        waitFor("Old meetup")
        tap("更多")
        tap("刪除事件")
        tap("刪除")
        until("event deleted") { count("SELECT count(*) AS n FROM event WHERE id = ?", eventId) == 0L }
    }

    @Test
    fun creatorEditsOwnEvent() {
        val (eventId, group) = event(me, "Draft title")
        open("zalrivel://event/$eventId")
        waitFor("Draft title")
        tap("編輯")
        waitFor("編輯活動")
        until("item loaded") { texts().any { it.contains("Draft title") } && texts().any { it.startsWith("G-") } }
        type("標題", "Final title")
        tap("儲存")
        // Saved: the new title, the group links written again, and the sheet closed.
        until("event updated") {
            SupabaseStandIn.sql("SELECT title FROM event WHERE id = ?", eventId).firstOrNull()?.get("title") == "Final title" &&
                count("SELECT count(*) AS n FROM event_group WHERE event_id = ?", eventId) == 1L && texts().none { it == "編輯活動" }
        }
        assertEquals(listOf(group), SupabaseStandIn.sql("SELECT group_id FROM event_group WHERE event_id = ?", eventId).map { it["group_id"] })
    }

    @Test
    fun createEventFromTheCreationSheet_refusingAMissingTitle() {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "New-" + UUID.randomUUID())
        open("zalrivel://calendar")
        waitFor("行事曆")
        // The bottom bar's "+" item (null in MainScreen's navItems) calls showMenu; the sheet is MainScreen's.
        app.deeplink.DeepLinkViewModel.getInstance().showMenu()
        tap("活動")
        waitFor("新增活動")
        tap("發佈")
        assertEquals(0L, count("SELECT count(*) AS n FROM event WHERE user_id = ?", me))
        type("標題", "Cup sleeve event")
        type("類型", "生日應援")
        type("地點", "Taipei")
        tap(SupabaseStandIn.sql("SELECT name FROM \"group\" WHERE id = ?", group)[0]["name"] as String)
        tap("發佈")
        // Saved: the row and its group link are in, and the sheet has closed.
        until("event stored") {
            count("SELECT count(*) AS n FROM event e JOIN event_group g ON g.event_id = e.id WHERE e.user_id = ? AND e.title = 'Cup sleeve event'", me) == 1L &&
                texts().none { it == "新增活動" }
        }
        val row = SupabaseStandIn.sql("SELECT id, type, location, status FROM event WHERE user_id = ?", me)[0]
        assertEquals(listOf("生日應援", "Taipei", "pending"), listOf(row["type"], row["location"], row["status"]))
        assertEquals(listOf(group), SupabaseStandIn.sql("SELECT group_id FROM event_group WHERE event_id = ?", row["id"]).map { it["group_id"] })
    }
}

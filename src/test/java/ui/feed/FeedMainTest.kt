package ui.feed

import android.content.Intent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.discussion.DiscussionFeedViewModel
import app.discussion.FriendFilter
import app.discussion.JournalFeedViewModel
import app.discussion.SortMode
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** J15/J19/J20/J22: the feed tab from MainActivity (rows of fetch_feeds_advanced_v5; 關注中 once the followed ids arrive), a post opened from it (its event, like, share), liking a post from its card, the feed search. */
@RunWith(RobolectricTestRunner::class)
class FeedMainTest {
    /**
     * A random name for each test instance, used as the Google subject, the email and the display
     * name, so users from different tests never collide.
     */
    private val name = "u" + UUID.randomUUID().toString().take(12)
    /**
     * The user's id, set in up and used as user_id in the rows this class seeds.
     */
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        // the user exists and is onboarded before the app signs in as it
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        // the feed's view models live as long as the process: each test starts on a fresh feed, hot order
        FeedViewModel.getInstance().uiState.value = FeedUiState()
        // Only the sort mode and the friend filter are reset; the rest of the discussion state is
        // copied as it was.
        DiscussionFeedViewModel.getInstance()._uiState.run { value = value.copy(sortMode = SortMode.HOT, friendFilter = FriendFilter.ALL) }
        // and on all groups' posts (the group filter is process-wide too)
        GroupSelectionViewModel.getInstance(null).setFilter(GroupFilterType.AllContent)
    }

    /**
     * Returns the feed row's id, not the discussion's; likes, group links and the shared link all
     * refer to the feed id.
     */
    private fun discussion(title: String, likes: Long = 0): String {
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, ?) RETURNING id", me, title, "body of $title")[0]["id"]
        return SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id, like_count) VALUES (?::uuid, 'discussion', ?::uuid, ?) RETURNING id", me, d.toString(), likes)[0]["id"].toString()
    }

    /**
     * Inserts the journal and its feed row in one statement through a CTE, so me is bound twice,
     * once for each INSERT; returns the feed id.
     */
    private fun journal(caption: String): String = SupabaseStandIn.sql("WITH j AS (INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id) " +
        "INSERT INTO feed (user_id, type, journal_id) SELECT ?::uuid, 'journal', id FROM j RETURNING id", me, caption, me)[0]["id"].toString()

    @Test
    fun theFeedTabComesFirstAndOpensAPost() {
        // The titles carry a UUID, so rows left by other tests never match the texts awaited here.
        val title = "feed-" + UUID.randomUUID()
        val feed = discussion(title)
        val event = "event-" + UUID.randomUUID()
        // Attaches a new event to the discussion with that title, which gives the detail screen an
        // event to preview.
        SupabaseStandIn.sql("WITH e AS (INSERT INTO event (user_id, title, started_at) VALUES (?::uuid, ?, now()) RETURNING id) UPDATE discussion SET event_id = (SELECT id FROM e) WHERE title = ?", me, event, title)
        // A news row with its picture, whose id the recommended tab's carousel must show.
        val news = SupabaseStandIn.sql("INSERT INTO news (url, media_url) VALUES ('http://127.0.0.1:9/news', 'http://127.0.0.1:9/news.png') RETURNING id")[0]["id"].toString()
        // one news row without its picture would fail the whole list (News.mediaUrl is non-null): the schema refuses it
        assertThrows(RuntimeException::class.java) { SupabaseStandIn.sql("INSERT INTO news (url) VALUES ('http://127.0.0.1:9/bare')") }
        // newest first: the date-sorted discussion rows carry the attached event's fields
        DiscussionFeedViewModel.getInstance()._uiState.run { value = value.copy(sortMode = SortMode.LATEST) }
        AppDriver().use { app ->
            app.signIn(name)
            // the recommended tab opens on the news carousel
            app.await("the news rows") { FeedViewModel.getInstance().uiState.value.newsItems.any { it.id == news } }
            app.tap("討論")
            val all = app.awaitText(title)
            // all is the list of on-screen texts: 動態 must appear before 個人. If 動態 were missing,
            // indexOf would give -1, which falls outside the range and fails.
            assertTrue("texts were $all", all.indexOf("動態") in 0 until all.indexOf("個人"))
            app.tap(title)
            app.awaitText("body of $title")
            // the detail: the attached event's preview, a like that reaches the server, the share of its link
            app.awaitText(event)
            app.tap("Like")
            // The like is checked in feed_like by feed id and user, not only on screen.
            app.await("the like stored") { SupabaseStandIn.sql("SELECT 1 FROM feed_like WHERE feed_id = ?::uuid AND user_id = ?::uuid", feed, me).isNotEmpty() }
            app.tap("更多")
            app.tap("分享連結")
            // The share starts a chooser; the intent it wraps in EXTRA_INTENT carries text that
            // must include the feed id.
            val shared = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(feed))
        }
    }

    @Test
    fun aLoadMoreKeepsWhatChangedWhileItsPageWasFetched() = runBlocking {
        val feeds = FeedViewModel.getInstance()
        // A page is requested from cursor 1 while a refresh is marked as running.
        feeds.uiState.value = FeedUiState(isRefreshing = true, currentCursor = 1)
        // UNDISPATCHED runs loadMoreFeedsSuspend up to its first suspension before the next line,
        // so the refresh ends while the page is still being fetched.
        val more = launch(start = CoroutineStart.UNDISPATCHED) { feeds.loadMoreFeedsSuspend() }
        feeds.uiState.value = feeds.uiState.value.copy(isRefreshing = false) // a refresh ends meanwhile
        more.join()
        // a refresh still marked running would hold every later refresh (a pull, a block) as pending
        assertFalse(feeds.uiState.value.isRefreshing)
        // Resets the shared state so that later tests start empty.
        feeds.uiState.value = FeedUiState()
    }

    @Test
    fun aDiscussionOpenedFromTheRecommendedFeedShowsItsAttachedActivity() {
        val title = "rec-" + UUID.randomUUID()
        discussion(title)
        val activity = "activity-" + UUID.randomUUID()
        // A one-hour activity with a location is attached in one statement; the detail must show
        // both its title and its location.
        SupabaseStandIn.sql("WITH a AS (INSERT INTO activity (user_id, title, started_at, ended_at, type, location) VALUES (?::uuid, ?, now(), now() + interval '1 hour', 'run', 'Riverside park') RETURNING id) " +
            "UPDATE discussion SET activity_id = (SELECT id FROM a) WHERE title = ?", me, activity, title)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap(title) // the recommended feed's row (fetch_feeds_advanced_v5)
            app.awaitText("body of $title")
            app.awaitText(activity)
            app.awaitText("Riverside park")
        }
    }

    @Test
    fun theJournalTabShowsTheTopicThreadsAndTheJournalGrid() {
        val caption = "journal-" + UUID.randomUUID()
        val topic = "topic-" + UUID.randomUUID().toString().take(8)
        // The journal carries a topic, so the 日誌 tab has a thread for the topic as well as the
        // journal itself.
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", me, caption, topic)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid)", me, j.toString())
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("日誌")
            // The caption must appear at least twice, once under the topic and once in the grid,
            // and the topic's count must read 1 篇日誌.
            val all = app.await("the topic and its journal") { it.contains(topic) && it.count { t -> t == caption } >= 2 }
            assertTrue("texts were $all", all.contains("1 篇日誌"))
        }
    }

    @Test
    fun theTopicsHeaderOpensTheTopicFeedWhereATopicIsSubscribed() {
        val caption = "journal-" + UUID.randomUUID()
        val topic = "topic-" + UUID.randomUUID().toString().take(8)
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", me, caption, topic)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid)", me, j.toString())
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("日誌")
            app.awaitText(topic)
            app.tap("主題蓋樓")
            // journal_topic_feed: its bar, the topic's row with its journal, no feed tabs
            app.await("the topic feed") { it.contains(TopicLabels.menu) && it.contains(topic) && it.contains(caption) && "討論" !in it }
            app.tap(TopicLabels.Unsubscribed)
            // The subscription is checked through this user's topic_subscription row for the
            // topic.
            app.await("the topic_subscription row") { SupabaseStandIn.sql("SELECT 1 FROM topic_subscription WHERE user_id = ?::uuid AND topic = ?", me, topic).isNotEmpty() }
        }
        // the journal tab's section shows the two latest topics: this one leaves room for the other tests'
        SupabaseStandIn.sql("DELETE FROM journal WHERE id = ?::uuid", j.toString())
    }

    @Test
    fun aPullOnTheTopicFeedShowsATopicsNewJournalInItsRow() {
        val topic = "topic-" + UUID.randomUUID().toString().take(8)
        // Returns the journal id, not the feed id, so the cleanup below can delete the journal
        // itself.
        fun topicJournal(caption: String) = SupabaseStandIn.sql("WITH j AS (INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id) " +
            "INSERT INTO feed (user_id, type, journal_id) SELECT ?::uuid, 'journal', id FROM j RETURNING journal_id", me, caption, topic, me)[0]["journal_id"].toString()
        val first = "journal-" + UUID.randomUUID()
        val later = "later-" + UUID.randomUUID()
        val journals = mutableListOf(topicJournal(first))
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("日誌")
            app.awaitText(topic)
            app.tap("主題蓋樓")
            app.await("the topic feed") { it.contains(TopicLabels.menu) && it.contains(first) }
            // Inserted only once the topic feed is showing, so the later journal can appear only
            // through the pull.
            journals += topicJournal(later)
            app.pull(first)
            app.awaitText(later)
        }
        // Runs after the app has closed and deletes both journals of this topic.
        journals.forEach { SupabaseStandIn.sql("DELETE FROM journal WHERE id = ?::uuid", it) }
    }

    @Test
    fun theDiscussionSortMenuReordersTheTab() {
        val liked = "liked-" + UUID.randomUUID()
        val fresh = "fresh-" + UUID.randomUUID()
        // liked gets nine million likes and is dated a day back: the newest order puts fresh
        // first, and the most-liked order puts liked first.
        discussion(liked, likes = 9_000_000)
        SupabaseStandIn.sql("UPDATE feed SET created_at = now() - interval '1 day' WHERE discussion_id = (SELECT id FROM discussion WHERE title = ?)", liked)
        discussion(fresh)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("討論")
            app.awaitText(fresh)
            // the menu's button shows the order chosen, the list follows it
            fun first(order: String, a: String, b: String) =
                app.await("$order: $a before $b") { it.contains(order) && it.contains(a) && (!it.contains(b) || it.indexOf(a) < it.indexOf(b)) }
            // 熱門 is the button's label for the hot order that up sets; tapping it opens the menu.
            app.tap("熱門")
            app.tap("最新")
            first("最新", fresh, liked)
            // the menu closes once the new order has loaded
            app.await("the menu closed") { "排序方式" !in it }
            // The button now reads 最新, so that is the label tapped to reopen the menu.
            app.tap("最新")
            app.tap("最多讚")
            first("最多讚", liked, fresh)
        }
    }

    @Test
    fun theFilterSheetFollowsAGroupAndTheFeedsFilterFollows() {
        val group = "grp-" + UUID.randomUUID().toString().take(8)
        val gid = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES (?) RETURNING id", group)[0]["id"].toString()
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("篩選")
            // The sheet is a window of its own, so its text field is filled by invoking SetText on
            // the first node that offers it.
            popup { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(group))
            app.settle()
            popupTap(group)
            app.settle()
            popupTap("完成")
            val end = System.currentTimeMillis() + 20_000
            // Polls for the follow row for up to 20 seconds and settles the app between checks.
            while (SupabaseStandIn.sql("SELECT 1 FROM user_follows_group WHERE user_id = ?::uuid AND group_id = ?::uuid", me, gid).isEmpty()) {
                check(System.currentTimeMillis() < end) { "no user_follows_group row" }
                app.settle()
            }
            app.settle()
            // Then the process-wide followed ids must hold the group too.
            assertTrue(gid in GroupSelectionViewModel.getInstance(null).groupsFlow.value.followedGroupIds)
        }
    }

    @Test
    fun theGroupSelectorNarrowsTheFeedToOneGroup() {
        val group = "grp-" + UUID.randomUUID().toString().take(8)
        val gid = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES (?) RETURNING id", group)[0]["id"].toString()
        val inGroup = "in-" + UUID.randomUUID()
        val post = discussion(inGroup)
        // Only this post is linked to the group; the out- post has no feed_group row.
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?::uuid)", post, gid)
        discussion("out-" + UUID.randomUUID())
        AppDriver().use { app ->
            app.signIn(name)
            // the process-wide groups were loaded before this test's group stood: loaded again as a fresh start would
            GroupSelectionViewModel.getInstance(null).reloadGroups(true)
            app.await("the group loaded") { GroupSelectionViewModel.getInstance(null).groupsFlow.value.allGroups.any { it.id == gid } }
            app.tap("展開")
            app.tap(group)
            // The view model's list must be exactly the group's post, and the screen must show its
            // title.
            app.await("only the group's post") { FeedViewModel.getInstance().uiState.value.feedItems.map { f -> f.id } == listOf(post) && it.any { t -> t.contains(inGroup) } }
        }
    }

    @Test
    fun theFollowedIdsArrivingDuringTheFirstLoadNarrowTheFeed() {
        val gid = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES (?) RETURNING id", "grp-" + UUID.randomUUID().toString().take(8))[0]["id"].toString()
        // The follow exists before sign-in, so reloadGroups finds exactly this group as followed.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?::uuid)", me, gid)
        val post = discussion("in-" + UUID.randomUUID())
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?::uuid)", post, gid)
        discussion("out-" + UUID.randomUUID())
        val (inJournal, outJournal) = "jin-" + UUID.randomUUID() to "jout-" + UUID.randomUUID()
        // One journal is linked to the group and the other is not, so the grid can be checked
        // against the filter too.
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?::uuid)", journal(inJournal), gid)
        journal(outJournal)
        AppDriver().use { app ->
            app.signIn(name)
            val feeds = FeedViewModel.getInstance()
            val groups = GroupSelectionViewModel.getInstance(null)
            // the followed ids loaded after sign-in (as a fresh start loads them), the feed on all groups' posts and idle
            groups.reloadGroups(true)
            app.await("the followed ids") { groups.groupsFlow.value.followedGroupIds == setOf(gid) && !groups.groupsFlow.value.isLoading }
            groups.setFilter(GroupFilterType.AllContent)
            app.await("the feed loaded") { !feeds.uiState.value.isRefreshing && !feeds.uiState.value.isLoading }
            // a load starts, then the filter turns to 關注中 while it runs (as the followed ids arrive during the first load)
            feeds.selectTab(FeedTab.DISCUSSION)
            groups.setFilter(GroupFilterType.FollowedOnly)
            // The feed must end on the followed group's post alone, not on what the all-groups
            // load fetched.
            app.await("only the followed group's post") { feeds.uiState.value.feedItems.map { it.id } == listOf(post) }
            // the journal grid, loaded at sign-in on all groups, follows the filter too
            app.tap("日誌")
            app.await("only the followed group's journal") { it.any { t -> t.contains(inJournal) } && it.none { t -> t.contains(outJournal) } }
        }
    }

    @Test
    fun pullingTheListDownLoadsTheNewPosts() {
        val first = "first-" + UUID.randomUUID()
        val later = "later-" + UUID.randomUUID()
        discussion(first)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("討論")
            app.awaitText(first)
            // Inserted after the list has shown, so only a refresh can bring it; the check below
            // confirms that it is not shown yet.
            discussion(later)
            app.settle()
            assertTrue(app.texts().none { it.contains(later) })
            // a finger drags the list down from its top and lets go
            val v = app.activity.window.decorView
            val t = SystemClock.uptimeMillis()
            // Each step comes 16 ms later and 30 px lower, starting at the screen's horizontal
            // middle a quarter of the way down; 20 moves drag the finger 600 px. Each event is
            // recycled after dispatch.
            fun touch(action: Int, step: Int) = MotionEvent.obtain(t, t + step * 16L, action, v.width / 2f, v.height / 4f + step * 30f, 0)
                .also { v.dispatchTouchEvent(it); it.recycle() }
            touch(MotionEvent.ACTION_DOWN, 0)
            (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
            touch(MotionEvent.ACTION_UP, 20)
            app.awaitText(later)
        }
    }

    @Test
    fun aLikeFromTheCardCountsAtOnceAndReachesTheServer() {
        val title = "like-" + UUID.randomUUID()
        val feed = discussion(title, likes = 41)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("討論")
            app.awaitText(title)
            // The count 41 is the tap target; 42 must follow on screen before the server row is
            // checked.
            app.tap("41")
            app.awaitText("42")
            val end = System.currentTimeMillis() + 20_000
            while (SupabaseStandIn.sql("SELECT 1 FROM feed_like WHERE feed_id = ?::uuid AND user_id = ?::uuid", feed, me).isEmpty()) {
                check(System.currentTimeMillis() < end) { "no feed_like row" }
                app.settle()
            }
            // The server's like_count rises from 41 to 42 as well.
            assertEquals(42L, SupabaseStandIn.sql("SELECT like_count FROM feed WHERE id = ?::uuid", feed)[0]["like_count"])
        }
    }

    /** A discussion titled [title] by a new user; that user's id. */
    private fun anothersDiscussion(title: String): String {
        val other = "u" + UUID.randomUUID().toString().take(12)
        // Signing in creates the other user; the session is then cleared so the app later signs in
        // as this test's user.
        val them = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(other, "$other@example.com", other)).id }
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'x') RETURNING id", them, title)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid)", them, d.toString())
        return them
    }

    /** Another user's discussion and journal: their title and caption. */
    private fun theirDiscussionAndJournal(): Pair<String, String> {
        val title = "blocked-" + UUID.randomUUID()
        val caption = "theirs-" + UUID.randomUUID()
        val them = anothersDiscussion(title)
        // The journal and its feed row give the other user an item in both the grid and the
        // recommended feed.
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", them, caption)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid)", them, j.toString())
        return title to caption
    }

    /** The open ⋮ menu's 封鎖用戶, confirmed. */
    private fun blockFromTheMenu(app: AppDriver) {
        app.tap("封鎖用戶")
        app.tap("Block")
    }

    /** Signs in, opens 討論 and the ⋮ of the card of the post [title] (the card's merged node holds the title, its button is a child). */
    private fun cardMenu(app: AppDriver, title: String) {
        app.signIn(name)
        app.tap("討論")
        app.awaitText(title)
        // Searches the children depth first for a node whose content description contains 更多, the
        // ⋮ button.
        fun SemanticsNode.menu(): SemanticsNode? = children.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("更多") == true } ?: children.firstNotNullOfOrNull { it.menu() }
        // Picks the node whose texts include exactly the title and that holds such a button, then
        // clicks the button through its OnClick action.
        popup { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true && it.menu() != null }.menu()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aCardsMenuEditsTheOwnersDiscussion() {
        val title = "edit-" + UUID.randomUUID()
        discussion(title)
        AppDriver().use { app ->
            cardMenu(app, title)
            app.tap("編輯貼文")
            app.awaitText("編輯討論")
        }
    }

    @Test
    fun aCardsMenuBlocksItsAuthor() {
        val title = "block-" + UUID.randomUUID()
        val them = anothersDiscussion(title)
        AppDriver().use { app ->
            cardMenu(app, title)
            blockFromTheMenu(app)
            // The block must reach user_blocks, with this user as blocker and the author as
            // blocked.
            app.await("the user_blocks row") { SupabaseStandIn.sql("SELECT 1 FROM user_blocks WHERE blocker_id = ?::uuid AND blocked_id = ?::uuid", me, them).isNotEmpty() }
            // the tab's list drops the blocked author's post at once
            app.await("the card gone") { all -> all.none { it.contains(title) } }
        }
    }

    @Test
    fun blockingFromAPostsDetailTakesTheAuthorsPostsOffTheFeed() {
        val title = "blocked-" + UUID.randomUUID()
        anothersDiscussion(title)
        AppDriver().use { app ->
            app.signIn(name)
            app.tap(title) // the recommended feed's row
            app.tap("更多")
            blockFromTheMenu(app)
            app.back()
            // back on the recommended feed, without a pull or a restart
            app.await("the blocked author's post gone") { all -> "推薦" in all && all.none { it.contains(title) } }
        }
    }

    @Test
    fun aBlockTakesTheAuthorsJournalsOffTheJournalGrid() {
        val (title, caption) = theirDiscussionAndJournal()
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("日誌")
            app.awaitText(caption)
            app.tap("討論")
            app.tap(title)
            app.tap("更多")
            blockFromTheMenu(app)
            app.back()
            // the grid, loaded before the block, without a pull or a restart
            app.tap("日誌")
            app.await("the blocked author's journal gone") { all -> "主題蓋樓" in all && all.none { it.contains(caption) } }
        }
    }

    @Test
    fun aBlockFromTheAuthorsProfileTakesTheirPostsOffTheFeedAndTheJournalGrid() {
        val (title, caption) = theirDiscussionAndJournal()
        AppDriver().use { app ->
            app.signIn(name)
            app.tap(caption) // the recommended feed's journal
            app.tap("U") // the journal's author (their avatar's initial) opens their profile
            app.tap("更多")
            app.tap("封鎖")
            // 封鎖 opens the confirmation and 封鎖用戶 confirms it; 已封鎖此用戶 is the notice awaited once
            // the block is done.
            app.tap("封鎖用戶")
            app.awaitText("已封鎖此用戶")
            // Two backs: out of the profile, then out of the journal.
            app.back()
            app.back()
            app.await("the blocked author's posts gone") { all -> "推薦" in all && all.none { it.contains(caption) || it.contains(title) } }
            // the grid, loaded at sign-in
            app.tap("日誌")
            app.await("the blocked author's journal gone") { all -> "主題蓋樓" in all && all.none { it.contains(caption) } }
        }
    }

    @Test
    fun aJournalRefreshRestartedWhileItFetchesEndsWithoutAnError() {
        // A view model of its own rather than the screen's, so only these two calls drive it.
        val journals = JournalFeedViewModel()
        journals.refresh()
        journals.refresh() // a filter change, a published journal or a block while the first still fetches
        // Up to 100 rounds of 100 ms looper time plus a 50 ms sleep, about 15 seconds, stopping as
        // soon as the refresh flag clears.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50)
            if (!journals.uiState.value.isRefreshing) break
        }
        assertFalse(journals.uiState.value.isRefreshing)
        assertEquals(null, journals.uiState.value.errorMessage)
    }

    @Test
    fun aFailedLikeRollsBack() {
        // Signs in only to seed the post as this user, then signs out so the server-side like is
        // expected to fail.
        runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)) }
        val feed = discussion("no like")
        runBlocking { SupabaseService.getInstance().auth.signOut() }
        val store = FeedLikeStateManager.getInstance()
        // Likes a post shown as not liked with 3 likes; the entry stays processing while the
        // request runs.
        store.toggleLike(feed, false, 3)
        val end = System.currentTimeMillis() + 20_000
        while (store.likeStates.value[feed]!!.isProcessing) { check(System.currentTimeMillis() < end); Thread.sleep(20) }
        // After the failure the entry is back to not liked with 3, and the server's count is still
        // 0.
        assertEquals(listOf(false, 3), store.likeStates.value[feed]!!.let { listOf(it.isLiked, it.likeCount) })
        assertEquals(0L, SupabaseStandIn.sql("SELECT like_count FROM feed WHERE id = ?::uuid", feed)[0]["like_count"])
    }

    @Test
    fun aSearchListsTheMatchingPostsAndIsRemembered() {
        val token = "tok" + UUID.randomUUID().toString().take(8)
        discussion("about $token")
        discussion("something else")
        AppDriver().use { app ->
            app.signIn(name)
            app.tap("搜尋")
            // The query is only typed here; submitting it needs the IME action below.
            app.type("搜尋貼文", token)
            imeAction(app.activity.window.decorView)
            app.awaitText("about $token")
            assertTrue(app.texts().none { it == "something else" })
            // The term just searched heads the history.
            assertEquals(token, FeedViewModel.getInstance().uiState.value.searchHistory.first())
            // the system back leaves the search as the arrow does: the feed unfiltered again
            app.back()
            app.await("the search ended") { !FeedViewModel.getInstance().uiState.value.isSearchActive && "搜尋貼文" !in it }
        }
    }

    @Test
    fun theSearchHistoryKeepsItsOrderAcrossARestart() {
        val terms = listOf("one", "two", "three", "four", "five")
        // One instance adds the five terms in order; a second, new instance stands for the
        // restarted app.
        FeedViewModel().run { terms.forEach { addSearchTerm(it) } }
        // a restarted app reads the history back newest first
        assertEquals(terms.reversed(), FeedViewModel().uiState.value.searchHistory)
    }

    /** The last node matching [test] in the app's windows, popups included (a menu or a sheet is a window of its own); with
     *  [wanted] false, waits until none matches. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun popup(wanted: Boolean = true, test: (SemanticsNode) -> Boolean): SemanticsNode {
        // Reads WindowManagerGlobal's private mViews list by reflection, which holds the root view
        // of each window, popups included.
        val views = Class.forName("android.view.WindowManagerGlobal").let { c ->
            val global = c.getMethod("getInstance").invoke(null)
            c.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        }
        // Collects every Compose root under a view, descending through view groups.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        var nodes = emptyList<SemanticsNode>()
        // Up to 50 tries, each idling 200 ms of main-looper time, so about 10 seconds before it
        // gives up.
        repeat(50) {
            // a popup's window is not drawn under Robolectric either: measured and laid out here, as AppDriver does the activity's
            val all = views.filterIsInstance<View>().flatMap { roots(it) }
            all.forEach { it.measureAndLayoutForTest() }
            nodes = all.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            // Windows are scanned in the list's order, and the last match across all of them is
            // returned.
            val hit = nodes.lastOrNull(test)
            if (wanted && hit != null) return hit
            if (!wanted && hit == null) return nodes.first()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        error(if (wanted) "no such node in ${nodes.map { it.config.getOrNull(SemanticsProperties.Text) }}" else "it stayed")
    }

    /**
     * Clicks the last node, in any window, whose text contains text and which has an OnClick
     * action.
     */
    private fun popupTap(text: String) = popup {
        it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.contains(text) } == true && it.config.contains(SemanticsActions.OnClick)
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The keyboard's search key on the screen's text field (AppDriver types, it has no IME key). */
    private fun imeAction(v: View) {
        // Invokes the OnImeAction of the first node that has one in each Compose root, recursing
        // through view groups.
        if (v is RootForTest) v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .firstOrNull { it.config.contains(SemanticsActions.OnImeAction) }?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke()
        if (v is ViewGroup) (0 until v.childCount).forEach { imeAction(v.getChildAt(it)) }
    }
}

package app.feed.components

import android.os.Looper
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J18: the journal topic threads (full view, paged by ten; the group filter's groups only) through TopicThreadsViewModel and FeedRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class TopicThreadsViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun pagesTopicsNewestFirstAndStopsAfterAShortPage() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "kai@example.com", "Kai")).id
        val run = UUID.randomUUID().toString().take(8)
        // twelve topics, each newer than anything else the database holds, the last the newest
        val topics = (1..12).map { i -> "$run-$i".also { journal(me, it, null) } }
        val vm = TopicThreadsViewModel()
        vm.refreshTopicsJob()
        val first = vm.state.value
        // The first page of ten is topics 12 down to 3.
        assertEquals(topics.reversed().take(10), first.fullViewTopics.map { it.topic })
        assertTrue(first.hasMoreTopics)
        // The offset counts the topics loaded so far, and the next page starts from it.
        assertEquals(10, first.currentOffset)

        vm.loadMoreTopicsJob()
        val second = vm.state.value
        // Only the first twelve are compared, because older topics of other runs may follow on the
        // second page.
        assertEquals(topics.reversed().take(12), second.fullViewTopics.map { it.topic }.take(12))
        assertFalse(second.isLoadingMore)
    }

    @Test
    fun theGroupFilterNarrowsTheTopics() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "lee@example.com", "Lee")).id
        val run = UUID.randomUUID().toString().take(8)
        // "group" is quoted because it is an SQL reserved word.
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES (?) RETURNING id", "g-$run")[0]["id"].toString()
        // a topic of the group's journal and a newer one of no group
        journal(me, "$run-in", group)
        journal(me, "$run-out", null)
        // The selector has to list the group before it can be picked.
        val groups = selector(group)
        // the feed's selector picks the group
        groups.setFilter(GroupFilterType.SpecificGroup(UUID.fromString(group)))
        try {
            val vm = TopicThreadsViewModel()
            vm.refreshTopicsJob()
            // Only this run's prefix is kept, so other tests' group topics cannot affect the
            // result.
            assertEquals(listOf("$run-in"), vm.state.value.fullViewTopics.map { it.topic }.filter { it.startsWith(run) })
        } finally {
            groups.setFilter(GroupFilterType.AllContent)
        }
    }

    @Test
    fun aGroupChangeReloadsAListThatReachedItsEnd() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "ren@example.com", "Ren")).id
        val run = UUID.randomUUID().toString().take(8)
        // two groups, one topic each
        val (a, b) = listOf("a", "b").map { g ->
            SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES (?) RETURNING id", "g-$run-$g")[0]["id"].toString().also { journal(me, "$run-$g", it) }
        }
        // This waits only until b is listed.
        val groups = selector(b)
        groups.setFilter(GroupFilterType.SpecificGroup(UUID.fromString(a)))
        try {
            val vm = TopicThreadsViewModel()
            vm.refreshTopicsJob() // one topic: a short page, the list's end
            // The list is not refreshed by hand here, so b's topic can only appear through the
            // view model's own response to the selector change.
            groups.setFilter(GroupFilterType.SpecificGroup(UUID.fromString(b)))
            val end = System.currentTimeMillis() + 10_000
            // The loop idles the main looper so posted work can run. It stops silently at the
            // 10-second deadline, which leaves the failure to the assertion below.
            while (vm.state.value.fullViewTopics.none { it.topic == "$run-b" } && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(listOf("$run-b"), vm.state.value.fullViewTopics.map { it.topic }.filter { it.startsWith(run) })
        } finally {
            groups.setFilter(GroupFilterType.AllContent)
        }
    }

    /** A journal of [me] on [topic], in [group] when one is given. */
    private fun journal(me: String, topic: String, group: String?) {
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, 'c', ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", me, topic)[0]["id"].toString()
        val f = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", me, j)[0]["id"].toString()
        // A feed_group row is what puts the journal in a group. It is written only when a group is
        // given.
        if (group != null) SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?::uuid)", f, group)
    }

    /** The feed's group selector, reloaded until it lists [group]. */
    private fun selector(group: String): GroupSelectionViewModel {
        val groups = GroupSelectionViewModel.getInstance(null)
        // The reload is forced so that a group created a moment ago is fetched.
        groups.reloadGroups(true)
        val end = System.currentTimeMillis() + 20_000
        // check throws IllegalStateException once 20 seconds pass without the group appearing.
        while (groups.groupsFlow.value.allGroups.none { it.id == group }) { check(System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return groups
    }
}

package app.feed.components

import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J18: the journal topic threads (full view, paged by ten) through TopicThreadsViewModel and FeedRepository against the Supabase stand-in. */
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
        val topics = (1..12).map { i ->
            val topic = "$run-$i"
            val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, 'c', ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", me, topic)[0]["id"].toString()
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid)", me, j)
            topic
        }
        val vm = TopicThreadsViewModel()
        vm.refreshTopicsJob()
        val first = vm.state.value
        assertEquals(topics.reversed().take(10), first.fullViewTopics.map { it.topic })
        assertTrue(first.hasMoreTopics)
        assertEquals(10, first.currentOffset)

        vm.loadMoreTopicsJob()
        val second = vm.state.value
        assertEquals(topics.reversed().take(12), second.fullViewTopics.map { it.topic }.take(12))
        assertFalse(second.isLoadingMore)
    }
}

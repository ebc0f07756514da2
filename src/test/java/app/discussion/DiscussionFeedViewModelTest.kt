package app.discussion

import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J16: the discussion feed's hot order and its friends filter through DiscussionFeedViewModel and FeedRepository against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscussionFeedViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun hotOrderAndFriendsFilterPickTheRightDiscussions() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "lio@example.com", "Lio")).id
        val byLikes = listOf(500_000, 900_000, 100_000).map { likes ->
            val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, 't', 'c') RETURNING id", me)[0]["id"].toString()
            // Each pair holds the feed row's id and its like count, in insertion order.
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id, like_count) VALUES (?::uuid, 'discussion', ?::uuid, ?) RETURNING id", me, d, likes.toLong())[0]["id"].toString() to likes
        }
        val mine = byLikes.map { it.first }.toSet()
        // The group selector is one shared instance, so a filter left behind by another test would
        // hide these rows.
        GroupSelectionViewModel.getInstance(null).setFilter(GroupFilterType.AllContent)
        val vm = DiscussionFeedViewModel()

        // hot (the ranked feed) puts the newest discussions first
        InitialFeedsLoader(vm).load()
        // The like counts are 500k, 900k and 100k, so ordering by likes would put the second row
        // first. The expected order is insertion reversed, with the 100k row first. take(3) is
        // used because the shared database also holds other tests' rows, and the three just
        // inserted are the newest.
        assertEquals(byLikes.map { it.first }.reversed(), vm.uiState.value.discussionFeeds.map { it.id }.take(3))

        // nobody is a friend of this new user, so none of the user's own discussions show
        vm._uiState.value = vm._uiState.value.copy(friendFilter = FriendFilter.FRIENDS_ONLY)
        RefreshFeedsLoader(vm).load()
        // Only this user's rows are checked, because other discussions may still pass the friends
        // filter.
        assertTrue(vm.uiState.value.discussionFeeds.none { it.id in mine })
    }

    @Test
    fun loadMoreOfAPageAlreadyShownEnds() = runBlocking {
        val me = AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "ria@example.com", "Ria")).id
        repeat(4) {
            val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, 't', 'c') RETURNING id", me)[0]["id"].toString()
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid)", me, d)
        }
        GroupSelectionViewModel.getInstance(null).setFilter(GroupFilterType.AllContent)
        val vm = DiscussionFeedViewModel()
        // LATEST sorting pages by date, and paginationDate is the cursor for that.
        vm._uiState.value = vm._uiState.value.copy(sortMode = SortMode.LATEST)
        InitialFeedsLoader(vm).load()
        // a cleared date cursor: the next page is the first one again
        vm.paginationDate = null
        // withTimeoutOrNull returns null if loadMoreFeeds has not finished within 15 seconds, so a
        // hang fails this assertion instead of blocking the run.
        assertEquals(true, withTimeoutOrNull(15_000) { vm.loadMoreFeeds(); true })
        assertNull(vm.uiState.value.errorMessage)
        // The load-more flag must be back to false after the call returns.
        assertFalse(vm.uiState.value.isLoadingMore)
    }
}

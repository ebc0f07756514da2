/*
 * Holds the discussion feed state in one shared view model and loads discussion posts from the
 * feed repository. Every emission of the group selection triggers a full reload, and loadMoreFeeds
 * appends further pages. fetchFeeds turns the group filter, the friend filter and the sort mode
 * into one repository call. Reloads and refreshes share loadJob, so starting one cancels the one
 * before it. Date sorts page through paginationDate, engagement sorts page by the current list
 * size, and lastLoadTimestamp keeps load-more requests at least two seconds apart.
 */
package app.discussion

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class DiscussionFeedViewModel : ViewModel() {

    companion object {
        @Volatile
        private var instance: DiscussionFeedViewModel? = null

        /**
         * This is double-checked locking. The unlocked read of the volatile field skips the lock
         * once the instance exists, and the second read inside synchronized stops two threads that
         * both saw null from creating two instances.
         */
        fun getInstance(): DiscussionFeedViewModel {
            return instance ?: synchronized(this) {
                instance ?: DiscussionFeedViewModel().also { instance = it }
            }
        }
    }

    internal val feedRepository = FeedRepository.getInstance()
    /**
     * Its groupsFlow value supplies the filter type and the followed group ids that fetchFeeds
     * reads.
     */
    private val feedFilterRepository = GroupSelectionViewModel.getInstance(null)

    /**
     * The state starts empty and not loading, with canLoadMore true so the first loadMoreFeeds
     * call is not refused.
     */
    internal val _uiState = MutableStateFlow(
        DiscussionFeedUiState(
            discussionFeeds = emptyList(),
            isLoading = false,
            isLoadingMore = false,
            canLoadMore = true,
            errorMessage = null,
            sortMode = SortMode.HOT,
            friendFilter = FriendFilter.ALL
        )
    )
    val uiState: StateFlow<DiscussionFeedUiState> = _uiState.asStateFlow()

    /**
     * This is the running reload or refresh. reloadFeeds and refreshIfNeeded both cancel it before
     * launching their own, so the newer load replaces the older one.
     */
    private var loadJob: Job? = null

    init {
        // Because reloadFeeds waits for its job, the next filter emission is handled only after
        // the current reload finishes or is cancelled.
        viewModelScope.launch {
            feedFilterRepository.groupsFlow.collect {
                // Always refresh when filter changes
                reloadFeeds()
            }
        }
    }

    /**
     * This skips only when a load is running and nothing is shown yet, so an initial load is not
     * interrupted. In every other case it cancels the running job and starts a refresh, then waits
     * for it.
     */
    suspend fun refreshIfNeeded() {
        if (!_uiState.value.isLoading || _uiState.value.discussionFeeds.isNotEmpty()) {
            loadJob?.cancel()
            val job = viewModelScope.launch {
                RefreshFeedsLoader(this@DiscussionFeedViewModel).load()
            }
            loadJob = job
            job.join()
        }
    }

    suspend fun reloadFeeds() {
        loadJob?.cancel()
        val job = viewModelScope.launch {
            InitialFeedsLoader(this@DiscussionFeedViewModel).load()
        }
        loadJob = job
        job.join()
    }

    /**
     * When isRefresh is true, the call fetches a follow-on page: date sorts pass paginationDate as
     * the cursor and engagement sorts use the list size as offset. When it is false, both start
     * from the beginning.
     */
    suspend fun fetchFeeds(isRefresh: Boolean): List<Feed> {
        // Get current filter state
        val filterState = feedFilterRepository.groupsFlow.value
        val filterType = filterState.filterType

        // Calculate groupIds based on filter type
        val groupIds: Set<String> = when (filterType) {
            is GroupFilterType.AllContent -> emptySet()
            is GroupFilterType.FollowedOnly -> filterState.followedGroupIds
            is GroupFilterType.SpecificGroup -> setOf(filterType.groupId.toString())
        }

        val friendsOnly = _uiState.value.friendFilter == FriendFilter.FRIENDS_ONLY

        // Skip fetching if FollowedOnly filter is active but no groups are followed
        if (filterState.filterType is GroupFilterType.FollowedOnly && groupIds.isEmpty()) {
            Log.d("DiscussionFeedViewModel", "FollowedOnly filter with no followed groups - returning empty list")
            return emptyList()
        }
        return when (_uiState.value.sortMode) {
            SortMode.HOT -> {
                feedRepository.fetchFeedsWithStableRanking(
                    feedType = "discussion",
                    groupIds = groupIds.ifEmpty { null },
                    loadMore = isRefresh,
                    friendsOnly = friendsOnly
                )
            }
            SortMode.LATEST, SortMode.OLDEST -> {

                val isLatest = _uiState.value.sortMode==SortMode.LATEST
                // For example, after a LATEST page, a load-more passes the oldest parsed date of
                // that page with isLatest true, while a first fetch passes null.
                val lastDate = if (isRefresh) {
                    paginationDate
                } else {
                    null
                }

                // Use the group-specific fetch when there are group ids
                if (filterType is GroupFilterType.FollowedOnly && groupIds.isEmpty()){
                    emptyList()
                } else if (groupIds.isNotEmpty()) {
                    feedRepository.fetchGroupDiscussionFeedsByDate(groupIds, lastDate, isLatest, friendsOnly)
                } else {
                    feedRepository.fetchDiscussionFeedsByDate(lastDate, isLatest, friendsOnly)
                }
            }
            SortMode.MOST_LIKED -> {
                // For example, with 20 posts shown, a load-more asks for the likes ranking from
                // offset 20, while a first fetch uses 0.
                val offset = if (isRefresh) _uiState.value.discussionFeeds.size else 0
                // Skip fetching if FollowedOnly filter is active but no groups are followed

                if (filterType is GroupFilterType.FollowedOnly && groupIds.isEmpty()){
                    emptyList()
                } else feedRepository.fetchDiscussionFeedsByEngagement(
                    sortBy = "likes",
                    pageOffset = offset,
                    groupIds = groupIds.ifEmpty { null },
                    friendsOnly = friendsOnly
                )
            }
            SortMode.MOST_COMMENTED -> {
                val offset = if (isRefresh) _uiState.value.discussionFeeds.size else 0
                // Skip fetching if FollowedOnly filter is active but no groups are followed

                if (filterType is GroupFilterType.FollowedOnly && groupIds.isEmpty()){
                    emptyList()
                }
                else feedRepository.fetchDiscussionFeedsByEngagement(
                    sortBy = "comments",
                    pageOffset = offset,
                    groupIds = groupIds.ifEmpty { null },
                    friendsOnly = friendsOnly
                )
            }
        }
    }

    // Store the timestamp of the earliest/latest item for date-based pagination
    internal var paginationDate: Date? = null

    // Time tracking for minimum delay between requests (2 seconds)
    private var lastLoadTimestamp: Long = 0

    // Flag to trigger delayed refresh
    private var shouldRefreshAfterDelay: Boolean = false

    /**
     * Appends the next page, keeping requests at least two seconds apart. A call that arrives
     * while another is loading only sets shouldRefreshAfterDelay, which makes the running call
     * loop once more rather than start a second request.
     */
    suspend fun loadMoreFeeds() {
        if (!_uiState.value.canLoadMore) {
            return
        }

        // Only proceed if NOT already loading to prevent duplicate requests
        if (_uiState.value.isLoadingMore) {
            // Set flag for delayed refresh
            shouldRefreshAfterDelay = true
            return
        }

        // Set loading more state
        _uiState.value = _uiState.value.copy(isLoadingMore = true)

        // Reset flag at start of new load
        shouldRefreshAfterDelay = false

        try {
            while (true) {
                // Ensure minimum 2-second delay between requests
                val timeSinceLastLoad = System.currentTimeMillis() - lastLoadTimestamp
                // lastLoadTimestamp starts at 0, so the first request never waits. For example, if
                // 500 ms have passed since the last load, the wait is 1500 ms.
                if (timeSinceLastLoad < 2000) {
                    // Wait at least 2 seconds between requests before making the request
                    delay(2000 - timeSinceLastLoad)
                }

                val newFeeds = fetchFeeds(true)

                // Check if we got fewer items than requested page size (indicates no more data)
                if (newFeeds.size < 4) {
                    _uiState.value = _uiState.value.copy(canLoadMore = false)
                }

                if (newFeeds.isEmpty()) {
                    // No feeds returned from API - terminate immediately without retry
                    _uiState.value = _uiState.value.copy(canLoadMore = false, isLoadingMore = false)
                    return
                }

                // Check if we got new feeds (prevent duplicates)
                val existingIds = _uiState.value.discussionFeeds.map { feed -> feed.id }.toSet()
                val filteredNewFeeds = newFeeds.filter { feed -> !existingIds.contains(feed.id) }

                // A page made only of posts already shown still counts toward the two-second
                // spacing. Under HOT the rank cursor has moved past it, so another pass follows;
                // the other sorts end paging, since the same request would return the same page.
                if (filteredNewFeeds.isEmpty()) {
                    // Update timestamp even when duplicates found to respect rate limits
                    lastLoadTimestamp = System.currentTimeMillis()
                    if (_uiState.value.sortMode == SortMode.HOT) {
                        // Set flag for delayed refresh
                        shouldRefreshAfterDelay = true
                    } else {
                        // Stop paging; cursor and offset would not move
                        _uiState.value = _uiState.value.copy(canLoadMore = false)
                    }
                } else {
                    // The cursor below is taken from the whole page, repeats included, so the next
                    // request moves past all of it.
                    _uiState.value = _uiState.value.copy(
                        discussionFeeds = _uiState.value.discussionFeeds + filteredNewFeeds,
                        isLoadingMore = false
                    )
                    // Track the pagination date for the next request
                    updatePaginationDate(newFeeds)
                    // Update timestamp for next request
                    lastLoadTimestamp = System.currentTimeMillis()
                }

                // Check if we should trigger a delayed refresh
                // Continue if flag is set and more feeds can be loaded
                if (shouldRefreshAfterDelay && _uiState.value.canLoadMore) {
                    shouldRefreshAfterDelay = false
                    // Load again; the delay at the top of the loop keeps 2 seconds between requests
                } else {
                    // Done loading
                    _uiState.value = _uiState.value.copy(isLoadingMore = false)
                    return
                }
            }

        } catch (e: Exception) {
            // Any failure ends loading and sets errorMessage. canLoadMore is left as it was, so a
            // later call can try again.
            android.util.Log.e("DiscussionFeedViewModel", "Error loading more feeds", e)
            _uiState.value = _uiState.value.copy(
                isLoadingMore = false,
                errorMessage = "載入更多失敗"
            )
        }
    }

    /**
     * Update pagination date based on new feeds
     */
    internal fun updatePaginationDate(newFeeds: List<Feed>) {
        if (newFeeds.isEmpty()) return

        // The pattern has no fraction or zone, and parse reads only the leading text, so any
        // trailing part of createdAt is ignored. Times are read as UTC.
        val isoFormat =
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }

        when (_uiState.value.sortMode) {
            SortMode.LATEST -> {
                // Latest is sorted by created descending (newest first)
                val oldestFeed =
                    newFeeds.reduce { acc, feed -> if (acc.createdAt < feed.createdAt) acc else feed }
                // If parsing fails, the cursor is cleared, so the next load-more passes null just
                // as a first fetch does.
                paginationDate = try {
                    isoFormat.parse(oldestFeed.createdAt)
                } catch (e: Exception) {
                    null
                }
            }

            SortMode.OLDEST -> {
                // Oldest is sorted by created ascending (oldest first)
                val newestFeed =
                    newFeeds.reduce { acc, feed -> if (acc.createdAt > feed.createdAt) acc else feed }
                paginationDate = try {
                    isoFormat.parse(newestFeed.createdAt)
                } catch (e: Exception) {
                    null
                }
            }

            SortMode.HOT, SortMode.MOST_LIKED, SortMode.MOST_COMMENTED -> {
                // These use offset-based pagination, no date needed
            }
        }
    }
}

/*
 * Keeps the journal feed grid's state: it fetches journal feeds from a repository, filtered by the
 * current group selection, and publishes them with loading flags as one StateFlow of UI state. The
 * init block watches three sources (group selection changes, journals the composer submitted and
 * user blocks), and each one leads to a first load or a refresh. refresh cancels any running load,
 * clears the list, resets the repository's "journal" pagination and fetches the first page.
 * loadMore appends later pages and drops ids already shown. It allows one start per 2000 ms, and a
 * call made while a page is loading is queued as one follow-up.
 */
package app.discussion

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.data.model.GroupFilterType
import app.groups.GroupSelectionViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.FeedEditSession
import sorting.SortOption

class JournalFeedViewModel : ViewModel() {
    
    internal val feedRepository = FeedRepository()
    /**
     * The group selection whose groupsFlow both triggers reloads here and supplies the group ids
     * for every fetch.
     */
    internal val feedSource = GroupSelectionViewModel.getInstance(null)
    
    /**
     * canLoadMore starts true so the first loadMore is not rejected before any page has arrived.
     */
    internal val _uiState = MutableStateFlow(
        JournalUiState(
            feeds = emptyList(),
            isRefreshing = false,
            isLoadingMore = false,
            canLoadMore = true,
            sortOption = SortOption.LATEST,
            searchQuery = "",
            isSearching = false
        )
    )
    val uiState: StateFlow<JournalUiState> = _uiState.asStateFlow()
    
    // Business logic state
    internal var feeds = listOf<Feed>()
    private var allFeeds: List<Feed>? = null
    internal var displayedFeeds = listOf<Feed>()
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null
    /**
     * Set by a loadMore call that arrives while a page is loading; the running page checks it when
     * it finishes.
     */
    private var loadMorePending = false
    /**
     * Starts at 0, so the first loadMore is never throttled; it is stamped when a page request
     * starts, not when it ends.
     */
    private var lastLoadTime = 0L
    private var filterMode: GroupFilterType? = null
    private var selectedIds: Set<String>? = null
    
    init {
        // Filter and group ids seen at the previous emission of the group selection
        var prevFilter: GroupFilterType? = null
        var prevIds: Set<String>? = null
        // Observe GroupSelectionViewModel's state changes
        viewModelScope.launch {
            feedSource.groupsFlow.collect { groupsState ->
                filterMode = groupsState.filterType
                // AllContent maps to an empty set, FollowedOnly to the followed ids (empty when
                // there are none), and SpecificGroup to a one-element set of its id.
                selectedIds = when (groupsState.filterType) {
                    is GroupFilterType.AllContent -> emptySet()
                    is GroupFilterType.FollowedOnly -> {
                        if (groupsState.followedGroupIds.isNotEmpty()) groupsState.followedGroupIds else emptySet()
                    }
                    is GroupFilterType.SpecificGroup -> setOf(groupsState.filterType.groupId.toString())
                }
                
                // The sets are compared by value. While the filter stays FollowedOnly, followed
                // ids changing from empty to {"3", "7"} count as a change. On the first emission
                // prevFilter is null, so any non-null filter counts.
                val filterChanged = (filterMode != null && filterMode != prevFilter) ||
                        selectedIds != prevIds
                prevFilter = filterMode
                prevIds = selectedIds
                // A filter change reloads the grid; one during a load (the followed ids arriving
                // while the first load waits for them) restarts it as a refresh.
                if (filterChanged) {
                    if (feeds.isEmpty() && !_uiState.value.isRefreshing) {
                        loadIfEmpty()
                    } else {
                        refresh()
                    }
                }
            }
        }
        // So does a journal the composer published (FeedEditSession.feedSubmitted).
        viewModelScope.launch { FeedEditSession.getInstance().feedSubmitted.collect { refresh() } }
        // And a block of an author (userBlocked), as the feed RPCs leave out blocked users.
        viewModelScope.launch { userBlocked.collect { refresh() } }
    }
    
    
    internal suspend fun fetchFeedsPage(isLoadMore: Boolean): List<Feed> {
        // Unlike selectedIds, an empty followed-id set here sends null group ids, the same as
        // AllContent.
        val groupIds = when (val filter = feedSource.groupsFlow.value.filterType) {
            is GroupFilterType.AllContent -> null
            is GroupFilterType.FollowedOnly -> {
                feedSource.groupsFlow.value.followedGroupIds.takeIf { it.isNotEmpty() }
            }
            is GroupFilterType.SpecificGroup -> setOf(filter.groupId.toString())
        }
        
        // The flag is passed through unchanged. refresh resets this type's pagination before it
        // fetches with false.
        return feedRepository.fetchFeedsWithStableRanking(
            feedType = "journal",
            groupIds = groupIds,
            loadMore = isLoadMore
        )
    }
    
    /**
     * Does nothing while a refresh is running or feeds are present. Otherwise it replaces any
     * running load job.
     */
    fun loadIfEmpty() {
        if (!_uiState.value.isRefreshing && feeds.isEmpty()) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch { initialLoad() }
        }
    }
    
    
    fun loadMore() {
        val currentState = _uiState.value
        // The order is exhausted, then busy (queued), then throttled. A queued call never
        // schedules its own delayed retry.
        if (!currentState.canLoadMore) {
            Log.d("JournalFeedViewModel", "loadMoreJournalFeeds skipped - canLoadMore=false")
            return
        }

        if (currentState.isLoadingMore) {
            Log.d("JournalFeedViewModel", "loadMoreJournalFeeds queued - already loading")
            loadMorePending = true
            return
        }

        val currentTime = System.currentTimeMillis()
        val timeSinceLastLoad = currentTime - lastLoadTime

        // If the last page started 500 ms ago, this waits 1500 ms and calls loadMore again, which
        // runs every check anew.
        if (timeSinceLastLoad < 2000) {
            Log.d("JournalFeedViewModel", "loadMoreJournalFeeds delayed - only ${timeSinceLastLoad}ms since last load")
            viewModelScope.launch {
                delay(2000 - timeSinceLastLoad)
                loadMore()
            }
            return
        }

        loadMoreJob = viewModelScope.launch {
            val stateNow = _uiState.value
            // The state is re-read inside the coroutine because another call may have started a
            // page or ended paging since the checks above.
            if (stateNow.isLoadingMore || !stateNow.canLoadMore) return@launch
            
            Log.d("JournalFeedViewModel", "performLoadMore starting")
            _uiState.value = stateNow.copy(isLoadingMore = true)
            lastLoadTime = System.currentTimeMillis()

            try {
                val newFeeds = fetchFeedsPage(true)

                Log.d("JournalFeedViewModel", "performLoadMore received ${newFeeds.size} feeds")

                if (newFeeds.isEmpty()) {
                    _uiState.value = stateNow.copy(isLoadingMore = false, canLoadMore = false)
                } else {
                    // If the shown ids are {a, b} and the page returns [b, c], only c is appended.
                    // A page made only of duplicates ends paging.
                    val existingIds = feeds.map { it.id }.toSet()
                    val uniqueNewFeeds = newFeeds.filter { it.id !in existingIds }

                    if (uniqueNewFeeds.isEmpty()) {
                        _uiState.value = stateNow.copy(isLoadingMore = false, canLoadMore = false)
                    } else {
                        val merged = feeds + uniqueNewFeeds
                        feeds = merged
                        displayedFeeds = merged
                        // The raw page size decides: 18 returned with 2 duplicates still allows
                        // more, while 12 returned stops.
                        _uiState.value = stateNow.copy(
                            feeds = merged,
                            isLoadingMore = false,
                            canLoadMore = newFeeds.size >= PER_PAGE
                        )
                    }
                }

                // The queued request is replayed only if more can load. Otherwise loadMorePending
                // stays set.
                if (loadMorePending && _uiState.value.canLoadMore) {
                    loadMorePending = false
                    viewModelScope.launch { loadMore() }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that refresh cancelling this job does not become an
                // error state.
                if (e is CancellationException) throw e
                Log.e("JournalFeedViewModel", "Error loading more journal feeds", e)
                // A failure also turns canLoadMore off, so later loadMore calls return early until
                // a refresh turns it back on.
                _uiState.value = stateNow.copy(
                    isLoadingMore = false,
                    canLoadMore = false,
                    errorMessage = "載入更多失敗"
                )
            }
        }
    }
    
    
    fun refresh() {
        // Both jobs are cancelled so a page still in flight cannot append to the list being
        // cleared.
        loadJob?.cancel()
        loadMoreJob?.cancel()
        loadJob = viewModelScope.launch {
            feeds = emptyList()
            displayedFeeds = emptyList()
            feedRepository.resetPaginationForType("journal")
            // isRefreshing = true makes loadIfEmpty return and makes the group observer pick
            // refresh over a first load.
            _uiState.value = _uiState.value.copy(feeds = emptyList(), isRefreshing = true, isLoadingMore = false, canLoadMore = true)
            
            try {
                val freshFeeds = fetchFeedsPage(false)
                feeds = freshFeeds
                displayedFeeds = freshFeeds
                
                _uiState.value = _uiState.value.copy(
                    feeds = freshFeeds,
                    isRefreshing = false,
                    canLoadMore = freshFeeds.size >= PER_PAGE
                )
                Log.d("JournalFeedViewModel", "Refreshed with ${freshFeeds.size} journal feeds")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("JournalFeedViewModel", "Error refreshing journal feeds", e)
                // On failure the list stays empty and canLoadMore stays true from the reset above.
                _uiState.value = _uiState.value.copy(isRefreshing = false, errorMessage = "重新整理失敗")
            }
        }
    }
    
    companion object {
        /** A full page of feeds; fewer means there is nothing more to load. */
        private const val PER_PAGE = 18

        /** The id of a user just blocked; the grid reloads without their journals. */
        val userBlocked = MutableSharedFlow<String>(extraBufferCapacity = 1)
    }
}

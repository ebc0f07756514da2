package ui.feed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkViewModel
import app.deeplink.FeedSource
import app.groups.GroupFilterType2
import app.groups.GroupSelectionViewModel
import app.provider.ServiceProvider
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {

    var discussionFeed: Feed? = null
    var journalFeed: Feed? = null
    var relatedFeeds: List<Feed>? = null

    private val feedRepository = FeedRepository()
    private val authRepository = AuthRepository()
    val groupFilter = GroupSelectionViewModel.getInstance(null)

    private val _uiState = MutableStateFlow(FeedUiState())
    val uiStateFlow: StateFlow<FeedUiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null
    private var loadMoreJob: Job? = null

    private var hasPendingRefresh = false
    private var lastLoadTime = 0L
    private var loadMoreQueued = false

    val likeStore = InfoRows.getInstance()
    private val searchHistoryPrefs by lazy(ServiceProvider(9))

    /**
     * A tag filter takes precedence over the tab. The thresholds are 1 for a tag filter, 2 on the
     * discussion tab and 3 otherwise.
     */
    private fun shouldPrefetch(fetchedCount: Int): Boolean {
        return when {
            groupFilter.store.state.value.filterType is GroupFilterType2.Tags -> fetchedCount >= 1
            _uiState.value.tab == FeedTab.DISCUSSION -> fetchedCount >= 2
            else -> fetchedCount >= 3
        }
    }

    private fun cacheFeedLikes(feeds: List<Feed>) {
        // A feed counts as liked if the server says so or its id is in likedFeedIds. A null
        // hasUserLiked falls back to the local set.
        feeds.forEach { feed ->
            val isLiked = feed.hasUserLiked == true || _uiState.value.likedFeedIds.contains(feed.id)
            likeStore.updateLikeState(feed.id, feed.likeCount.toInt(), isLiked)
        }
    }

    private fun launchPrefetch(feeds: List<Feed>) {
        viewModelScope.launch(block = ProfileLoadCoroutine(this, feeds))
    }

    init {
        val lastFirstFeedId = kotlin.jvm.internal.H_2()
        val lastFeedCount = kotlin.jvm.internal.H_2()
        viewModelScope.launch(block = TextFieldTrailingIcon(this, lastFirstFeedId, lastFeedCount))

        viewModelScope.launch(block = CreationComposables(this))

        // A missing prefs object or a read failure leaves an empty history, so construction does
        // not throw here.
        try {
            val history = searchHistoryPrefs?.getStringSet("searchHistory", emptySet()) ?: emptySet()
            _uiState.value = _uiState.value.copy(searchHistory = history.toList())
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to load search history", e)
            _uiState.value = _uiState.value.copy(searchHistory = emptyList())
        }
    }

    private suspend fun loadNews() {
        try {
            val news = feedRepository.getNews()
            Log.d("FeedViewModel", "Loaded ${news.size} news items")
            _uiState.value = _uiState.value.copy(newsFeeds = news)
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Error loading news", e)
            _uiState.value = _uiState.value.copy(newsFeeds = emptyList())
        }
    }

    fun loadMoreFeeds() {
        Log.d("FeedViewModel", "loadMoreFeeds called - isLoadingMore=${_uiState.value.isLoadingMore}, canLoadMore=${_uiState.value.canLoadMore}")
        // This check comes first so that nothing gets queued once pagination is exhausted.
        if (!_uiState.value.canLoadMore) {
            Log.d("FeedViewModel", "loadMoreFeeds skipped - canLoadMore=false")
            return
        }
        // Only one load-more runs at a time. Extra calls set a flag instead of launching another
        // load.
        if (_uiState.value.isLoadingMore) {
            Log.d("FeedViewModel", "loadMoreFeeds queued - already loading")
            loadMoreQueued = true
            return
        }

        // Within 2000 ms of the last load, for example 500 ms, the request goes to a delayed job.
        // Any earlier delayed job is cancelled, so at most one waits.
        val timeSinceLastLoad = System.currentTimeMillis() - lastLoadTime
        if (timeSinceLastLoad < 2000) {
            Log.d("FeedViewModel", "loadMoreFeeds delayed - only ${timeSinceLastLoad}ms since last load")
            loadMoreJob?.cancel()
            loadMoreJob = viewModelScope.launch(block = CalendarActions(timeSinceLastLoad, this))
            return
        }

        viewModelScope.launch(block = CommentThreadController(this))
    }

    suspend fun loadFeedsForCurrentTab(cursorParam: Int): List<Feed> {
        val currentTab = _uiState.value.tab
        // A cursor of 0 means a first-page load. Any positive cursor means load-more.
        val isLoadMore = cursorParam > 0
        val filter = groupFilter.store.state.value
        // An empty followed set maps to null, the same as All, so the request is not limited to no
        // groups.
        val groupIds = when (val ft = filter.filterType) {
            is GroupFilterType2.All -> null
            is GroupFilterType2.Followed -> filter.followedGroupIds.takeIf { it.isNotEmpty() }
            is GroupFilterType2.Tags -> setOf(ft.groupId)
        }
        // A whitespace-only query is treated as no search.
        val query = if (_uiState.value.isSearchActive && _uiState.value.searchQuery.trim().isNotEmpty()) {
            _uiState.value.searchQuery.trim()
        } else null

        Log.d("FeedViewModel", "loadFeedsForCurrentTab: tab=$currentTab, cursor=$cursorParam, " +
            "loadMore=$isLoadMore, searchQuery=$query, groupIds=$groupIds")

        // Routing is by enum ordinal, so reordering FeedTab changes which tabs fetch.
        return when (currentTab.ordinal) {
            0 -> {
                feedRepository.fetchFeedsWithStableRanking(null, groupIds, query, isLoadMore)
            }
            // These tabs are not loaded from the feed endpoint
            2, 3, 4 -> {
                emptyList()
            }
            else -> {
                val feeds = feedRepository.fetchFeedsWithStableRanking(currentTab.feedType, groupIds, query, isLoadMore)
                Log.d("FeedViewModel", "loadFeedsForCurrentTab: Fetched ${feeds.size} feeds for feedType=${currentTab.feedType}")
                feeds
            }
        }
    }

    fun refreshFeeds() {
        Log.d("FeedViewModel", "refreshFeeds called - tab: ${_uiState.value.tab}, isRefreshing: ${_uiState.value.isRefreshing}, isSearchActive: ${_uiState.value.isSearchActive}")
        // Stops refreshes from stacking on top of an in-flight refresh or initial load.
        if (_uiState.value.isRefreshing || _uiState.value.isLoading) {
            Log.d("FeedViewModel", "Skipping refresh - already refreshing or loading")
            return
        }
        viewModelScope.launch(block = FandomListItemsAction(this))
    }

    fun selectTab(tab: FeedTab) {
        // Selecting the current tab again keeps its feeds and pagination.
        if (_uiState.value.tab == tab) return

        // Pagination for the new tab's type restarts from the beginning.
        feedRepository.resetPaginationForType(tab.feedType)

        _uiState.value = _uiState.value.copy(
            tab = tab,
            feeds = emptyList(),
            canLoadMore = true,
            isLoadingMore = false,
            currentPage = 0
        )
        // A zero load time stops the 2000 ms throttle from delaying the new tab's first load-more.
        lastLoadTime = 0
        loadMoreQueued = false

        viewModelScope.launch(block = TabSwitchLoader(this))
    }

    fun updateSearchQuery(query: String) {
        val trimmed = query.trim()

        // A non-empty query is added to history and activates search. An empty one switches search
        // off.
        if (trimmed.isNotEmpty()) {
            addSearchTerm(trimmed)
            _uiState.value = _uiState.value.copy(
                searchQuery = trimmed,
                isSearchActive = true,
                isSearchPending = true
            )
        } else {
            _uiState.value = _uiState.value.copy(
                searchQuery = trimmed,
                isSearchActive = false,
                isSearchPending = false
            )
        }

        // Only the job for the latest query survives.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(block = FriendAction(this))
    }

    fun addSearchTerm(term: String) {
        val trimmedTerm = term.trim()
        if (trimmedTerm.isEmpty()) return

        try {
            // Move-to-front with dedupe and a cap of 10. Adding a new term to a full list of 10
            // gives 11, and the oldest is dropped. Repeating an existing term keeps the size.
            val currentHistory = _uiState.value.searchHistory.toMutableList()
            currentHistory.remove(trimmedTerm)
            currentHistory.add(0, trimmedTerm)

            if (currentHistory.size > 10) {
                currentHistory.removeAt(currentHistory.lastIndex)
            }

            _uiState.value = _uiState.value.copy(searchHistory = currentHistory)
            saveSearchHistory()
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to add search term to history", e)
        }
    }

    fun saveSearchHistory() {
        try {
            // apply() writes asynchronously. Errors are logged and not rethrown.
            searchHistoryPrefs?.edit()?.putStringSet("searchHistory", _uiState.value.searchHistory.toSet())?.apply()
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to save search history", e)
        }
    }

    suspend fun findAndSetFeedForNavigation(feedId: String): Feed? {
        Log.d("FeedViewModel", "findAndSetFeedForNavigation called with feedId: $feedId")
        // Feeds already loaded are reused without a repository call.
        val feedFromState = _uiState.value.feeds.find { it.id == feedId }
        if (feedFromState != null) {
            Log.d("FeedViewModel", "Found feed in current items: ${feedFromState.type}")
            setNavigationFeed(feedFromState)
            return feedFromState
        }
        Log.d("FeedViewModel", "Feed not found in current items, fetching from repository...")
        return try {
            val feed = feedRepository.getFeedById(feedId)
            if (feed != null) {
                Log.d("FeedViewModel", "Successfully fetched feed from repository: ${feed.type}")
                setNavigationFeed(feed)
                feed
            } else {
                Log.w("FeedViewModel", "Feed not found in repository for ID: $feedId")
                null
            }
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Error fetching feed by ID: $feedId", e)
            null
        }
    }

    fun setNavigationFeed(feed: Feed) {
        // Types other than journal and discussion leave the navigation fields unchanged.
        when (feed.type) {
            "journal" -> {
                journalFeed = feed
                // A journal resets relatedFeeds to contain only itself.
                relatedFeeds = listOf(feed)
            }
            "discussion" -> {
                discussionFeed = feed
            }
        }
    }

    fun removeFeed(feedId: String) {
        _uiState.value = _uiState.value.copy(
            feeds = _uiState.value.feeds.filter { it.id != feedId }
        )
    }

    fun observeSearchState(vm: DeepLinkViewModel) {
        val currentSearchActive = _uiState.value.isSearchActive
        val currentQuery = _uiState.value.searchQuery

        val newQuery = vm.feedType.state.value as String?
        if (vm.feedId.state.value == FeedSource.FEED) {
            val trimmedQuery = newQuery ?: ""
            val shouldActivate = trimmedQuery.isNotEmpty()
            // Acts only on a real change, so repeated identical emissions do not relaunch the
            // search.
            if (currentSearchActive != shouldActivate || currentQuery != trimmedQuery) {
                if (shouldActivate && trimmedQuery.isNotEmpty() && currentQuery != trimmedQuery) {
                    addSearchTerm(trimmedQuery)
                }
                _uiState.value = _uiState.value.copy(
                    searchQuery = trimmedQuery
                )
                if (shouldActivate) {
                    _uiState.value = _uiState.value.copy(
                        isSearchActive = true,
                        isSearchPending = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isSearchActive = false,
                        isSearchPending = false
                    )
                }

                viewModelScope.launch(block = SendClickHandler(this))
            }
        }
    }

    override fun onCleared() {
        // The pending jobs map lives on likeStore, so it is cancelled and emptied explicitly here.
        val pendingJobs = likeStore.pendingJobs
        for (job in pendingJobs.values) {
            job.cancel()
        }
        pendingJobs.clear()
        searchJob?.cancel()
        loadMoreJob?.cancel()
    }

    companion object {
        /**
         * Volatile makes writes to instance visible across threads.
         */
        @kotlin.jvm.Volatile
        var instance: FeedViewModel? = null
    }
}

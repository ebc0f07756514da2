/*
 * Holds the feed screen's state in one MutableStateFlow of FeedUiState, replaced by copy on each
 * change and exposed read-only to observers. Tab switches, search queries, group filter changes
 * and published journals all lead to a reload of the current tab. loadFeedsForCurrentTab picks the
 * repository call from the tab, the group filter and the search text. Search history lives in the
 * state, is capped at ten terms and is stored as a JSON array in shared preferences. Like counts
 * are mirrored into a shared like store, and a feed chosen for navigation is kept in the journal
 * or discussion fields.
 */
package ui.feed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkViewModel
import app.groups.GroupSelectionViewModel
import android.content.SharedPreferences
import com.zalrivel.zalrivel.ZalrivelApplication
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import session.FeedEditSession

class FeedViewModel : ViewModel() {

    /**
     * Set by setNavigationFeed for a feed of type "discussion"; it stays until another such feed
     * replaces it.
     */
    var discussionFeed: Feed? = null
    /**
     * Set by setNavigationFeed for a "journal" feed, together with relatedFeeds, which then holds
     * just that one feed.
     */
    var journalFeed: Feed? = null
    var relatedFeeds: List<Feed>? = null
    val lastPublishedFeedId = MutableStateFlow<String?>(null)

    internal val feedRepository = FeedRepository.getInstance()
    internal val authRepository = AuthRepository()
    /**
     * Shared group selection; its groupsFlow sets the prefetch threshold, the group ids sent with
     * each load, and triggers reloads from init.
     */
    val groupFilter = GroupSelectionViewModel.getInstance(null)

    /**
     * Every update is a read of value followed by a copy written back; observers should use
     * uiStateFlow, the read-only view.
     */
    val uiState = MutableStateFlow(FeedUiState())
    val uiStateFlow: StateFlow<FeedUiState> = uiState.asStateFlow()

    /**
     * At most one search reload is tracked; each new query cancels the previous one before
     * launching its own.
     */
    private var searchJob: Job? = null
    /**
     * Holds only the throttled, delayed load-more; the immediate launch in loadMoreFeeds is not
     * stored here.
     */
    internal var loadMoreJob: Job? = null

    /** A refresh asked for while one runs (the followed ids arriving during the first load): run when it ends. */
    internal var hasPendingRefresh = false
    /**
     * Wall-clock milliseconds of the last load; 0 means no load yet, so the two-second throttle in
     * loadMoreFeeds never applies.
     */
    internal var lastLoadTime = 0L
    /**
     * Set when a load-more is asked for while one is running; selectTab clears it so a queued
     * request never carries over to another tab.
     */
    internal var loadMoreQueued = false

    /**
     * Shared singleton store, also used by FeedIdAction to remove likes.
     */
    val likeStore = FeedLikeStateManager.getInstance()
    // The body of app.provider.ServiceProvider(9), which is not built: mode 0 is MODE_PRIVATE; on
    // failure the error is logged and null is returned.
    private val searchHistoryPrefs: SharedPreferences? by lazy {
        try {
            ZalrivelApplication.instance.getSharedPreferences("FeedSearchHistory", 0)
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to get SharedPreferences", e)
            null
        }
    }

    /**
     * The checks run in order, so a specific group wins over the tab: with one feed fetched, a
     * specific group gives true, the discussion tab without one needs 2 and gives false, and other
     * tabs need 3.
     */
    internal fun shouldPrefetch(fetchedCount: Int): Boolean {
        return when {
            groupFilter.groupsFlow.value.filterType is GroupFilterType.SpecificGroup -> fetchedCount >= 1
            uiState.value.selectedTab == FeedTab.DISCUSSION -> fetchedCount >= 2
            else -> fetchedCount >= 3
        }
    }

    /**
     * A feed counts as liked if the server says so or its id is in likedFeedIds; a null
     * hasUserLiked counts as not liked.
     */
    internal fun cacheFeedLikes(feeds: List<Feed>) {
        feeds.forEach { feed ->
            val isLiked = feed.hasUserLiked == true || uiState.value.likedFeedIds.contains(feed.id)
            likeStore.updateLikeState(feed.id, feed.likeCount.toInt(), isLiked)
        }
    }

    init {
        // A change of the group filter (type or followed groups) reloads the current tab.
        viewModelScope.launch {
            // distinctUntilChanged passes only real changes to the type or followed ids, and
            // drop(1) skips the value the StateFlow delivers at once on collection, so building
            // the view model does not itself trigger a reload.
            groupFilter.groupsFlow.map { it.filterType to it.followedGroupIds }.distinctUntilChanged().drop(1).collect { refreshFeeds() }
        }
        // So does a journal the composer published (FeedEditSession.feedSubmitted).
        viewModelScope.launch { FeedEditSession.getInstance().feedSubmitted.collect { refreshFeeds() } }

        viewModelScope.launch { loadCurrentUser() }

        // Missing preferences, a missing key or unparsable JSON all leave an empty history instead
        // of failing construction.
        try {
            // The history is stored as a JSON array, newest first; a set stored by an earlier
            // version still reads back, in no particular order.
            val history = when (val stored = searchHistoryPrefs?.all?.get("searchHistory")) {
                is String -> JSONArray(stored).let { json -> List(json.length()) { json.getString(it) } }
                is Set<*> -> stored.filterIsInstance<String>()
                else -> emptyList()
            }
            uiState.value = uiState.value.copy(searchHistory = history)
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to load search history", e)
            uiState.value = uiState.value.copy(searchHistory = emptyList())
        }
    }

    /**
     * On any failure the news list is emptied rather than keeping the earlier items.
     */
    internal suspend fun loadNews() {
        try {
            val news = feedRepository.getNews()
            Log.d("FeedViewModel", "Loaded ${news.size} news items")
            uiState.value = uiState.value.copy(newsItems = news)
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Error loading news", e)
            uiState.value = uiState.value.copy(newsItems = emptyList())
        }
    }

    /**
     * The guards run in order: nothing more to load returns, a load in flight only sets
     * loadMoreQueued, and a call within two seconds of the last load is deferred. For example, 500
     * ms after a load the earlier delayed job is cancelled and a new one waits 1500 ms, so bursts
     * of calls collapse into one load.
     */
    fun loadMoreFeeds() {
        Log.d("FeedViewModel", "loadMoreFeeds called - isLoadingMore=${uiState.value.isLoadingMore}, canLoadMore=${uiState.value.canLoadMore}")
        if (!uiState.value.canLoadMore) {
            Log.d("FeedViewModel", "loadMoreFeeds skipped - canLoadMore=false")
            return
        }
        if (uiState.value.isLoadingMore) {
            Log.d("FeedViewModel", "loadMoreFeeds queued - already loading")
            loadMoreQueued = true
            return
        }

        val timeSinceLastLoad = System.currentTimeMillis() - lastLoadTime
        if (timeSinceLastLoad < 2000) {
            Log.d("FeedViewModel", "loadMoreFeeds delayed - only ${timeSinceLastLoad}ms since last load")
            loadMoreJob?.cancel()
            loadMoreJob = viewModelScope.launch { delay(2000 - timeSinceLastLoad); loadMoreFeedsSuspend() }
            return
        }

        // Launched without being stored, so a later throttled call cannot cancel this load.
        viewModelScope.launch { loadMoreFeedsSuspend() }
    }

    /**
     * A cursor of 0 loads the first page; any positive cursor is sent as a load-more.
     */
    suspend fun loadFeedsForCurrentTab(cursorParam: Int): List<Feed> {
        val currentTab = uiState.value.selectedTab
        val isLoadMore = cursorParam > 0
        val filter = groupFilter.groupsFlow.value
        // A null set means no group filter; FollowedOnly with no followed groups falls back to
        // null, the same as all content, and a specific group sends its single id as a string.
        val groupIds = when (val ft = filter.filterType) {
            is GroupFilterType.AllContent -> null
            is GroupFilterType.FollowedOnly -> filter.followedGroupIds.takeIf { it.isNotEmpty() }
            is GroupFilterType.SpecificGroup -> setOf(ft.groupId.toString())
        }
        // The query is sent only while search is active and non-blank, and always trimmed.
        val query = if (uiState.value.isSearchActive && uiState.value.searchQuery.trim().isNotEmpty()) {
            uiState.value.searchQuery.trim()
        } else null

        Log.d("FeedViewModel", "loadFeedsForCurrentTab: tab=$currentTab, cursor=$cursorParam, " +
            "loadMore=$isLoadMore, searchQuery=$query, groupIds=$groupIds")

        // Chosen by ordinal, not by constant: ordinal 0 sends a null feed type, 2 to 4 return
        // nothing, and 1 or any ordinal above 4 sends the tab's feedType, so reordering FeedTab
        // changes which request each tab makes.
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
        Log.d("FeedViewModel", "refreshFeeds called - tab: ${uiState.value.selectedTab}, isRefreshing: ${uiState.value.isRefreshing}, isSearchActive: ${uiState.value.isSearchActive}")
        // Stops refreshes from stacking on top of an in-flight refresh or initial load: it runs after it.
        if (uiState.value.isRefreshing || uiState.value.isLoading) {
            Log.d("FeedViewModel", "Refresh pending - already refreshing or loading")
            hasPendingRefresh = true
            return
        }
        viewModelScope.launch { refreshFeedsSuspend() }
    }

    /**
     * Picking the tab already shown does nothing. Otherwise the new type's pagination restarts,
     * the list and cursor are cleared, and the throttle and queue are reset so the new tab's first
     * load-more is not delayed. The refresh is launched directly, skipping the busy check in
     * refreshFeeds.
     */
    fun selectTab(tab: FeedTab) {
        if (uiState.value.selectedTab == tab) return

        feedRepository.resetPaginationForType(tab.feedType)

        uiState.value = uiState.value.copy(
            selectedTab = tab,
            feedItems = emptyList(),
            canLoadMore = true,
            isLoadingMore = false,
            currentCursor = 0
        )
        lastLoadTime = 0
        loadMoreQueued = false

        viewModelScope.launch { refreshFeedsSuspend() }
    }

    /**
     * A non-blank query is recorded in history and starts a search; a blank one ends it. Either
     * way the previous search job is cancelled and a new reload runs, and runSearch clears
     * isLoadingSearch when it ends.
     */
    fun updateSearchQuery(query: String) {
        val trimmed = query.trim()

        if (trimmed.isNotEmpty()) {
            addSearchTerm(trimmed)
            uiState.value = uiState.value.copy(
                searchQuery = trimmed,
                isSearchActive = true,
                isLoadingSearch = true
            )
        } else {
            uiState.value = uiState.value.copy(
                searchQuery = trimmed,
                isSearchActive = false,
                isLoadingSearch = false
            )
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch { runSearch() }
    }

    /**
     * Matching is exact and case-sensitive: a repeated term moves to the front without growing the
     * list, while a new term on a full list of 10 makes 11 and the oldest is dropped.
     */
    fun addSearchTerm(term: String) {
        val trimmedTerm = term.trim()
        if (trimmedTerm.isEmpty()) return

        try {
            val currentHistory = uiState.value.searchHistory.toMutableList()
            currentHistory.remove(trimmedTerm)
            currentHistory.add(0, trimmedTerm)

            if (currentHistory.size > 10) {
                currentHistory.removeAt(currentHistory.lastIndex)
            }

            uiState.value = uiState.value.copy(searchHistory = currentHistory)
            saveSearchHistory()
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to add search term to history", e)
        }
    }

    fun saveSearchHistory() {
        try {
            // Written as a JSON string array, the form the init block reads first; apply writes
            // without blocking the caller.
            searchHistoryPrefs?.edit()?.putString("searchHistory", JSONArray(uiState.value.searchHistory).toString())?.apply()
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to save search history", e)
        }
    }

    /**
     * Looks in the loaded list first and asks the repository only on a miss; a found feed is also
     * stored for navigation, and a missing feed or any error gives null.
     */
    suspend fun findAndSetFeedForNavigation(feedId: String): Feed? {
        Log.d("FeedViewModel", "findAndSetFeedForNavigation called with feedId: $feedId")
        val feedFromState = uiState.value.feedItems.find { it.id == feedId }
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
        // Feeds of any other type are ignored, and earlier navigation fields are not cleared.
        when (feed.type) {
            "journal" -> {
                journalFeed = feed
                relatedFeeds = listOf(feed)
            }
            "discussion" -> {
                discussionFeed = feed
            }
        }
    }

    fun removeFeed(feedId: String) {
        // Only the displayed list changes here.
        uiState.value = uiState.value.copy(
            feedItems = uiState.value.feedItems.filter { it.id != feedId }
        )
    }

    /** Puts a feed found elsewhere (e.g. one just created) at the top of the list; findFeedById looks one up there. */
    fun addFeed(feed: Feed) {
        // Any earlier copy with the same id is dropped, so the feed appears once, at index 0.
        uiState.value = uiState.value.copy(feedItems = listOf(feed) + uiState.value.feedItems.filter { it.id != feed.id })
    }

    fun findFeedById(feedId: String): Feed? = uiState.value.feedItems.find { it.id == feedId }

    /**
     * Acts only when the deep link view model's feedId equals FeedSource.FEED.name, taking its
     * feedType as the query, with null read as empty. Nothing happens unless the activation or the
     * query differs from the current state, and the term joins history only when it is non-empty
     * and new.
     */
    fun observeSearchState(vm: DeepLinkViewModel) {
        val currentSearchActive = uiState.value.isSearchActive
        val currentQuery = uiState.value.searchQuery

        val newQuery = vm.feedType.value
        if (vm.feedId.value == FeedSource.FEED.name) {
            val trimmedQuery = newQuery ?: ""
            val shouldActivate = trimmedQuery.isNotEmpty()
            if (currentSearchActive != shouldActivate || currentQuery != trimmedQuery) {
                if (shouldActivate && trimmedQuery.isNotEmpty() && currentQuery != trimmedQuery) {
                    addSearchTerm(trimmedQuery)
                }
                uiState.value = uiState.value.copy(
                    searchQuery = trimmedQuery
                )
                if (shouldActivate) {
                    uiState.value = uiState.value.copy(
                        isSearchActive = true,
                        isLoadingSearch = true
                    )
                } else {
                    uiState.value = uiState.value.copy(
                        isSearchActive = false,
                        isLoadingSearch = false
                    )
                }

                searchJob?.cancel()
                searchJob = viewModelScope.launch { runSearch() }
            }
        }
    }

    override fun onCleared() {
        // Cancels every pending like job in the shared store and empties its map, then cancels the
        // search and delayed load-more jobs.
        val pendingJobs = likeStore.pendingJobs
        for (job in pendingJobs.values) {
            job.cancel()
        }
        pendingJobs.clear()
        searchJob?.cancel()
        loadMoreJob?.cancel()
    }

    /** First load of the feed screen: loads the current tab unless it already holds feeds. */
    fun loadFeeds() {
        // Goes through refreshFeeds, so a load already running marks a pending refresh instead of
        // starting a second one.
        if (uiState.value.feedItems.isEmpty()) refreshFeeds()
    }

    /** Reloads the current tab for the search state just set, then clears the pending flag. */
    private suspend fun runSearch() {
        // If a newer query cancels this job at a suspension point, the flag below stays set for
        // the newer job to clear.
        refreshFeedsSuspend()
        uiState.value = uiState.value.copy(isLoadingSearch = false)
    }

    companion object {
        private val provider = FeedViewModelProvider()

        /**
         * Delegates to the provider; the volatile instance field below is separate and exposed to
         * Java as a plain static field.
         */
        fun getInstance(): FeedViewModel = provider.getInstance()

        @JvmField
        @kotlin.jvm.Volatile
        var instance: FeedViewModel? = null
    }
}

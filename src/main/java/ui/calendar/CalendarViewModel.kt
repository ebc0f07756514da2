package ui.calendar

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import app.groups.GroupsUiState
import com.zalrivel.zalrivel.ZalrivelApplication
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import datetime.itemsOnDate
import datetime.toAppZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

class CalendarViewModel : ViewModel() {

    // Calendar repository
    internal val calendarRepository = CalendarRepository()

    // Main state
    internal val _uiState = MutableStateFlow(CalendarUiState())
    val uiStateFlow: StateFlow<CalendarUiState> = _uiState.asStateFlow()

    // Cache management
    internal val itemCache = mutableMapOf<String, List<EnhancedCalendarItem>>()
    internal val searchCache = mutableMapOf<String, List<EnhancedCalendarItem>>()
    internal var selectedFilter: GroupFilterType? = null

    // Jobs
    private var refreshJob: Job? = null
    private var searchJob: Job? = null
    private var filterReloadJob: Job? = null

    // The manager's last filter and followed groups, to tell a change from a repeat
    private var groupSelection: Pair<GroupFilterType, Set<String>>? = null

    // Lazy initialization of UserGroupsManager
    private val userGroupsManager: GroupSelectionViewModel? by lazy {
        GroupSelectionViewModel.getInstance(null)
    }

    // Track if we've loaded initial data
    private var hasLoadedInitialData = false

    // Retry counter to prevent infinite retry loops
    internal var loadRetryCount = 0
    private val MAX_RETRIES = 3

    // SharedPreferences for search history
    private val prefs: SharedPreferences = 
        ZalrivelApplication.instance.getSharedPreferences("calendar_search", Context.MODE_PRIVATE)
    private val SEARCH_HISTORY_KEY = "search_history"
    private val MAX_HISTORY_SIZE = 10

    companion object {
        @Volatile
        private var INSTANCE: CalendarViewModel? = null

        fun getInstance(): CalendarViewModel =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: CalendarViewModel().also { INSTANCE = it }
            }

        // Maps the group selection filter to the repository's filter type
        internal fun toGroupFilterType(filterType: GroupFilterType): GroupFilterType =
            when (filterType) {
                is GroupFilterType.FollowedOnly -> GroupFilterType.FollowedOnly
                else -> GroupFilterType.AllContent
            }

        // Maps the followed groups to the ids the repository expects
        private fun toFollowedGroupIds(followedGroups: Set<*>): Set<UUID> =
            followedGroups.map { UUID.fromString(it.toString()) }.toSet()
    }

    /**
     * Only initial state and the groups observer are set up here; no calendar data is loaded. The
     * filter and followed groups start from the manager's current snapshot, or AllContent and an
     * empty set when no manager is registered.
     */
    init {
        Log.d("CalendarViewModel", "Initializing CalendarViewModel singleton instance - observers only")

        // Initialize month grid with current month
        val currentMonth = YearMonth.now()
        val currentDate = LocalDate.now()

        // Get initial filter from UserGroupsManager state (starts with default, listener will sync later)
        val initialFilterType = userGroupsManager?.groupsFlow?.value?.filterType ?: GroupFilterType.AllContent
        val initialFollowedGroups = userGroupsManager?.groupsFlow?.value?.followedGroupIds ?: emptySet()

        _uiState.update { it.copy(
            calendarDays = buildMonthGrid(currentMonth),
            selectedMonth = currentMonth,
            selectedDate = currentDate,
            showDayView = false,
            currentFilterType = initialFilterType,
            followedGroupIds = toFollowedGroupIds(initialFollowedGroups)
        )}

        // Keep filter and followed groups in sync with UserGroupsManager for the lifecycle of this ViewModel
        // This only sets up observers/listeners, does NOT load calendar data
        val manager = userGroupsManager
        // This collector lives as long as viewModelScope and hands every emission of the
        // manager's state to onGroupSelectionChanged.
        if (manager != null) {
            viewModelScope.launch { collectGroupSelection(manager, this@CalendarViewModel) }
        }
    }

    /**
     * Copies the manager's filter and followed groups into the calendar state. When either changed
     * since the last emission and the calendar has loaded, the month is reloaded (debounced).
     */
    internal fun onGroupSelectionChanged(groups: GroupsUiState) {
        val selection = groups.filterType to groups.followedGroupIds
        val changed = groupSelection != null && groupSelection != selection
        groupSelection = selection
        _uiState.update { it.copy(
            currentFilterType = groups.filterType,
            followedGroupIds = toFollowedGroupIds(groups.followedGroupIds)
        )}
        if (changed && hasLoadedInitialData) {
            filterReloadJob?.cancel()
            filterReloadJob = viewModelScope.launch { reloadAfterFilterChange(this@CalendarViewModel) }
        }
    }

    /** Loads the calendar again from the server: clears the caches, then reloads. */
    fun refresh() {
        viewModelScope.launch { RefreshCalendarData(this@CalendarViewModel).run() }
    }

    /**
     * This returns at once when groups of either kind are already present, even if a refresh is
     * still running. It never throws on timeout; it only logs.
     */
    internal suspend fun ensureGroupsLoaded() {
        val webSocketManager = userGroupsManager ?: run {
            Log.w("CalendarViewModel", "UserGroupsManager not initialized - cannot ensure groups loaded")
            return
        }

        // Check current state
        val currentState = webSocketManager.groupsFlow.value

        // If groups are already loaded, we're done
        if (currentState.followedGroups.isNotEmpty() || currentState.allGroups.isNotEmpty()) {
            Log.d("CalendarViewModel", "Groups already loaded: ${currentState.followedGroups.size} followed, ${currentState.allGroups.size} total")
            return
        }

        // Trigger group refresh if not already in progress
        if (!currentState.isLoading) {
            Log.d("CalendarViewModel", "Triggering group refresh")
            webSocketManager.reloadGroups(false)
        }

        // Wait for groups to be loaded with a timeout
        val maxWaitTime = 5000L // 5 seconds max wait
        val checkInterval = 100L // Check every 100ms
        val maxAttempts = (maxWaitTime / checkInterval).toInt()
        var attempts = 0

        // The loop makes 50 checks, 100 ms apart. At attempt 10, about one second in, it triggers
        // a second refresh if the manager is idle. Unlike the early return above, a success here
        // also requires isLoading to be false.
        while (attempts < maxAttempts) {
            val state = webSocketManager.groupsFlow.value

            // Check if groups are loaded
            if (!state.isLoading && (state.followedGroups.isNotEmpty() || state.allGroups.isNotEmpty())) {
                Log.d("CalendarViewModel", "Groups loaded after ${attempts * checkInterval}ms: ${state.followedGroups.size} followed, ${state.allGroups.size} total")
                return
            }

            // If not loading and no groups, try triggering refresh again
            if (!state.isLoading && attempts == 10) { // After 1 second
                Log.d("CalendarViewModel", "Triggering group refresh again...")
                webSocketManager.reloadGroups(false)
            }

            // Wait before next check
            kotlinx.coroutines.delay(checkInterval)
            attempts++
        }

        Log.w("CalendarViewModel", "Groups loading timed out after ${maxWaitTime}ms")
    }

    /**
     * This is the only path that loads calendar data, and it runs through restartRefreshJob. It
     * makes up to MAX_RETRIES attempts, waiting 1000 ms between them, and then gives up with an
     * error message in the state.
     */
    internal suspend fun loadInitialData() {
        while (loadRetryCount < MAX_RETRIES) {
            Log.d("CalendarViewModel", "Starting initial data load (attempt ${loadRetryCount + 1}/$MAX_RETRIES)")
            _uiState.update { it.copy(isLoading = true) }

            try {
                // Wait for groups to load from UserGroupsManager (up to 5 seconds)
                Log.d("CalendarViewModel", "Waiting for UserGroupsManager to load followed groups...")

                val groupsLoaded = waitForGroups()
                if (!groupsLoaded) {
                    Log.w("CalendarViewModel", "Groups failed to load, using fallback behavior")
                }

                // Followed groups and filter from the current state
                val currentState = _uiState.value
                val followedGroups = currentState.followedGroupIds
                val currentFilter = currentState.currentFilterType

                Log.d("CalendarViewModel", "Groups loaded. Filter: $currentFilter, followedGroups: ${followedGroups.size}")

                // If filter is FOLLOWED_ONLY but no followed groups, fallback to ALL_CONTENT
                if (currentFilter is GroupFilterType.FollowedOnly && followedGroups.isEmpty()) {
                    // This changes only the calendar's copy of the filter. The collector started
                    // in init overwrites groupFilterType with the manager's value on its next
                    // emission.
                    Log.w("CalendarViewModel", "FollowedOnly filter but no followed groups, switching to AllContent")
                    _uiState.update { it.copy(currentFilterType = GroupFilterType.AllContent) }
                }

                // Load calendar items for current month
                loadCalendarItems(_uiState.value.selectedMonth)

                viewModelScope.launch {
                }

                // Each joined item id is parsed with UUID.fromString. An id that is not a UUID
                // throws IllegalArgumentException, and that counts as a failed attempt in the
                // retry loop above.
                updateJoinedIds()

                Log.d("CalendarViewModel", "Initial data loaded successfully. Calendar items: ${_uiState.value.calendarItems.size}, Trending: ${_uiState.value.trendingItems.size}")

                // Reset retry counter on success
                loadRetryCount = 0
                return
            } catch (e: Exception) {
                // loadRetryCount is a field and is reset only on success, so it carries over
                // between calls to restartRefreshJob. Errors from loadCalendarItems never reach
                // this catch, because that method catches and reports its own.
                loadRetryCount++
                Log.e("CalendarViewModel", "Failed to load initial data (attempt $loadRetryCount/$MAX_RETRIES)", e)

                // Max retries reached, show error state
                if (loadRetryCount >= MAX_RETRIES) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Failed to load calendar data after $MAX_RETRIES attempts"
                        )
                    }
                    return
                }

                // Wait a bit before retrying
                kotlinx.coroutines.delay(1000)
            }
        }
    }

    /**
     * A failure here is written to the state's error field and not rethrown. isLoading is cleared
     * on both the success path and the failure path.
     */
    internal suspend fun loadCalendarItems(month: YearMonth) {
        _uiState.update { it.copy(isLoading = true) }

        try {
            val current = _uiState.value
            val filterType = toGroupFilterType(current.currentFilterType)

            // Cache key from filter type, followed groups and month
            val monthKey = "${filterType.hashCode()}-${current.followedGroupIds.hashCode()}-${month.monthValue}-${month.year}"

            // A cached month is served without a fetch until clearCache empties the map.
            val cachedItems = itemCache[monthKey]
            if (cachedItems != null) {
                applyItems(cachedItems)
                return
            }

            // Fetch fresh data using the repository
            val newItems = calendarRepository.fetchCalendarItems(
                filterType,
                month.monthValue,
                month.year,
                current.followedGroupIds
            )

            // Overwrite cache
            itemCache[monthKey] = newItems
            applyItems(newItems)

        } catch (e: Exception) {
            Log.e("CalendarViewModel", "Failed to load calendar items", e)
            _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "Failed to load calendar items: ${e.message}"
                )
            }
        }
    }

    /**
     * calendarItems keeps the unfiltered list. The filtered list and the count for currentDate
     * both follow the current typeFilter.
     */
    private fun applyItems(items: List<EnhancedCalendarItem>) {
        val current = _uiState.value
        val filteredItems = filterByType(current.selectedFilterType, items)
        val currentDateItems = itemsOnDate(filteredItems, current.selectedDate)

        _uiState.update {
            it.copy(
                calendarItems = items,
                displayedCalendarItems = filteredItems,
                isLoading = false,
                lastRefreshTime = System.currentTimeMillis(),
                eventCountForDate = currentDateItems.size,
                eventCountForMonth = filteredItems.size
            )
        }
    }

    /**
     * The trimmed query is stored before searching. A blank query clears the search instead of
     * matching every item. Each call cancels a search still running, then launches its own
     * coroutine.
     */
    fun onSearchQueryChanged(query: String) {
        val trimmedQuery = query.trim()
        _uiState.update { it.copy(searchQuery = trimmedQuery) }

        searchJob?.cancel()
        if (trimmedQuery.isEmpty()) {
            clearSearchQuery()
            return
        }

        searchJob = viewModelScope.launch {
            // The trending, joined and hosted tabs search their own lists
            if (_uiState.value.selectedTabIndex != 0) return@launch SearchCalendarItems(this@CalendarViewModel, trimmedQuery).run()
            _uiState.update { it.copy(isSearching = true) }

            try {
                // 1. Get current state data
                val currentState = _uiState.value
                val originalList = currentState.calendarItems

                // 2. Search the repository or the items already loaded
                val newItems = if (currentState.isExtendedSearch) {
                    searchExtendedItems(trimmedQuery)
                } else {
                    originalList.filter { item ->
                        // Search in title
                        val matchesTitle = item.title.contains(trimmedQuery, ignoreCase = true)
                        // Search in description if available
                        val matchesDescription = item.description?.contains(trimmedQuery, ignoreCase = true) ?: false

                        matchesTitle || matchesDescription
                    }
                }

                // 3. Update UI
                setSearchResults(trimmedQuery, newItems)

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("CalendarViewModel", "Failed to search", e)
                _uiState.update {
                    it.copy(
                        isSearching = false,
                        errorMessage = "Search failed: ${e.message}"
                    )
                }
            }
        }
    }

    /**
     * While search is active, daysWithEvents holds the dates of the results rather than the dates
     * of the whole calendar.
     */
    internal fun setSearchResults(s: String, list: List<EnhancedCalendarItem>) {
        val current = _uiState.value

        // Apply type filter to search results if active
        val filteredResults = if (current.selectedFilterType != null) {
            filterByType(current.selectedFilterType, list)
        } else {
            list
        }

        // Extract unique dates from filtered search results for calendar green dots
        val daysWithResults = filteredResults.mapNotNull { item ->
            try {
                // An item whose start time cannot be converted gets no day dot. It still stays in
                // searchResults.
                toAppZone(item.startedAt).toLocalDate()
            } catch (e: Exception) {
                null
            }
        }.toSet()

        _uiState.update {
            it.copy(
                isSearching = false,
                searchQuery = s,
                searchResults = filteredResults,
                searchResultDates = daysWithResults, // Show dots on days with results
                isShowingSearchResults = true,
                searchResultsCount = filteredResults.size
            )
        }
    }

    /**
     * Fetch the extended items from the repository and keep those whose
     * title or description contains the query
     */
    internal suspend fun searchExtendedItems(query: String): List<EnhancedCalendarItem> {
        android.util.Log.d("CalendarViewModel", "searchInExtendedItems: Starting search for query '$query'")

        // Get current filter state from UiState
        val current = _uiState.value
        val currentFilter = current.currentFilterType
        val followedGroups = current.followedGroupIds

        android.util.Log.d("CalendarViewModel", "Current filter type: $currentFilter, followed groups: ${followedGroups.size}")

        // Fetch items using repository extended search
        val itemsToSearch = calendarRepository.fetchExtendedCalendarItems(
            toGroupFilterType(currentFilter),
            followedGroups
        )

        android.util.Log.d("CalendarViewModel", "Fetched ${itemsToSearch.size} extended items to search through")

        // Keep only items whose title or description contains the query
        val searchResults = itemsToSearch.filter { item ->
            val matchesTitle = item.title.contains(query, ignoreCase = true)
            val matchesDescription = item.description?.contains(query, ignoreCase = true) ?: false

            if (matchesTitle || matchesDescription) {
                android.util.Log.d("CalendarViewModel", "Item matches: ${item.title} (title match: $matchesTitle, desc match: $matchesDescription)")
                true
            } else {
                false
            }
        }

        android.util.Log.d("CalendarViewModel", "Search found ${searchResults.size} matching items for query '$query'")

        return searchResults
    }

    /**
     * Build the grid of a month, padded with days of the adjacent months
     * to five or six full weeks
     */
    private fun buildMonthGrid(month: YearMonth): ArrayList<Day> {
        // Weeks start on Sunday. The month is padded with trailing days of the previous month and
        // leading days of the next month, marked ignored, to fill whole weeks.
        val selectedMonth =  ArrayList<Day>()
        val firstDay: java.time.LocalDate = month.atDay(1)
        val lastDay: java.time.LocalDate = month.atEndOfMonth()
        // DayOfWeek runs from Monday = 1 to Sunday = 7. Sunday is mapped to 0, so the value equals
        // the number of leading days taken from the previous month.
        val firstWeekday0to7 = if (firstDay.dayOfWeek.value == 7) 0 else firstDay.dayOfWeek.value
        val prevLastDay: java.time.LocalDate = month.minusMonths(1).atEndOfMonth()

        if (firstWeekday0to7 > 0) {
            // This counts down so the days are added in date order. For a month starting on
            // Wednesday (3), it adds the previous month's last day minus 2, minus 1, then the last
            // day itself.
            for (offset in (firstWeekday0to7 - 1) downTo 0) {
                val date = prevLastDay.minusDays(offset.toLong())
                selectedMonth += Day.ignored(date)
            }
        }

        for (day in 1..lastDay.dayOfMonth) {
            val date: java.time.LocalDate = month.atDay(day)
            val newDay = Day.from(date)
            selectedMonth.add(newDay)
        }

        // The grid is always 35 or 42 cells. A 31-day month starting on Saturday has 6 + 31 = 37
        // days, so it is padded to 42. A 28-day February starting on Sunday has 28, so it still
        // gets 7 padding days to reach 35.
        val targetCount = if (selectedMonth.size <= 35) 35 else 42
        val nextMonth = month.plusMonths(1)
        var nextDay = 1
        while (selectedMonth.size < targetCount) {
            val date = nextMonth.atDay(nextDay)
            selectedMonth += Day.ignored(date)
            nextDay += 1
        }

        return selectedMonth
    }

    /**
     * Shows another month: its grid, no selected day, and its items (from the cache when the
     * month was loaded before under the same filter).
     */
    fun onMonthChanged(month: YearMonth) {
        _uiState.update { it.copy(selectedMonth = month, calendarDays = buildMonthGrid(month), showDayView = false) }
        viewModelScope.launch { MonthCommentsLoader(this@CalendarViewModel, month).invoke() }
    }

    /** Selecting a day shows that day's items; selecting the shown day again shows the month. */
    fun onDateSelected(date: LocalDate) {
        val current = _uiState.value
        val deselect = current.showDayView && current.selectedDate == date
        _uiState.update {
            it.copy(
                selectedDate = date,
                showDayView = !deselect,
                eventCountForDate = itemsOnDate(it.displayedCalendarItems, date).size
            )
        }
    }

    /** Shows tab index (0 month, 1 trending, 2 joined, 3 hosted), loading its list when still empty. */
    fun onTabSelected(index: Int) {
        _uiState.update { it.copy(selectedTabIndex = index) }
        viewModelScope.launch { FeedLoadCoordinator(this@CalendarViewModel, index) }
    }

    /** Add to search history */
    fun addSearchHistory(query: String) {
        // Repeating a query moves it to the top instead of storing it twice. At most one entry is
        // added, so removing a single entry keeps the list at 10. With 10 entries, a new query
        // drops the oldest one.
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return

        _uiState.update { state ->
            val newHistory = state.searchHistory.toMutableList().apply {
                removeAll { it == trimmed } // remove duplicates
                add(0, trimmed) // add to top
                if (size > MAX_HISTORY_SIZE) removeAt(size - 1) // trim
            }
            state.copy(searchHistory = newHistory)
        }

        saveSearchHistory()
    }

    fun clearCache() {
        Log.d("CalendarViewModel", "Clearing all cache")
        itemCache.clear()
        searchCache.clear()
        selectedFilter = null
        _uiState.update { it.copy(
            cacheKeys = emptySet()
        )}
    }

    /**
     * daysWithEvents is emptied here, not restored to the calendar's own days.
     */
    fun clearSearchQuery() {
        _uiState.update { it.copy(
            searchQuery = "",
            isShowingSearchResults = false, // Switch UI back to Calendar
            searchResults = emptyList(), // Clear specific search list
            searchResultDates = emptySet(),
            isSearching = false,
            searchResultsCount = 0
        )}
    }

    /**
     * Both this timeout and the polling loop in ensureGroupsLoaded are 5000 ms, so this timeout
     * can cancel the loop before it logs its own timeout, and then this returns false. If no
     * UserGroupsManager is registered, ensureGroupsLoaded returns at once and this returns true.
     */
    private suspend fun waitForGroups(): Boolean {
        val loaded = withTimeoutOrNull(5000L) {
            ensureGroupsLoaded()
            true
        }
        return loaded ?: false
    }

    private fun updateJoinedIds() {
        // Extract joined event IDs from current calendar items (events)
        val eventJoinedIds = _uiState.value.calendarItems
            .filter { it.type == "event" && it.isJoined == true }
            .map { UUID.fromString(it.id) }
            .toSet()

        // Extract joined activity IDs from current calendar items (activities)
        val activityJoinedIds = _uiState.value.calendarItems
            .filter { it.type == "activity" && it.isJoined == true }
            .map { UUID.fromString(it.id) }
            .toSet()

        _uiState.update { it.copy(joinedEventIds = eventJoinedIds, joinedActivityIds = activityJoinedIds) }
    }

    private fun saveSearchHistory() {
        // Entries are joined with "|" into a single string. apply() writes to disk asynchronously.
        val dataString = _uiState.value.searchHistory.joinToString("|")
        prefs.edit().putString(SEARCH_HISTORY_KEY, dataString).apply()
    }

    /**
     * The calendar's first load (MainScreen calls it whenever the calendar tab is shown): only the
     * first call starts the refresh job and reads the saved search history ("|"-separated, empty
     * pieces dropped); later calls do nothing.
     */
    fun loadEventsWithCoordinates() {
        if (hasLoadedInitialData) return
        hasLoadedInitialData = true
        Log.d("CalendarViewModel", "First time initialization - loading initial data")
        restartRefreshJob()
        val saved = prefs.getString(SEARCH_HISTORY_KEY, null)
        if (!saved.isNullOrEmpty()) {
            _uiState.update { it.copy(searchHistory = saved.split("|").filter { part -> part.isNotEmpty() }) }
        }
    }

    /**
     * The previous load is cancelled before a new one starts, so at most one load held in
     * refreshJob runs at a time.
     */
    fun restartRefreshJob() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            loadInitialData()
        }
    }

    /**
     * With an active search, the search is run again under the new filter; extended search fetches
     * from the repository again. Otherwise the four stored lists are refiltered without a fetch.
     */
    fun setTypeFilter(filterType: String?) {
        _uiState.update { it.copy(selectedFilterType = filterType) }

        // If search is active, reload search results with new filter
        if (_uiState.value.isShowingSearchResults && _uiState.value.searchQuery.isNotEmpty()) {
            viewModelScope.launch {
                val current = _uiState.value
                val query = current.searchQuery

                // Re-run the active search so the new type filter is applied to its results
                val items = if (current.isExtendedSearch) {
                    searchExtendedItems(query)
                } else {
                    current.calendarItems.filter { item ->
                        item.title.contains(query, ignoreCase = true) ||
                            (item.description?.contains(query, ignoreCase = true) ?: false)
                    }
                }

                setSearchResults(query, items)
            }
        } else {
            // Re-apply the type filter to every item list
            _uiState.update {
                it.copy(
                    displayedCalendarItems = filterByType(it.selectedFilterType, it.calendarItems),
                    displayedTrendingItems = filterByType(it.selectedFilterType, it.trendingItems),
                    displayedJoinedItems = filterByType(it.selectedFilterType, it.joinedItems),
                    displayedHostedItems = filterByType(it.selectedFilterType, it.hostedItems)
                )
            }
        }
    }

    /**
     * null keeps every item. "event" and "activity" match on type. Any other value matches on
     * eventType, so an unknown value yields an empty list.
     */
    internal fun filterByType(filterType: String?, items: List<EnhancedCalendarItem>): List<EnhancedCalendarItem> {
        return when (filterType) {
            null -> items // ALL filter
            "event" -> items.filter { it.type == "event" }
            "activity" -> items.filter { it.type == "activity" }
            else -> items.filter { it.eventType == filterType }
        }
    }
}

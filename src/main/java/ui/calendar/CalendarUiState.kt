/*
 * Holds the whole calendar screen as one immutable value: raw item lists per tab, their filtered
 * displayed copies, selection, filter, search, loading, cache and counter fields, all defaulting
 * to empty, zero, false or today. visibleItems picks the list the current tab shows, so readers
 * use one property instead of branching on tab index and search mode themselves.
 */
package ui.calendar

import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.domain.model.Day as CalendarDay
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem as CalendarItem
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

// Main UI state
data class CalendarUiState(
    // Data
    val calendarItems: List<CalendarItem> = emptyList(),
    val trendingItems: List<CalendarItem> = emptyList(),
    val displayedCalendarItems: List<CalendarItem> = emptyList(),
    val joinedItems: List<CalendarItem> = emptyList(),
    val hostedItems: List<CalendarItem> = emptyList(),
    val displayedTrendingItems: List<CalendarItem> = emptyList(),
    val displayedJoinedItems: List<CalendarItem> = emptyList(),
    val displayedHostedItems: List<CalendarItem> = emptyList(),
    val calendarDays: List<CalendarDay> = emptyList(),

    // UI Selection
    val selectedMonth: YearMonth = YearMonth.now(),
    val selectedDate: LocalDate = LocalDate.now(),
    val showDayView: Boolean = false,
    val selectedTabIndex: Int = 0,

    // Filters
    val currentFilterType: GroupFilterType = GroupFilterType.AllContent,
    val followedGroupIds: Set<UUID> = emptySet(),
    val selectedFilterType: String? = null,

    // Search
    val searchQuery: String = "",
    val searchHistory: List<String> = emptyList(),
    val isExtendedSearch: Boolean = false,
    val isSearching: Boolean = false,
    val isShowingSearchResults: Boolean = false,
    val searchResults: List<CalendarItem> = emptyList(),
    val searchResultDates: Set<LocalDate> = emptySet(),

    // Pre-computed Joined/Hosted State
    val joinedEventIds: Set<UUID> = emptySet(),
    val joinedActivityIds: Set<UUID> = emptySet(),
    val hostedEventIds: Set<UUID> = emptySet(),
    val hostedActivityIds: Set<UUID> = emptySet(),

    // Loading States
    val isLoading: Boolean = false,
    val isLoadingTrending: Boolean = false,
    val isLoadingJoined: Boolean = false,
    val isLoadingHosted: Boolean = false,
    val isSearchLoading: Boolean = false,
    val errorMessage: String? = null,

    // Cache info
    val lastRefreshTime: Long = 0L,
    val cacheKeys: Set<String> = emptySet(),

    // Counters
    val eventCountForDate: Int = 0,
    val eventCountForMonth: Int = 0,
    val searchResultsCount: Int = 0,
) {
    // Search results take over every known tab: when isShowingSearchResults is true, tabs 0 to 3
    // all return searchResults, while any other index falls back to displayedCalendarItems whether
    // or not a search is showing.
    val visibleItems: List<CalendarItem>
        get() = when {
            // Tab 0 reads displayedCalendarItems rather than calendarItems, so items excluded from
            // the displayed list stay hidden here.
            selectedTabIndex == 0 -> if (isShowingSearchResults) searchResults else displayedCalendarItems
            selectedTabIndex == 1 -> if (isShowingSearchResults) searchResults else displayedTrendingItems
            // Example: tab 2 with isShowingSearchResults false yields displayedJoinedItems; with
            // the flag true the same tab yields searchResults.
            selectedTabIndex == 2 -> if (isShowingSearchResults) searchResults else displayedJoinedItems
            selectedTabIndex == 3 -> if (isShowingSearchResults) searchResults else displayedHostedItems
            else -> displayedCalendarItems
        }
}

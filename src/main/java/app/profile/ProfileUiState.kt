/*
 * Holds the whole profile screen state as one immutable snapshot. Each section has its own loading
 * flag, and feeds, activities and collections each also carry an error message, so sections can
 * load and fail independently of each other.
 */
package app.profile

import com.zalrivel.zalrivel.domain.model.ActivityBadge
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserCardStats
import com.zalrivel.zalrivel.domain.model.UserProfile

data class ProfileUiState(
    val userProfile: UserProfile?,
    val isLoading: Boolean,
    val isLoadingActivityStats: Boolean,
    val isLoadingCalendarStats: Boolean,
    val isLoadingCardStats: Boolean,
    val isLoadingUserFeeds: Boolean,
    val isLoadingUserActivities: Boolean,
    val isLoadingUserCollections: Boolean,
    val userFeedsErrorMessage: String?,
    val userActivitiesErrorMessage: String?,
    val userCollectionsErrorMessage: String?,
    val userActivityStats: UserActivityStats,
    val userCalendarStats: UserCalendarStats,
    val userCardStats: UserCardStats?,
    val userFeeds: List<Feed>,
    val userActivities: List<EnhancedCalendarItem>,
    val userCollectionAlbums: List<CollectionAlbum>,
    val activityBadges: Map<String, ActivityBadge>,
    val selectedTab: ProfileTab
)

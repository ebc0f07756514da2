/*
 * Holds the immutable screen state for another user's profile: the profile itself, friendship
 * status, followed groups, feeds, activities, collections and stats. Each section has its own
 * loading flag, and most have their own error message, so sections can load and fail
 * independently. Visibility flags decide which sections may be shown.
 */
package app.profile

import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserCardStats
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * Only friendshipStatus, userActivityStats and userCalendarStats have no default, so every
 * construction must pass them. userProfile and userCardStats stay null until loaded. General
 * errors and action results each pair a message string with a show flag. All three canView flags
 * default to true.
 */
data class OtherUserProfileUiState(
    val userProfile: UserProfile? = null,
    val friendshipStatus: FriendshipStatus,
    val isLoadingProfile: Boolean = false,
    val isLoadingFriendAction: Boolean = false,
    val errorMessage: String = "",
    val showErrorAlert: Boolean = false,
    val actionResultMessage: String = "",
    val showActionResult: Boolean = false,
    val actionResultIsError: Boolean = false,
    val followedGroupIds: Set<String> = emptySet(),
    val followedMusicGroupDetails: List<FollowedMusicGroupDetail> = emptyList(),
    val isLoadingGroups: Boolean = false,
    val userFeeds: List<SocialFeed> = emptyList(),
    val isLoadingUserFeeds: Boolean = false,
    val userFeedsErrorMessage: String = "",
    val userActivities: List<UserActivity> = emptyList(),
    val isLoadingUserActivities: Boolean = false,
    val userActivitiesErrorMessage: String = "",
    val activityBadges: Map<String, UserActivityBadge?> = emptyMap(),
    val userCollectionAlbums: List<CollectionAlbumSummary> = emptyList(),
    val userCollectedCards: List<CollectionCardSummary> = emptyList(),
    val isLoadingUserCollections: Boolean = false,
    val userCollectionsErrorMessage: String = "",
    val userActivityStats: UserActivityStats,
    val userCalendarStats: UserCalendarStats,
    val userCardStats: UserCardStats? = null,
    val isLoadingActivityStats: Boolean = false,
    val isLoadingCalendarStats: Boolean = false,
    val isLoadingCardStats: Boolean = false,
    val canViewProfile: Boolean = true,
    val canViewMusic: Boolean = true,
    val canViewGroups: Boolean = true
)

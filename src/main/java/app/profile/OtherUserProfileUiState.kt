/*
 * Holds the immutable screen state for another user's profile: the profile itself, friendship
 * status, followed groups, feeds, activities, collections and stats. Each section has its own
 * loading flag, and most have their own error message, so sections can load and fail
 * independently. Visibility flags decide which sections may be shown.
 */
package app.profile

import com.zalrivel.zalrivel.domain.model.ActivityBadge
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserCardStats
import com.zalrivel.zalrivel.domain.model.UserProfile

typealias OtherProfileUiState = OtherUserProfileUiState

/**
 * Every field has a default, so OtherProfileViewModel starts from OtherProfileUiState().
 * userProfile and userCardStats stay null until loaded. General
 * errors and action results each pair a message string with a show flag. All three canView flags
 * default to true.
 */
data class OtherUserProfileUiState(
    val userProfile: UserProfile? = null,
    val friendshipStatus: FriendshipStatus = FriendshipStatus.NONE,
    val isLoadingProfile: Boolean = false,
    val isLoadingFriendAction: Boolean = false,
    val errorMessage: String = "",
    val showErrorAlert: Boolean = false,
    val actionResultMessage: String = "",
    val showActionResult: Boolean = false,
    val actionResultIsError: Boolean = false,
    val followedGroupIds: Set<String> = emptySet(),
    val followedMusicGroupDetails: List<MusicGroup> = emptyList(),
    val isLoadingGroups: Boolean = false,
    val userFeeds: List<Feed> = emptyList(),
    val isLoadingUserFeeds: Boolean = false,
    val userFeedsErrorMessage: String = "",
    val userActivities: List<EnhancedCalendarItem> = emptyList(),
    val isLoadingUserActivities: Boolean = false,
    val userActivitiesErrorMessage: String = "",
    val activityBadges: Map<String, ActivityBadge?> = emptyMap(),
    val userCollectionAlbums: List<CollectionAlbum> = emptyList(),
    val userCollectedCards: List<Card> = emptyList(),
    val isLoadingUserCollections: Boolean = false,
    val userCollectionsErrorMessage: String = "",
    val userActivityStats: UserActivityStats = UserActivityStats(),
    val userCalendarStats: UserCalendarStats = UserCalendarStats(),
    val userCardStats: UserCardStats? = null,
    val isLoadingActivityStats: Boolean = false,
    val isLoadingCalendarStats: Boolean = false,
    val isLoadingCardStats: Boolean = false,
    val canViewProfile: Boolean = true,
    val canViewMusic: Boolean = true,
    val canViewGroups: Boolean = true
)

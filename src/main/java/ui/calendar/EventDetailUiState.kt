/*
 * What the event or activity detail screen shows: the item's fields as EventDetailViewModel
 * formats them, the tagged groups, and the join and like state that ToggleJoinAction and
 * ToggleLikeAction change optimistically.
 */
package ui.calendar

import java.util.UUID

data class EventDetailUiState(
    val isLoading: Boolean,
    val error: String?,
    val itemType: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val location: String?,
    val startedAt: String?,
    val endedAt: String?,
    val type: String,
    val status: String?,
    val authorName: String?,
    val authorAvatar: String?,
    val userId: String?,
    val isOwner: Boolean,
    val groups: List<GroupItem>,
    val groupNames: List<String>,
    val hasJoined: Boolean,
    val joinCount: Int,
    val hasLiked: Boolean,
    val isJoinLoading: Boolean,
    val likeCount: Int,
    val commentCount: Int,
    val isDeleted: Boolean = false,
)

/** A group the item is tagged with; iconUrl is set on the first one only. */
data class GroupItem(val id: UUID, val name: String, val iconUrl: String?)

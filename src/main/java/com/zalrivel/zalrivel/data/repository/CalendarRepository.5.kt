package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityGroupResponse
import com.zalrivel.zalrivel.data.model.ActivityIdCountResponse
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.GroupResponse
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.model.ProfileResponse
import com.zalrivel.zalrivel.data.model.SimpleIdResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import java.util.UUID

class CalendarRepository {

    private val client = SupabaseService.getInstance()

    /**
     * Loads one activity together with its like, comment and participant counts,
     * the current user's like/join state, its groups and its creator's profile.
     * Returns null if the activity does not exist or loading fails.
     */
    suspend fun fetchActivityDetail(activityId: UUID): OptimizedCalendarItemResponse? {
        return try {
            // A missing activity returns null from the whole function at once, so none of the
            // other queries run.
            val activity = client.from("activity")
                .select(Columns.ALL) {
                    filter { eq("id", activityId.toString()) }
                }
                .decodeList<ActivityResponse>()
                .firstOrNull() ?: return null

            // Each count downloads one row per match and takes the list size, so the transfer
            // grows with the number of likes, comments or participants.
            val likesCount = client.from("activity_like")
                .select(Columns.list("activity_id")) {
                    filter { eq("activity_id", activityId.toString()) }
                }
                .decodeList<ActivityIdCountResponse>()
                .size

            val commentsCount = client.from("activity_comment")
                .select(Columns.list("id")) {
                    filter { eq("activity_id", activityId.toString()) }
                }
                .decodeList<SimpleIdResponse>()
                .size

            val participantsCount = client.from("has_joined_activity")
                .select(Columns.list("activity_id")) {
                    filter { eq("activity_id", activityId.toString()) }
                }
                .decodeList<ActivityIdCountResponse>()
                .size

            val currentUserId = getCurrentUserId()

            // Without a current user, isLiked and isJoined stay false and no per-user query is
            // sent.
            val isLiked = if (currentUserId != null) {
                client.from("activity_like")
                    .select(Columns.list("activity_id")) {
                        filter {
                            eq("activity_id", activityId.toString())
                            eq("user_id", currentUserId.toString())
                        }
                    }
                    .decodeList<ActivityIdCountResponse>()
                    .isNotEmpty()
            } else {
                false
            }

            val isJoined = if (currentUserId != null) hasJoinedActivity(activityId) else false

            // Group links are optional: a failed lookup yields no groups
            val activityGroups = try {
                client.from("activity_group")
                    .select(Columns.ALL) {
                        filter { eq("activity_id", activityId.toString()) }
                    }
                    .decodeList<ActivityGroupResponse>()
            } catch (e: Exception) {
                emptyList()
            }
            val groupIds = activityGroups.map { it.groupId }

            val groups = if (groupIds.isEmpty()) {
                emptyList()
            } else {
                try {
                    // All groups are fetched and filtered locally, so the result follows the group
                    // table's order, not the link order. A group linked twice still appears only
                    // once.
                    client.from("group")
                        .select(Columns.ALL)
                        .decodeList<GroupResponse>()
                        .filter { groupIds.contains(it.id) }
                } catch (e: Exception) {
                    emptyList()
                }
            }
            val groupNames = groups.map { it.name }
            // Only the first matched group fills the id, name and icon fields. The icon falls back
            // to avatarUrl when iconUrl is null.
            val group = groups.firstOrNull()

            // A failed profile lookup leaves username and avatar null instead of failing the whole
            // detail.
            val profile = try {
                client.from("profile")
                    .select(Columns.ALL) {
                        filter { eq("id", activity.userId) }
                    }
                    .decodeList<ProfileResponse>()
                    .firstOrNull()
            } catch (e: Exception) {
                null
            }

            // The leading arguments are positional, so their order must match the constructor's
            // parameter order.
            OptimizedCalendarItemResponse(
                activity.id,
                activity.title,
                activity.description,
                activity.startedAt,
                activity.endedAt,
                activity.createdAt,
                activity.updatedAt,
                "activity",
                activity.mediaUrl,
                activity.userId,
                group?.id,
                group?.name,
                group?.iconUrl ?: group?.avatarUrl,
                profile?.username,
                profile?.avatarUrl,
                likesCount,
                commentsCount,
                participantsCount,
                isLiked,
                isJoined,
                groupNames = groupNames,
                location = activity.location,
                contact = activity.contact,
                activityType = activity.type
            )
        } catch (e: Exception) {
            // Failures in the activity, count, like or join queries return null, the same result
            // as a missing activity.
            Log.e("CalendarRepository", "Error fetching activity detail", e)
            null
        }
    }

    companion object
}

/*
 * Reads and writes calendar events and activities through one shared SupabaseClient, and turns
 * table rows and RPC results into calendar items for the UI. Month views go through
 * fetchCalendarItems, which picks an all-content, followed-groups or single-group path and runs
 * the event and activity queries concurrently, then merges them and sorts by start time.
 * fetchExtendedCalendarItems repeats that for three months. Detail loads read one row, then run
 * the count, like, join, group and profile queries one after another. Every write resolves the
 * signed-in user through getCurrentUserId first, and local times are treated as Asia/Taipei and
 * stored as UTC strings.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityGroupResponse
import com.zalrivel.zalrivel.data.model.ActivityIdCountResponse
import com.zalrivel.zalrivel.data.model.ActivityIdResponse
import com.zalrivel.zalrivel.data.model.ActivityOwnerResponse
import com.zalrivel.zalrivel.data.model.ActivityParticipantResult
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.EventGroupResponse
import com.zalrivel.zalrivel.data.model.EventIdCountResponse
import com.zalrivel.zalrivel.data.model.EventIdResponse
import com.zalrivel.zalrivel.data.model.EventOwnerResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.model.GroupResponse
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.model.ParticipantResult
import com.zalrivel.zalrivel.data.model.IdResponse
import com.zalrivel.zalrivel.data.model.toPostgreSQLArray
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem as CalendarItem
import com.zalrivel.zalrivel.domain.model.CreateActivityData
import com.zalrivel.zalrivel.domain.model.CreateEventData
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.UserProfile
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult
import io.github.jan.supabase.postgrest.rpc
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import app.time.AppClock

/**
 * Calendar repository for fetching calendar items (events and activities).
 */
class CalendarRepository {
    /**
     * Constants shared by the methods below. Several methods log with the literal string
     * "CalendarRepository" instead of TAG; both have the same value.
     */
    companion object {
        private const val TAG = "CalendarRepository"
        /**
         * Zone used when createEvent stamps created_at. toUTCString and createActivity spell out
         * the same zone literally, so changing the zone means editing all three places.
         */
        private const val TAIWAN_TIMEZONE = "Asia/Taipei"
        /**
         * Formats a time that is already in UTC, with milliseconds and a literal Z suffix. The Z
         * is only correct because toUTCString shifts the value to UTC before formatting, so a time
         * at any other offset must not be passed to it.
         */
        private val UTC_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * The one client used for every table query, RPC and auth lookup in this class. It is
     * internal, so code in the same module can reach the same instance.
     */
    internal val client: SupabaseClient = SupabaseService.getInstance()
    /**
     * Decoder settings: keys that have no matching property are ignored, and relaxed JSON syntax
     * is accepted.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Fetch all calendar items (events + activities) using parallel execution.
     */
    private suspend fun fetchAllCalendarItemsOptimized(startDate: String, endDate: String): List<CalendarItem> = supervisorScope {
        // Under supervisorScope a failed child does not cancel the other fetch on its own. The
        // failure only surfaces when that child's result is awaited below.
        try {
            // Execute both fetch operations in parallel
            val eventsDeferred = async { FetchAllEventsDeferred(startDate, endDate, this@CalendarRepository).fetch() }
            val activitiesDeferred = async { FetchAllActivitiesDeferred(startDate, endDate, this@CalendarRepository).fetch() }

            // If either fetch throws, its await rethrows, so the catch below returns an empty
            // list rather than partial results.
            val events = eventsDeferred.await()
            val activities = activitiesDeferred.await()

            // Combine and sort
            (events.map { it.toCalendarItem() } + activities.map { it.toCalendarItem() })
                .sortedBy { it.startedAt }
        } catch (e: Exception) {
            // The message is printed rather than sent through Log, and the caller only sees an
            // empty month.
            println("⚠️ [CalendarRepository] Network error fetching all calendar items: $e")
            emptyList()
        }
    }

    /**
     * Fetch calendar items for a specific group using parallel execution.
     */
    private suspend fun fetchCalendarItemsForGroupOptimized(
        groupId: UUID,
        startDate: String,
        endDate: String
    ): List<CalendarItem> = coroutineScope {
        // Execute both fetch operations in parallel
        val eventsDeferred = async { fetchGroupEventsOptimized(this@CalendarRepository, startDate, endDate, groupId.toPostgreSQLArray()) }
        // No catch here, so a failure reaches the caller.
        val activitiesDeferred = async { fetchGroupActivitiesOptimized(this@CalendarRepository, startDate, endDate, groupId.toPostgreSQLArray()) }

        // coroutineScope, unlike the supervisor scopes around it, cancels the sibling request as
        // soon as either one fails and rethrows the error. The caller therefore gets either both
        // lists or an exception.
        val events = eventsDeferred.await()
        val activities = activitiesDeferred.await()

        // Combine and sort
        (events.map { it.toCalendarItem() } + activities.map { it.toCalendarItem() })
            .sortedBy { it.startedAt }
    }

    /**
     * Fetch calendar items for multiple groups (optimized batch query).
     */
    private suspend fun fetchCalendarItemsForGroupsOptimized(
        groupIds: List<UUID>,
        startDate: String,
        endDate: String
    ): List<CalendarItem> = supervisorScope {
        // fetchCalendarItems already skips this method when the followed set is empty, so this
        // check only repeats that guard before any coroutine starts.
        if (groupIds.isEmpty()) return@supervisorScope emptyList()

        // Each group starts fetchCalendarItemsForGroupOptimized, which itself starts two queries.
        // Three followed groups therefore put six requests in flight at the same time.
        try {
            // Execute all group fetches in parallel
            val deferredResults = groupIds.map { groupId ->
                async { fetchCalendarItemsForGroupOptimized(groupId, startDate, endDate) }
            }

            // One failing group discards the results of all groups and yields an empty list.
            // An item tagged with several followed groups comes back once per group: keep it once.
            deferredResults.flatMap { it.await() }
                .distinctBy { it.type + it.id }
                .sortedBy { it.startedAt }
        } catch (e: Exception) {
            println("❌ Failed to fetch calendar items for groups: $e")
            emptyList()
        }
    }

    // ========================================================================
    // Helpers
    // ========================================================================

    private fun toUTCString(time: LocalDateTime): String {
        // Assume the LocalDateTime is in Asia/Taipei timezone and convert to UTC
        val utcTime = time.atZone(ZoneId.of("Asia/Taipei"))
            .withZoneSameInstant(ZoneOffset.UTC)
        // Example: 09:30 read as Asia/Taipei wall-clock time (UTC+8, no daylight saving) becomes
        // 01:30:00.000Z on the same day. Any local time before 08:00 lands on the previous UTC
        // day.
        return utcTime.format(UTC_FORMATTER)
    }

    /**
     * Creates a new activity and links it to groups.
     *
     * @param data The activity data, including the optional image, its MIME type and the IDs of the
     * groups to associate with this activity
     */
    suspend fun createActivity(
        data: CreateActivityData,
    ): Result<UUID> {
        // The user is resolved before anything else, so an unauthenticated call uploads nothing
        // and writes nothing.
        val currentUserId =
            getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d("CalendarRepository", "Creating new activity: ${data.title}")

            // Upload image if provided
            var uploadedMediaUrl: String? = null
            if (data.imageData != null) {
                try {
                    // Maps the declared MIME type to a file extension. image/jpeg and any
                    // unrecognized or null type both give jpg. The random UUID file name means two
                    // uploads do not share a name.
                    val extension =
                        when (data.contentType) {
                            "image/webp" -> "webp"
                            "image/jpeg" -> "jpg"
                            "image/png" -> "png"
                            "image/gif" -> "gif"
                            else -> "jpg"
                        }
                    val fileName = "${UUID.randomUUID()}.$extension"
                    uploadedMediaUrl =
                        FileUploadService.getInstance()
                            .uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Activity image uploaded successfully: $uploadedMediaUrl")
                } catch (e: Exception) {
                    // An upload failure is only logged. uploadedMediaUrl stays null and the
                    // activity is still created, with media_url stored as JSON null.
                    Log.e("CalendarRepository", "Failed to upload activity image", e)
                }
            }

            // Create the activity
            try {
                // The ID is generated on the client, so it can be returned and reused for the
                // group links without reading the inserted row back.
                val activityId = UUID.randomUUID()
                client
                    .from("activity")
                    .insert(
                        buildJsonObject {
                            put("id", activityId.toString())
                            put("user_id", currentUserId.toString())
                            put("title", data.title)
                            put("description", data.description)
                            // Start and end are LocalDateTime values taken as Asia/Taipei
                            // wall-clock time and stored as UTC strings through toUTCString.
                            put("started_at", toUTCString(data.startedAt))
                            put("ended_at", toUTCString(data.endedAt))
                            put("location", data.location)
                            put("contact", data.contact)
                            put("type", data.type)
                            // put with a null String writes JSON null, so the column is set to
                            // null when there is no uploaded image.
                            put("media_url", uploadedMediaUrl)
                            // Activities are inserted already verified, whereas createEvent
                            // inserts events unverified with status pending.
                            put("is_verified", true)
                            // The current Asia/Taipei time converted back to UTC. The result is
                            // the current UTC instant, in the same string format as the other
                            // timestamps.
                            put("created_at", toUTCString(LocalDateTime.now(ZoneId.of("Asia/Taipei"))))
                        },
                    )

                // Links are inserted one row per request, in list order. An exception stops the
                // loop, which keeps the links already inserted and skips the rest.
                if (data.groupIds.isNotEmpty()) {
                    try {
                        // Link the activity to groups
                        for (groupId in data.groupIds) {
                            client
                                .from("activity_group")
                                .insert(
                                    buildJsonObject {
                                        put("activity_id", activityId.toString())
                                        put("group_id", groupId.toString())
                                    },
                                )
                        }
                        Log.d("CalendarRepository", "Successfully created activity-group associations")

                    } catch (e: Exception) {
                        // Link failures are logged but not returned. The caller still gets success
                        // with the new ID, with some, all or none of the groups linked.
                        Log.e("CalendarRepository", "Error creating activity-group associations", e)
                        // We'll continue even if group linking fails
                    }
                }

                Log.d("CalendarRepository", "Successfully created activity")
                Result.success(activityId)

            } catch (e: Exception) {
                // An insert failure becomes Result.failure here, and no group links are attempted.
                Log.e("CalendarRepository", "Error creating activity", e)
                Result.failure(e)
            }

        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error creating activity", e)
            Result.failure(e)
        }
    }

    /**
     * Create a new event.
     * Converts event times to UTC before storing.
     */
    suspend fun createEvent(data: CreateEventData): Result<UUID> {
        // Follows the same flow as createActivity on the event tables: auth check, optional
        // upload, event row, then best-effort event_group links.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d(TAG, "Creating new event: ${data.title}")

            // Upload image if provided; a failed upload leaves the event without media
            var mediaUrl: String? = null
            if (data.imageData != null) {
                try {
                    // This mapping has no image/jpeg case, but jpeg still falls to the else branch
                    // and gets jpg, the same as in createActivity.
                    val ext = when (data.contentType) {
                        "image/png" -> "png"
                        "image/gif" -> "gif"
                        "image/webp" -> "webp"
                        else -> "jpg"
                    }
                    val fileName = "${UUID.randomUUID()}.$ext"
                    mediaUrl = FileUploadService.getInstance().uploadGenericMedia(
                        data.imageData,
                        fileName
                    )
                    Log.d(TAG, "Event image uploaded successfully: $mediaUrl")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to upload event image", e)
                }
            }

            val eventId = UUID.randomUUID()

            // This insert passes a one-element list, while createActivity passes a single object.
            // Both insert exactly one row.
            client.from("event")
                .insert(listOf(
                    buildJsonObject {
                        put("id", eventId.toString())
                        put("user_id", userId.toString())
                        put("title", data.title)
                        put("description", data.description)
                        put("started_at", toUTCString(data.startedAt))
                        put("ended_at", toUTCString(data.endedAt))
                        put("location", data.location)
                        put("type", data.type)
                        put("media_url", mediaUrl)
                        // New events start unverified and pending. Nothing in this class changes
                        // these two fields afterwards, including updateEvent.
                        put("is_verified", false)
                        put("status", "pending")
                        put("created_at", toUTCString(LocalDateTime.now(ZoneId.of(TAIWAN_TIMEZONE))))
                    }
                ))

            // Create event-group associations; failures here do not fail the event
            if (data.groupIds.isNotEmpty()) {
                try {
                    // One request per group. The first failure stops the loop, and the catch below
                    // keeps the already created event returning success.
                    data.groupIds.forEach { groupId ->
                        client.from("event_group")
                            .insert(listOf(
                                buildJsonObject {
                                    put("event_id", eventId.toString())
                                    put("group_id", groupId.toString())
                                }
                            ))
                    }
                    Log.d(TAG, "Successfully created event-group associations")
                } catch (e: Exception) {
                    Log.e(TAG, "Error creating event-group associations", e)
                }
            }

            Log.d(TAG, "Successfully created event")
            Result.success(eventId)
        } catch (e: Exception) {
            Log.e(TAG, "Error creating event", e)
            Result.failure(e)
        }
    }

    /**
     * 刪除聚會（只能刪除自己創建的）
     */
    suspend fun deleteActivity(activityId: UUID): Result<Unit> {
        // Ownership is checked twice. First a read turns a missing row or a different owner into
        // its own failure message. Then the delete filters on user_id again, so only the caller's
        // own row can be removed.
        val userId = getCurrentUserId()
            ?: return Result.failure(Exception("Not authenticated"))
        
        return try {
            Log.d("CalendarRepository", "Deleting activity $activityId by user $userId")
            
            // 先檢查這個聚會是否是當前用戶創建的
            val activity = client.from("activity")
                .select(Columns.list("user_id")) {
                    filter { eq("id", activityId.toString()) }
                }
                .decodeList<ActivityOwnerResponse>()
                .firstOrNull()
            
            // A missing activity yields a failure with a user-facing message rather than a silent
            // success.
            if (activity == null) {
                return Result.failure(Exception("聚會不存在"))
            }
            
            // The comparison is between strings, so the stored user_id must have the same text
            // form that UUID.toString produces: lowercase and hyphenated.
            if (activity.userId != userId.toString()) {
                return Result.failure(Exception("只能刪除自己創建的聚會"))
            }
            
            // 執行刪除
            client.from("activity")
                .delete {
                    // Filtering on both id and user_id keeps the delete limited to the caller's
                    // row, even if ownership changed after the check above.
                    filter { 
                        eq("id", activityId.toString())
                        eq("user_id", userId.toString())
                    }
                }
            
            Log.d("CalendarRepository", "Successfully deleted activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error deleting activity", e)
            Result.failure(e)
        }
    }
    
    /**
     * 刪除事件（只能刪除自己創建的）
     */
    suspend fun deleteEvent(eventId: UUID): Result<Unit> {
        // Mirrors deleteActivity on the event table, with its own not-found and not-owner
        // messages.
        val userId = getCurrentUserId()
            ?: return Result.failure(Exception("Not authenticated"))
        
        return try {
            Log.d("CalendarRepository", "Deleting event $eventId by user $userId")
            
            // 先檢查這個事件是否是當前用戶創建的
            val event = client.from("event")
                .select(Columns.list("user_id")) {
                    filter { eq("id", eventId.toString()) }
                }
                .decodeList<EventOwnerResponse>()
                .firstOrNull()
            
            if (event == null) {
                return Result.failure(Exception("事件不存在"))
            }
            
            if (event.userId != userId.toString()) {
                return Result.failure(Exception("只能刪除自己創建的事件"))
            }
            
            // 執行刪除
            client.from("event")
                .delete {
                    filter { 
                        eq("id", eventId.toString())
                        eq("user_id", userId.toString())
                    }
                }
            
            Log.d("CalendarRepository", "Successfully deleted event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error deleting event", e)
            Result.failure(e)
        }
    }

    /**
     * Loads one activity together with its like, comment and participant counts,
     * the current user's like/join state, its groups and its creator's profile.
     * Returns null if the activity does not exist or loading fails.
     */
    suspend fun fetchActivityDetail(activityId: UUID): OptimizedCalendarItemResponse? {
        // The queries below run one after another, up to nine round trips. Only the activity row
        // is required; a failure in the count, like or join-count queries turns the whole result
        // into null.
        return try {
            val activity = client.from("activity")
                .select(Columns.ALL) {
                    filter { eq("id", activityId.toString()) }
                }
                .decodeList<ActivityResponse>()
                .firstOrNull() ?: return null

            // Counts are taken by downloading the matching rows, each with one selected column,
            // and using the list size. No rows gives a count of 0.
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
                .decodeList<IdResponse>()
                .size

            val participantsCount = client.from("has_joined_activity")
                .select(Columns.list("activity_id")) {
                    filter { eq("activity_id", activityId.toString()) }
                }
                .decodeList<ActivityIdCountResponse>()
                .size

            val currentUserId = getCurrentUserId()

            // The like check only runs for a signed-in user. An anonymous viewer gets isLiked
            // false without a query.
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

            // hasJoinedActivity resolves the user again itself and returns false on its own
            // errors, so the join check never fails the detail load.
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
                    // Reads the whole group table and keeps only the linked IDs on the client. The
                    // resulting order follows the table result, not the order of the link rows.
                    client.from("group")
                        .select(Columns.ALL)
                        .decodeList<GroupResponse>()
                        .filter { groupIds.contains(it.id) }
                } catch (e: Exception) {
                    emptyList()
                }
            }
            val groupNames = groups.map { it.name }
            // The first group in that order becomes the creator group shown on the item. The full
            // list still goes to taggedGroupIds and groupNames.
            val group = groups.firstOrNull()

            // The creator profile is optional. A failed or empty lookup leaves creator name and
            // avatar null but keeps the rest of the detail.
            val profile = try {
                client.from("profile")
                    .select(Columns.ALL) {
                        filter { eq("id", activity.userId) }
                    }
                    .decodeList<UserProfile>()
                    .firstOrNull()
            } catch (e: Exception) {
                null
            }

            // The arguments up to isJoined are positional, so they must stay in the constructor's
            // parameter order; the rest are named. The group icon prefers iconUrl and falls back
            // to avatarUrl.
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
                taggedGroupIds = groups.map { it.id },
                groupNames = groupNames,
                location = activity.location,
                contact = activity.contact,
                activityType = activity.type
            )
        } catch (e: Exception) {
            // A failure in a required query is logged and returned as null, the same value as a
            // missing activity.
            Log.e("CalendarRepository", "Error fetching activity detail", e)
            null
        }
    }

    /**
     * Fetch users who have joined a specific activity
     * Only returns users who are either the current user OR have is_public = true
     */
    suspend fun fetchActivityParticipants(activityId: UUID): List<UserProfile> {
        try {
            android.util.Log.d("CalendarRepository", "Fetching participants for activity: $activityId")
            
            // Embeds each joiner's profile through the user_id relation under the alias
            // participant, ordered newest join first by created_at. One request returns both the
            // link rows and the profiles.
            val results: List<ActivityParticipantResult> = client.from("has_joined_activity")
                .select(columns = io.github.jan.supabase.postgrest.query.Columns.raw("user_id, participant:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms, bio)")) {
                    filter {
                        eq("activity_id", activityId.toString())
                    }
                    order("created_at", Order.DESCENDING)
                }
                .decodeList()

            // Get current user ID to allow them to see themselves
            val currentUserId = getCurrentUserId()
            
            // Filter: include if it's the current user OR profile is public
            return results.mapNotNull { result ->
                val participant = result.participant
                // A link row whose profile could not be embedded is dropped.
                if (participant == null) return@mapNotNull null
                
                val isCurrentUser = result.userUUID == currentUserId
                // A null is_public counts as private, so such a user is listed only for
                // themselves.
                val isPublic = participant.isPublic == true
                
                if (isCurrentUser || isPublic) {
                    participant
                } else {
                    null // Hide private users from other users
                }
            }.also {
                android.util.Log.d("CalendarRepository", "Found ${it.size} visible participants for activity")
            }
        } catch (e: Exception) {
            // Any failure, including a decoding error, gives an empty list, which looks the same
            // as an activity nobody has joined.
            android.util.Log.e("CalendarRepository", "Error fetching activity participants", e)
            return emptyList()
        }
    }

    suspend fun fetchAllHostedActivities(): List<CalendarItem> {
        // Sends the signed-in user's ID and sets joined_activity_ids to JSON null.
        // fetchAllJoinedActivities calls the same function the other way round: user null and an
        // array of IDs.
        val userId = getCurrentUserId() ?: return emptyList()
        
        return try {
            val result: PostgrestResult = client.postgrest.rpc(
                "get_calendar_activities_unfiltered",
                buildJsonObject {
                    put("user_id_param", userId.toString())
                    put("joined_activity_ids", JsonNull)
                }
            )
            val responses = result.decodeList<OptimizedCalendarItemResponse>()
            responses.map { it.toCalendarItem() }
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error fetching hosted activities: $e")
            emptyList()
        }
    }

    suspend fun fetchAllHostedEvents(): List<CalendarItem> {
        // Same parameter pattern as fetchAllHostedActivities, sent to the event function.
        val userId = getCurrentUserId() ?: return emptyList()
        
        return try {
            val result: PostgrestResult = client.postgrest.rpc(
                "get_calendar_events_unfiltered",
                buildJsonObject {
                    put("user_id_param", userId.toString())
                    put("joined_event_ids", JsonNull)
                }
            )
            val responses = result.decodeList<OptimizedCalendarItemResponse>()
            responses.map { it.toCalendarItem() }
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error fetching hosted events: $e")
            emptyList()
        }
    }

    /**
     * Fetch all joined activities for the current user
     */
    suspend fun fetchAllJoinedActivities(): List<CalendarItem> {
        // Works in two steps: read the joined IDs from has_joined_activity, then pass them to the
        // RPC. Neither step applies a date range.
        val currentUserId = getCurrentUserId()
            ?: return emptyList()

        return try {
            // Get all activity IDs the user has joined (without time restrictions)
            val joinedActivities = client
                .from("has_joined_activity")
                .select(columns = Columns.list("activity_id")) {
                    filter {
                        eq("user_id", currentUserId.toString())
                    }
                }
                .decodeList<ActivityIdResponse>()

            val activityIds = joinedActivities.map { it.activityId }

            // With no joined rows the RPC is skipped, so an empty ID array is never sent.
            if (activityIds.isEmpty()) {
                return emptyList()
            }

            // Fetch all activities by their IDs using optimized RPC (NO time filtering)
            val activities = client.postgrest.rpc(
                function = "get_calendar_activities_unfiltered",
                parameters = buildJsonObject {
                    put("user_id_param", kotlinx.serialization.json.JsonNull)
                    // IDs go out as a JSON array of strings, not through toPostgreSQLArray as the
                    // group filters do.
                    putJsonArray("joined_activity_ids") {
                        activityIds.forEach { id ->
                            add(kotlinx.serialization.json.JsonPrimitive(id.toString()))
                        }
                    }
                }
            ).decodeList<OptimizedCalendarItemResponse>()
                .map { it.toCalendarItem() }

            activities
        } catch (e: Exception) {
            // Return empty list on error
            println("⚠️ [CalendarRepository] Error fetching joined activities: $e")
            emptyList()
        }
    }

    /**
     * Fetch all joined events for the current user
     */
    suspend fun fetchAllJoinedEvents(): List<CalendarItem> {
        // Event counterpart of fetchAllJoinedActivities: the same two steps, against
        // has_joined_event and the event function.
        val currentUserId = getCurrentUserId()
            ?: return emptyList()

        return try {
            // Get all event IDs the user has joined (without time restrictions)
            val joinedEvents = client
                .from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter {
                        eq("user_id", currentUserId.toString())
                    }
                }
                .decodeList<EventIdResponse>()

            val eventIds = joinedEvents.map { it.eventId }

            if (eventIds.isEmpty()) {
                return emptyList()
            }

            // Fetch all events by their IDs using optimized RPC (NO time filtering)
            val events = client.postgrest.rpc(
                function = "get_calendar_events_unfiltered",
                parameters = buildJsonObject {
                    put("user_id_param", kotlinx.serialization.json.JsonNull)
                    putJsonArray("joined_event_ids") {
                        eventIds.forEach { id ->
                            add(kotlinx.serialization.json.JsonPrimitive(id.toString()))
                        }
                    }
                }
            ).decodeList<OptimizedCalendarItemResponse>()
                .map { it.toCalendarItem() }

            events
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error fetching joined events: $e")
            emptyList()
        }
    }

    // ========================================
    // OPTIMIZED FETCH FUNCTIONS
    // ========================================

    /**
     * Fetches the calendar items of the given month for the given group filter
     */
    suspend fun fetchCalendarItems(
        filterType: GroupFilterType,
        month: Int,
        year: Int,
        followedGroupIds: Set<UUID>
    ): List<CalendarItem> {
        Log.d("CalendarRepository", "fetchCalendarItems - filterType: $filterType, month: $month, year: $year")
        // YearMonth.of throws DateTimeException for a month outside 1 to 12, and that exception
        // reaches the caller.
        val yearMonth = YearMonth.of(year, month)
        // Example: month 2 of a leap year gives the 1st as startDate and the 29th as endDate, both
        // as yyyy-MM-dd strings.
        val startDate = yearMonth.atDay(1).toString()
        val endDate = yearMonth.atEndOfMonth().toString()
        Log.d("CalendarRepository", "Date range: $startDate to $endDate")

        // Error handling differs by branch. AllContent and FollowedOnly turn failures into an
        // empty list, while SpecificGroup lets exceptions reach the caller.
        return when (filterType) {
            is GroupFilterType.AllContent -> {
                fetchAllCalendarItemsOptimized(startDate, endDate)
            }
            is GroupFilterType.FollowedOnly -> {
                if (followedGroupIds.isNotEmpty()) {
                    // The set's iteration order only decides the order in which the parallel group
                    // fetches start. The result is deduplicated and sorted afterwards, so it does
                    // not depend on that order.
                    fetchCalendarItemsForGroupsOptimized(followedGroupIds.toList(), startDate, endDate)
                } else {
                    Log.d("CalendarRepository", "No followed groups, returning empty calendar items")
                    emptyList()
                }
            }
            is GroupFilterType.SpecificGroup -> {
                fetchCalendarItemsForGroupOptimized(filterType.groupId, startDate, endDate)
            }
        }
    }

    suspend fun fetchEventDetail(eventId: UUID): OptimizedCalendarItemResponse? {
        // Same sequence as fetchActivityDetail, using event_like, event_comment and
        // has_joined_event. It adds status and eventType and has no contact field.
        return try {
            val event = client.from("event")
                .select {
                    filter { eq("id", eventId.toString()) }
                }
                .decodeList<EventResponse>()
                .firstOrNull() ?: return null

            val totalLikes = client.from("event_like")
                .select(columns = Columns.list("event_id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<EventIdCountResponse>()
                .size
            val totalComments = client.from("event_comment")
                .select(columns = Columns.list("id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<IdResponse>()
                .size
            val totalJoins = client.from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<EventIdCountResponse>()
                .size

            val currentUserId = this.getCurrentUserId()
            val isLikedByUser = if (currentUserId != null) {
                client.from("event_like")
                    .select(columns = Columns.list("event_id")) {
                        filter {
                            eq("event_id", eventId.toString())
                            eq("user_id", currentUserId.toString())
                        }
                    }
                    .decodeList<EventIdCountResponse>()
                    .isNotEmpty()
            } else false
            val isJoinedByUser = if (currentUserId != null) {
                hasJoinedEvent(eventId)
            } else false

            // Fetch groups linked to this event
            android.util.Log.d("CalendarRepository", "Fetching groups for event: $eventId")
            val eventGroups = try {
                val entries = client.from("event_group")
                    .select { filter { eq("event_id", eventId.toString()) } }
                    .decodeList<EventGroupResponse>()
                android.util.Log.d("CalendarRepository", "Found ${entries.size} event_group entries")
                entries
            } catch (e: Exception) {
                android.util.Log.e("CalendarRepository", "Error fetching event_group entries", e)
                emptyList<EventGroupResponse>()
            }
            val groupIds = eventGroups.map { it.groupId }
            android.util.Log.d("CalendarRepository", "Group IDs from event_group: $groupIds")

            val groups = if (groupIds.isNotEmpty()) {
                try {
                    // All groups are loaded and then narrowed down to the linked IDs
                    val allGroups = client.from("group")
                        .select()
                        .decodeList<GroupResponse>()
                    val filteredGroups = allGroups.filter { it.id in groupIds }
                    android.util.Log.d("CalendarRepository", "Found ${filteredGroups.size} groups from ${allGroups.size} total groups")
                    filteredGroups
                } catch (e: Exception) {
                    android.util.Log.e("CalendarRepository", "Error fetching groups", e)
                    emptyList<GroupResponse>()
                }
            } else {
                android.util.Log.d("CalendarRepository", "No group IDs found, returning empty list")
                emptyList<GroupResponse>()
            }
            val groupNames = groups.map { it.name }
            android.util.Log.d("CalendarRepository", "Group names for event: $groupNames")
            // primaryGroup is the first matching group in table order. It supplies the creator
            // group ID, name and icon.
            val primaryGroup = groups.firstOrNull()

            val profile = try {
                client.from("profile")
                    .select {
                        filter { eq("id", event.userId) }
                    }
                    .decodeList<UserProfile>()
                    .firstOrNull()
            } catch (_: Exception) {
                // The underscore discards the exception, so a profile failure is not logged here,
                // unlike the group lookups above.
                null
            }

            // iconUrl wins, and avatarUrl is used only when the group has no icon. Both stay null
            // when the event has no linked groups.
            val finalCreatorIcon = primaryGroup?.iconUrl ?: primaryGroup?.avatarUrl

            OptimizedCalendarItemResponse(
                id = event.id,
                title = event.title,
                description = event.description,
                startedAt = event.startedAt,
                endedAt = event.endedAt,
                createdAt = event.createdAt,
                updatedAt = event.updatedAt,
                itemType = "event",
                mediaUrl = event.mediaUrl,
                creatorId = event.userId,
                creatorGroupId = primaryGroup?.id,
                creatorGroupName = primaryGroup?.name,
                creatorGroupIcon = finalCreatorIcon,
                creatorName = profile?.username,
                creatorAvatar = profile?.avatarUrl,
                totalLikes = totalLikes,
                totalComments = totalComments,
                totalJoins = totalJoins,
                isLikedByUser = isLikedByUser,
                isJoinedByUser = isJoinedByUser,
                eventType = event.type,
                status = event.status,
                taggedGroupIds = groups.map { it.id },
                groupNames = groupNames,
                location = event.location
            )
        } catch (e: Exception) {
            android.util.Log.e("CalendarRepository", "Error fetching event detail", e)
            null
        }
    }

    /**
     * Fetches the list of visible participants for a specific event.
     */
    suspend fun fetchEventParticipants(eventId: UUID): List<UserProfile> {
        return try {
            Log.d("CalendarRepository", "Fetching participants for event: $eventId")

            // Same embedded-profile query as fetchActivityParticipants, decoded into
            // ParticipantResult, whose userId is a string.
            val result = client.from("has_joined_event")
                .select(Columns.raw(
                    "user_id, participant:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms, bio)"
                )) {
                    filter {
                        eq("event_id", eventId.toString())
                    }
                    order("created_at", order = Order.DESCENDING)
                }
                .decodeList<ParticipantResult>()

            val currentUserId = getCurrentUserId()

            val visibleParticipants = result.mapNotNull { res ->
                val p = res.participant
                // UUID.fromString throws on a malformed user_id, and the outer catch then returns
                // an empty list for every row. With nobody signed in, comparing with the null user
                // ID is false, so only public profiles remain.
                if (p != null) {
                    // Include if it's the current user OR if the participant is public
                    if (UUID.fromString(res.userId) == currentUserId || p.isPublic == true) {
                        p
                    } else {
                        null
                    }
                } else null
            }

            Log.d("CalendarRepository", "Found ${visibleParticipants.size} visible participants for event")
            visibleParticipants
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error fetching event participants", e)
            emptyList()
        }
    }

    suspend fun fetchExtendedCalendarItems(
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<EnhancedCalendarItem> {
        // YearMonth.now() uses the system default zone, and plusMonths rolls over the year.
        // Starting in November covers November, December and the following January.
        val now = YearMonth.now()
        // Items from all three months accumulate here in month order. When the same id appears
        // twice, the copy from the earliest month is the one kept.
        val allItems = mutableListOf<EnhancedCalendarItem>()

        // Fetch for current month + 2 next months
        for (i in 0..2) {
            val targetDate = now.plusMonths(i.toLong())
            val m = targetDate.monthValue
            val y = targetDate.year

            // Months are fetched one after another through fetchCalendarItems. In practice only
            // the SpecificGroup path throws here, because the other paths already return empty
            // lists on errors.
            try {
                val items = fetchCalendarItems(filterType, m, y, followedGroupIds)
                allItems.addAll(items)
            } catch (e: Exception) {
                // Cancellation is rethrown, so cancelling the caller's coroutine stops the loop
                // instead of being logged as a network error.
                if (e is CancellationException) throw e
                println("⚠️ [CalendarRepository] Network error loading items for $m/$y: $e")
                // Continue with the next months
            }
        }

        // Remove duplicates by id, keeping the first occurrence
        return allItems.distinctBy { it.id }.sortedBy { it.startedAt }
    }

    // MARK: - Trending Calendar Items

    suspend fun fetchTrendingCalendarItems(
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<CalendarItem> {
        // thirtyDaysAgo is today's date in the system zone minus 30 days, as yyyy-MM-dd.
        // item_limit is sent as the string 20.
        return try {
            // Get items from the last 30 days for trending calculation
            val thirtyDaysAgo = java.time.LocalDate.now()
                .minusDays(30)
                .toString()

            // Each branch produces the RPC result. AllContent calls the unfiltered function; the
            // other two call the filtered one with a group_ids value from toPostgreSQLArray.
            val response = when (filterType) {
                is GroupFilterType.AllContent -> {
                    // Fetch from all groups
                    client.postgrest.rpc("get_trending_calendar_items", buildJsonObject {
                        put("since_date", thirtyDaysAgo)
                        put("item_limit", "20")
                    })
                }
                is GroupFilterType.FollowedOnly -> {
                    // Fetch only from followed groups
                    if (followedGroupIds.isNotEmpty()) {
                        val followedGroupsArray = followedGroupIds.toPostgreSQLArray()
                        client.postgrest.rpc("get_trending_calendar_items_filtered", buildJsonObject {
                            put("since_date", thirtyDaysAgo)
                            put("item_limit", "20")
                            put("group_ids", followedGroupsArray)
                        })
                    } else {
                        // No followed groups, return empty
                        return emptyList()
                    }
                }
                is GroupFilterType.SpecificGroup -> {
                    // Fetch from a specific group
                    val groupsArray = filterType.groupId.toPostgreSQLArray()
                    client.postgrest.rpc("get_trending_calendar_items_filtered", buildJsonObject {
                        put("since_date", thirtyDaysAgo)
                        put("item_limit", "20")
                        put("group_ids", groupsArray)
                    })
                }
            }

            // The result decodes straight into EnhancedCalendarItem, without the toCalendarItem
            // conversion used by the month queries.
            response.decodeList<EnhancedCalendarItem>()

        } catch (e: Exception) {
            // Any error, including a failed decode, gives an empty list.
            // searchTrendingCalendarItems relies on this method as its fallback.
            println("⚠️ [CalendarRepository] Network error fetching trending items: $e")
            emptyList()
        }
    }

    // MARK: - Auth Helper

    /**
     * The stored fields of one event or activity for the edit sheet, from its detail; a missing
     * item or an unknown type is a failure.
     */
    suspend fun getItemDetails(itemId: UUID, itemType: String): Result<CalendarItemDetails> = runCatching {
        // An unknown itemType reaches the else branch and fails the same way as a missing item.
        // The two detail fetchers also return null on load errors, so those failures carry the
        // same message as a missing item.
        val detail = when (itemType) {
            "event" -> fetchEventDetail(itemId)
            "activity" -> fetchActivityDetail(itemId)
            else -> null
        } ?: throw IllegalStateException("找不到活動：$itemType $itemId")
        // isAllDay is always false here, and groupIds falls back to an empty list when the detail
        // has no tagged groups. For an activity, one more query loads its visible participants.
        CalendarItemDetails(
            title = detail.title,
            description = detail.description,
            location = detail.location,
            startTime = detail.startedAt,
            endTime = detail.endedAt,
            isAllDay = false,
            groupIds = detail.taggedGroupIds ?: emptyList(),
            typeOption = detail.type,
            contact = detail.contact,
            mediaUrl = detail.mediaUrl,
            activityDetails = if (itemType == "activity") ActivityDetails(fetchActivityParticipants(itemId)) else null
        )
    }

    /**
     * Reads the signed-in user from the client's auth state and parses the ID as a UUID. No user
     * gives null, and an auth or parse error is logged and also gives null, so callers treat every
     * failure as signed out. Almost every public method calls this first.
     */
    suspend fun getCurrentUserId(): UUID? {
        return try {
            val userId = client.auth.currentUserOrNull()?.id?.let { UUID.fromString(it) }
            Log.d("CalendarRepository", "Current user ID: $userId")
            userId
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error getting current user ID", e)
            null
        }
    }

    // MARK: - User-specific checks

    /**
     * Check if the current user has joined an activity by querying the has_joined_activity table.
     */
    suspend fun hasJoinedActivity(activityId: UUID): Boolean {
        // A signed-out caller gets false without a query, and any query error also gives false. So
        // false means either not joined or unknown.
        val userId = getCurrentUserId() ?: return false

        return try {
            val response = client.from("has_joined_activity")
                .select(columns = Columns.list("activity_id")) {
                    filter {
                        eq("activity_id", activityId.toString())
                        eq("user_id", userId.toString())
                    }
                }
                .decodeList<ActivityIdCountResponse>()

            response.isNotEmpty() // True if a matching row exists
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error checking if joined activity: $e")
            false
        }
    }

    /**
     * Check if the current user has joined an event by querying the has_joined_event table.
     */
    suspend fun hasJoinedEvent(eventId: UUID): Boolean {
        // Same contract as hasJoinedActivity, for events, with the number of matched rows logged.
        val userId = getCurrentUserId() ?: return false

        return try {
            Log.d("CalendarRepository", "Checking if user $userId has joined event $eventId")

            val result = client.from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter {
                        eq("event_id", eventId.toString())
                        eq("user_id", userId.toString())
                    }
                }
                .decodeList<EventIdCountResponse>()

            val hasJoined = result.isNotEmpty()
            Log.d("CalendarRepository", "User has joined event: $hasJoined (found ${result.size} records)")
            hasJoined

        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error checking if joined event", e)
            false
        }
    }

    suspend fun joinActivity(activityId: UUID): Result<Unit> {
        // The user is resolved here and again inside hasJoinedActivity.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            // Joining twice is a no-op success: the existing-row check runs first and skips the
            // insert.
            if (hasJoinedActivity(activityId)) return Result.success(Unit)
            client.from("has_joined_activity").insert(
                buildJsonObject {
                    put("activity_id", activityId.toString())
                    put("user_id", userId.toString())
                }
            )
            Result.success(Unit)
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error joining activity: $e")
            Result.failure(e)
        }
    }

    suspend fun joinEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Attempting to join event $eventId for user $userId")
            // When a join row already exists, this returns success without inserting, so a second
            // call does not add a second row through this method.
            if (hasJoinedEvent(eventId)) {
                Log.d("CalendarRepository", "User already joined event, skipping insert")
            } else {
                Log.d("CalendarRepository", "User not yet joined, inserting record...")
                client.from("has_joined_event").insert(
                    buildJsonObject {
                        put("event_id", eventId.toString())
                        put("user_id", userId.toString())
                    }
                )
                Log.d("CalendarRepository", "Successfully joined event")
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error joining event", e)
            Result.failure(e)
        }
    }

    suspend fun leaveActivity(activityId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            // Unlike joinActivity, no prior check is made. The filter on both columns limits the
            // delete to the caller's own join row.
            client.from("has_joined_activity").delete {
                filter {
                    eq("activity_id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error leaving activity: $e")
            Result.failure(e)
        }
    }

    /**
     * Leaves an event (deletes from has_joined_event table).
     */
    suspend fun leaveEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d(TAG, "Attempting to leave event $eventId for user $userId")
            // Event counterpart of leaveActivity: no prior check, and the delete filters on both
            // event_id and user_id.
            client.from("has_joined_event")
                .delete {
                    filter {
                        eq("event_id", eventId.toString())
                        eq("user_id", userId.toString())
                    }
                }
            Log.d(TAG, "Successfully left event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error leaving event", e)
            Result.failure(e)
        }
    }

    /** Likes an activity. */
    suspend fun likeActivity(activityId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            // Unlike joinActivity, there is no check for an existing like. A second like is simply
            // another insert, and any error raised by the database comes back as Result.failure.
            client
                .from("activity_like")
                .insert(
                    buildJsonObject {
                        put("activity_id", activityId.toString())
                        put("user_id", userId.toString())
                    }
                )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error liking activity", e)
            Result.failure(e)
        }
    }

    /** Likes a regular event. */
    suspend fun likeEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            // Event counterpart of likeActivity, likewise with no prior check.
            client
                .from("event_like")
                .insert(
                    buildJsonObject {
                        put("event_id", eventId.toString())
                        put("user_id", userId.toString())
                    }
                )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error liking event", e)
            Result.failure(e)
        }
    }

    /**
     * Reports an activity (inserts into activity_report table).
     */
    suspend fun reportActivity(
        activityId: UUID,
        reportedUserId: UUID,
        reason: String,
        details: String?
    ): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d(TAG, "Reporting activity $activityId by user $userId")
            // The reporter is always the signed-in user, while the reported user comes from the
            // caller. When details is null the key is left out of the row rather than sent as JSON
            // null.
            client.from("activity_report").insert(
                buildJsonObject {
                    put("reporter_user_id", userId.toString())
                    put("reported_user_id", reportedUserId.toString())
                    put("activity_id", activityId.toString())
                    put("reason", reason)
                    details?.let { put("details", it) }
                }
            )
            Log.d(TAG, "Successfully reported activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error reporting activity", e)
            Result.failure(e)
        }
    }

    /**
     * Reports an event by inserting a row into the event_report table.
     */
    suspend fun reportEvent(
        eventId: UUID,
        reportedUserId: UUID,
        reason: String,
        details: String?
    ): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Reporting event $eventId by user $userId")
            // Same row shape as reportActivity but with event_id. A null details key is left out.
            client.from("event_report").insert(buildJsonObject {
                put("reporter_user_id", userId.toString())
                put("reported_user_id", reportedUserId.toString())
                put("event_id", eventId.toString())
                put("reason", reason)
                details?.let { put("details", it) }
            })
            Log.d("CalendarRepository", "Successfully reported event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error reporting event", e)
            Result.failure(e)
        }
    }

    /**
     * Search trending calendar items of the last 30 days using the PostgreSQL function with query filter.
     * On error, falls back to filtering the result of [fetchTrendingCalendarItems] by the query.
     *
     * @param query The search term to filter by (searches title and description)
     * @param filterType The filter type determining which groups to include:
     *   - All Content: items from all groups
     *   - Followed Only: Only items from groups the user follows
     *   - Specific Group: Only items from a selected group
     */
    suspend fun searchTrendingCalendarItems(
        query: String,
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<EnhancedCalendarItem> {
        // since_date goes out as an instant here, while fetchTrendingCalendarItems sends a plain
        // date. For a zone at UTC+8, midnight becomes 16:00Z on the previous day.
        return try {
            // Window start is midnight thirty days back in AppClock.zoneId, sent as an ISO-8601
            // instant string.
            val since = LocalDate.now().minusDays(30)
                .atStartOfDay(AppClock.zoneId)
                .toInstant()
                .toString()

            // Only the trimmed query goes to the server. The fallback below matches the original
            // string, case-insensitively, against title and description.
            val searchQuery = query.trim()

            val response: PostgrestResult = when (filterType) {
                // All Content: Search ALL items without group filtering
                is GroupFilterType.AllContent -> {
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                        }
                    )
                }
                // Followed Only: Search only items from followed groups
                is GroupFilterType.FollowedOnly -> {
                    // An empty followed set returns before any request is made, so the fallback
                    // below is not reached.
                    if (followedGroupIds.isEmpty()) {
                        return emptyList()
                    }
                    val groupIdsArray = followedGroupIds.toPostgreSQLArray()
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items_filtered",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                            put("group_ids", groupIdsArray)
                        }
                    )
                }
                // Specific Group: Search only items from the specified group
                is GroupFilterType.SpecificGroup -> {
                    val groupId = filterType.groupId
                    val groupIdsArray = groupId.toPostgreSQLArray()
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items_filtered",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                            put("group_ids", groupIdsArray)
                        }
                    )
                }
            }

            response.decodeList<EnhancedCalendarItem>()
        } catch (e: Exception) {
            // The fallback makes a fresh trending request. Because fetchTrendingCalendarItems
            // returns an empty list on its own errors, a full outage ends with an empty result.
            println("⚠️ [CalendarRepository] Network error searching trending items: $e")
            // Fall back to filtering the trending items by query
            val allItems = fetchTrendingCalendarItems(filterType, followedGroupIds)
            allItems.filter { item ->
                item.title.contains(query, ignoreCase = true) ||
                (item.description?.contains(query, ignoreCase = true) == true)
            }
        }
    }

    /**
     * Unlike an activity.
     */
    suspend fun unlikeActivity(activityId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            // The filter on both columns removes only the caller's like for this activity and
            // leaves other users' likes untouched.
            client.from("activity_like").delete {
                filter {
                    eq("activity_id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error unliking activity", e)
            Result.failure(e)
        }
    }

    /**
     * Unlike an event.
     */
    suspend fun unlikeEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            // Event counterpart of unlikeActivity, limited to the caller's own like row.
            client.from("event_like").delete {
                filter {
                    eq("event_id", eventId.toString())
                    eq("user_id", userId.toString())
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error unliking event", e)
            Result.failure(e)
        }
    }

    /**
     * Update an existing activity
     * @param activityId The UUID of the activity to update
     * @param data The activity data containing updated information
     * @return Result containing Unit on success or error
     */
    suspend fun updateActivity(activityId: UUID, data: CreateActivityData, removeImage: Boolean = false): Result<Unit> {
        // The row filter below includes user_id, so the update only touches the caller's own
        // activity.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d("CalendarRepository", "Updating activity $activityId")

            // mediaUrl stays null unless a new upload succeeds. Here null means leave media_url as
            // stored, not clear it.
            var mediaUrl: String? = null

            // Upload new image if provided
            if (data.imageData != null) {
                try {
                    val fileExtension = when (data.contentType) {
                        "image/jpeg" -> "jpg"
                        "image/png" -> "png"
                        "image/webp" -> "webp"
                        "image/gif" -> "gif"
                        else -> "jpg"
                    }
                    val fileName = "${UUID.randomUUID()}.$fileExtension"
                    val fileUploadService = FileUploadService.getInstance()
                    mediaUrl = fileUploadService.uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Activity image uploaded successfully: $mediaUrl")
                } catch (uploadError: Exception) {
                    Log.e("CalendarRepository", "Failed to upload activity image", uploadError)
                    // Continue with activity update even if image upload fails
                }
            }

            // Update activity row
            client.from("activity").update({
                set("title", data.title)
                set("description", data.description)
                set("started_at", toUTCString(data.startedAt))
                set("ended_at", toUTCString(data.endedAt))
                set("location", data.location)
                set("contact", data.contact)
                set("type", data.type)
                // removeImage takes priority. With a new image and removeImage both set, the
                // upload still happens but media_url becomes null. With neither, media_url is not
                // sent and keeps its stored value.
                if (removeImage) {
                    // Explicitly set to null as String? type
                    set("media_url", null as String?)
                } else if (mediaUrl != null) {
                    set("media_url", mediaUrl)
                }
            }) {
                filter {
                    eq("id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }

            // Replace activity-group associations; failures here don't fail the update
            try {
                // Links are replaced by delete-then-insert, so an empty groupIds list clears every
                // link. If an insert fails after the delete, the activity keeps only the links
                // inserted before the failure.
                client.from("activity_group").delete {
                    filter {
                        eq("activity_id", activityId.toString())
                    }
                }

                if (data.groupIds.isNotEmpty()) {
                    for (groupId in data.groupIds) {
                        val association = buildJsonObject {
                            put("activity_id", activityId.toString())
                            put("group_id", groupId.toString())
                        }
                        client.from("activity_group").insert(listOf(association))
                    }
                    Log.d("CalendarRepository", "Successfully updated activity-group associations")
                }
            } catch (groupError: Exception) {
                Log.e("CalendarRepository", "Error updating activity-group associations", groupError)
            }

            Log.d("CalendarRepository", "Successfully updated activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error updating activity", e)
            Result.failure(e)
        }
    }

    /**
     * Same steps as updateActivity, on the event table. There is no contact column, and
     * removeImage has no default, so every caller must pass it.
     */
    suspend fun updateEvent(eventId: UUID, data: CreateEventData, removeImage: Boolean): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Updating event $eventId")

            // Upload new image if provided
            var mediaUrl: String? = null
            if (data.imageData != null) {
                try {
                    val extension = when (data.contentType) {
                        "image/png" -> "png"
                        "image/gif" -> "gif"
                        "image/webp" -> "webp"
                        else -> "jpg"
                    }
                    val fileName = "${UUID.randomUUID()}.$extension"
                    mediaUrl = FileUploadService.getInstance().uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Event image uploaded successfully: $mediaUrl")
                } catch (e: Exception) {
                    Log.e("CalendarRepository", "Failed to upload event image", e)
                }
            }

            // Update event
            client.from("event").update(
                {
                    set("title", data.title)
                    set("description", data.description)
                    set("started_at", toUTCString(data.startedAt))
                    set("ended_at", toUTCString(data.endedAt))
                    set("location", data.location)
                    set("type", data.type)
                    // Same media rule as updateActivity: removeImage clears the column even after
                    // a successful upload, and no upload leaves it as stored.
                    if (removeImage) {
                        set("media_url", null as String?)
                    } else if (mediaUrl != null) {
                        set("media_url", mediaUrl)
                    }
                },
            ) {
                filter {
                    eq("id", eventId.toString())
                    eq("user_id", userId.toString())
                }
            }

            // Update event-group associations
            try {
                // The same delete-then-reinsert replacement of event_group links. Failures are
                // logged, and the update still returns success.
                client.from("event_group").delete {
                    filter { eq("event_id", eventId.toString()) }
                }

                if (data.groupIds.isNotEmpty()) {
                    data.groupIds.forEach { groupId ->
                        client.from("event_group").insert(
                            listOf(
                                buildJsonObject {
                                    put("event_id", eventId.toString())
                                    put("group_id", groupId.toString())
                                },
                            ),
                        )
                    }
                    Log.d("CalendarRepository", "Successfully updated event-group associations")
                }
            } catch (e: Exception) {
                Log.e("CalendarRepository", "Error updating event-group associations", e)
            }

            Log.d("CalendarRepository", "Successfully updated event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error updating event", e)
            Result.failure(e)
        }
    }
}

/** What getItemDetails gives the edit sheet: the item's stored fields and, for an activity, who joined. */
data class CalendarItemDetails(
    val title: String,
    val description: String?,
    val location: String?,
    val startTime: String?,
    val endTime: String?,
    val isAllDay: Boolean,
    val groupIds: List<String>,
    val typeOption: String?,
    val contact: String?,
    val mediaUrl: String?,
    val activityDetails: ActivityDetails?
)

/**
 * Holds the visible participants. getItemDetails fills it only for activities, using
 * fetchActivityParticipants, so private users other than the viewer are absent.
 */
data class ActivityDetails(val participants: List<UserProfile>)

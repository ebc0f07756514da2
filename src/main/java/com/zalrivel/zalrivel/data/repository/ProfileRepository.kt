/*
 * Reads and writes the signed-in user's profile row and collects per-user data for a profile
 * screen: albums, activities, feed posts and counts of likes, comments, views, joined and hosted
 * events and activities. Each method runs its Supabase requests on Dispatchers.IO. Most methods
 * catch their own errors and return null, false, an empty list or default stats, so a failed
 * request looks the same as an empty result. updateUserProfile and blockUser rethrow instead, and
 * getPublicProfile reports failure through a Result. Writes target the row whose id is the current
 * auth user's id.
 */
package com.zalrivel.zalrivel.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.Activity
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem as CalendarItem
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.DatabaseFeedResponse
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserProfile
import com.zalrivel.zalrivel.domain.model.toFeed
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.time.Instant

/**
 * Holds no per-user state of its own: each call reads the signed-in user again from the auth
 * session, so a sign-out between calls changes which row later calls touch.
 */
class ProfileRepository {
    /**
     * The shared client from SupabaseService; it is internal, so other code in the module can
     * reach the same client through this repository.
     */
    internal val supabase: SupabaseClient = SupabaseService.getInstance()
    /**
     * Used only by uploadAvatarImage, which hands it the raw image bytes and the user id.
     */
    private val fileUploadService = FileUploadService.getInstance()
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    companion object {
        private const val TAG = "ProfileRepository"
    }

    /**
     * Returns null when no one is signed in or the profile fetch fails. If the profile row is
     * missing, one is inserted with isOnboarded=false; if that insert fails, the row stored by then
     * is returned, or null when there is none.
     */
    suspend fun getCurrentUserProfile(): UserProfile? = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "getCurrentUserProfile: Starting fetch")
            val currentUser = supabase.auth.currentUserOrNull()
            // The "null" text only feeds the log line below; the check that ends the method tests
            // currentUser itself.
            val userId = currentUser?.id ?: "null"
            Log.d(TAG, "getCurrentUserProfile: Current user = $userId")
            if (currentUser == null) {
                Log.w(TAG, "getCurrentUserProfile: No logged in user")
                return@withContext null
            }

            Log.d(TAG, "Fetching profile for user: ${currentUser.id}")

            // Past this block profile is never null: each branch either yields a UserProfile or
            // returns null from the whole method.
            val profile = try {
                val response = supabase.from("profile")
                    .select(Columns.ALL) {
                        filter {
                            eq("id", currentUser.id)
                        }
                    }
                val profiles = response.decodeList<UserProfile>()
                // first() throws on an empty list, so a missing row lands in the catch below and
                // creates a default profile. Any other failure of this fetch, such as a network or
                // decoding error, is not caught there and makes this method return null.
                val existingProfile = profiles.first()
                Log.d(TAG, "Profile found for user ${currentUser.id}: isOnboarded=${existingProfile.isOnboarded}")
                existingProfile
            } catch (e: NoSuchElementException) {
                // No profile row, create a default profile
                @Serializable
                data class ProfileInsert(
                    val id: String,
                    val username: String?,
                    val bio: String,
                    @SerialName("avatar_url") val avatarUrl: String?,
                    val fandoms: List<String>,
                    val tags: List<String>,
                    val music: String?,
                    @SerialName("music_thumbnail_url") val musicThumbnailUrl: String?,
                    @SerialName("is_public") val isPublic: Boolean,
                    @SerialName("is_onboarded") val isOnboarded: Boolean
                )

                Log.d(TAG, "Profile not found for user ${currentUser.id}, creating default profile with isOnboarded=false")
                val defaultProfile = ProfileInsert(
                    id = currentUser.id,
                    username = null,
                    bio = "",
                    fandoms = emptyList(),
                    tags = emptyList(),
                    avatarUrl = null,
                    music = null,
                    musicThumbnailUrl = null,
                    isPublic = true,
                    isOnboarded = false
                )
                Log.d(TAG, "Creating new profile for user ${currentUser.id} with isOnboarded=false")
                try {
                    /**
                     * The insert's response is not decoded. The profile returned below is built
                     * locally, so createdAt and updatedAt are client clock times and can differ
                     * from what the table stores.
                     */
                    supabase.from("profile").insert(listOf(defaultProfile))
                    // Return a UserProfile based on the insert
                    UserProfile(
                        id = currentUser.id,
                        username = defaultProfile.username,
                        bio = defaultProfile.bio,
                        music = defaultProfile.music,
                        fandoms = defaultProfile.fandoms,
                        tags = defaultProfile.tags,
                        avatarUrl = defaultProfile.avatarUrl,
                        createdAt = Instant.now().toString(),
                        updatedAt = Instant.now().toString(),
                        isPublic = defaultProfile.isPublic,
                        musicThumbnailUrl = defaultProfile.musicThumbnailUrl,
                        isOnboarded = false
                    )
                } catch (insertException: Exception) {
                    // The insert fails when the row exists by now (another caller made it) or the
                    // request fails. The row is read again; without one, this method returns null.
                    Log.e(TAG, "Failed to create default profile", insertException)
                    supabase.from("profile").select(Columns.ALL) {
                        filter { eq("id", currentUser.id) }
                    }.decodeList<UserProfile>().firstOrNull() ?: return@withContext null
                }
            }

            Log.d(TAG, "getCurrentUserProfile: Fetched profile = ${profile.username}")
            Log.d(TAG, "getCurrentUserProfile: Music info - trackName=${profile.musicTrackName}, artistName=${profile.musicArtistName}, music=${profile.music}")

            profile
        } catch (e: Exception) {
            // A failed fetch of an existing profile lands here, and so does a failed read after a
            // failed insert.
            Log.e(TAG, "getCurrentUserProfile: Error fetching profile", e)
            // The Log.e call above already records the stack trace; this prints it a second time
            // to standard error.
            e.printStackTrace()
            null
        }
    }

    /**
     * Forwards to getUserProfile unchanged, with the same null-on-failure behaviour.
     */
    suspend fun fetchUserProfile(userId: String): UserProfile? = getUserProfile(userId)

    /**
     * Returns null both when no row has this id, because first() throws on an empty list, and when
     * the request or decoding fails. Callers can't tell these cases apart, unlike
     * getPublicProfile, which returns a failed Result.
     */
    suspend fun getUserProfile(userId: String): UserProfile? = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("profile")
                .select(Columns.ALL) {
                    filter {
                        eq("id", userId)
                    }
                }
            response.decodeList<UserProfile>().first()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The profile row of userId as others see it; a failure when there is none.
     */
    suspend fun getPublicProfile(userId: String): Result<UserProfile> = withContext(Dispatchers.IO) {
        // runCatching turns both the empty case and any request error into Result.failure. It also
        // catches CancellationException, so a cancelled caller gets a failure Result instead of
        // the cancellation propagating.
        runCatching {
            supabase.from("profile").select(Columns.ALL) {
                filter { eq("id", userId) }
            }.decodeList<UserProfile>().firstOrNull() ?: throw NoSuchElementException("No profile for $userId")
        }
    }

    /**
     * Pages by row index with an inclusive range: offset 40 and limit 20 ask for rows 40 through
     * 59. No order is set here, so which rows land on a page is up to the database.
     */
    suspend fun getUserCollections(userId: String, limit: Int = 20, offset: Int = 0): List<CollectionAlbum> = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("collection_album")
                .select(Columns.ALL) {
                    filter {
                        eq("user_id", userId)
                    }
                    this.range(offset.toLong(), (offset + limit - 1).toLong())
                }
            response.decodeList<CollectionAlbum>()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Counts by downloading the id of every matching album row and taking the list size. A failed
     * request gives 0, the same as a user with no albums.
     */
    suspend fun getUserCardStats(userId: String): Int = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("collection_album")
                .select(Columns.list("id")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            response.decodeList<CountResult>().size
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching card stats", e)
            0
        }
    }

    suspend fun getUserActivities(userId: String, limit: Int = 20, offset: Int = 0): List<CalendarItem> = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("activity")
                .select(Columns.ALL) {
                    filter {
                        eq("user_id", userId)
                    }
                    // Same inclusive paging as getUserCollections: offset 0 and limit 20 ask for
                    // rows 0 through 19.
                    this.range(offset.toLong(), (offset + limit - 1).toLong())
                    // With the descending order, the range counts from the most recently started
                    // activities.
                    order("started_at", Order.DESCENDING)
                }
            val activities = response.decodeList<Activity>()
            // Each activity is mapped as an "activity" calendar item.
            activities.map { activity ->
                CalendarItem(
                    id = activity.id,
                    title = activity.title,
                    description = activity.description,
                    mediaUrl = activity.mediaUrl,
                    startedAt = activity.startedAt,
                    endedAt = activity.endedAt,
                    location = activity.location,
                    type = "activity",
                    likeCount = activity.likeCount,
                    commentCount = activity.commentCount,
                    isVerified = activity.isVerified
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching user activities", e)
            emptyList()
        }
    }

    /**
     * Only the three counter columns are selected, and the local FeedStats class matches exactly
     * those columns.
     */
    suspend fun getUserActivityStats(userId: String): UserActivityStats = withContext(Dispatchers.IO) {
        @Serializable
        data class FeedStats(
            @SerialName("like_count") val likeCount: Int,
            @SerialName("comment_count") val commentCount: Int,
            @SerialName("view_count") val viewCount: Int
        )

        try {
            // Get likes, comments and views from user's feed posts
            val feedResponse = supabase.from("feed")
                .select(Columns.list("like_count", "comment_count", "view_count")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            val feedStats = feedResponse.decodeList<FeedStats>()

            // Sum up all likes, comments and views
            val totalLikes = feedStats.sumOf { it.likeCount.toLong() }
            val totalComments = feedStats.sumOf { it.commentCount.toLong() }
            val totalViews = feedStats.sumOf { it.viewCount.toLong() }

            Log.d(TAG, "Stats for user $userId: likes=$totalLikes, comments=$totalComments, views=$totalViews")

            UserActivityStats(
                likeCount = totalLikes.toInt(),
                commentCount = totalComments.toInt(),
                viewCount = totalViews.toInt()
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching activity stats", e)
            e.printStackTrace()
            // Any failure, including one row that fails to decode, gives the no-argument
            // UserActivityStats rather than partial sums.
            UserActivityStats()
        }
    }

    /**
     * Runs four count queries one after another. If any one fails, the counts already fetched are
     * discarded and a default UserCalendarStats is returned. Each count is the size of the
     * downloaded row list.
     */
    suspend fun getUserCalendarStats(userId: String): UserCalendarStats = withContext(Dispatchers.IO) {
        try {
            // Fetch events user has joined
            val eventsResponse = supabase.from("has_joined_event")
                .select(Columns.list("user_id")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            // The join tables are counted by selecting only user_id, so each matching row adds
            // one.
            val eventsJoined = eventsResponse.decodeList<CountResult>().size

            // Fetch activities user has joined
            val activitiesResponse = supabase.from("has_joined_activity")
                .select(Columns.list("user_id")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            val activitiesJoined = activitiesResponse.decodeList<CountResult>().size

            // Events user hosts - count events created by this user
            val hostedEventsResponse = supabase.from("event")
                .select(Columns.list("id")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            val eventsHosted = hostedEventsResponse.decodeList<CountResult>().size

            // Activities user hosts - count activities created by this user
            val hostedActivitiesResponse = supabase.from("activity")
                .select(Columns.list("id")) {
                    filter {
                        eq("user_id", userId)
                    }
                }
            val activitiesHosted = hostedActivitiesResponse.decodeList<CountResult>().size

            UserCalendarStats(
                eventJoinedCount = eventsJoined,
                eventUploadedCount = eventsHosted,
                activityJoinedCount = activitiesJoined,
                activityUploadedCount = activitiesHosted
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching calendar stats", e)
            UserCalendarStats()
        }
    }

    /**
     * Chooses the RPC by whether userId matches the signed-in user's id. A signed-out caller has a
     * null currentUserId, which never equals the non-null userId, so it always takes the
     * privacy-filtered branch.
     */
    suspend fun getUserFeeds(userId: String, limit: Int = 20, offset: Int = 0): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
            Log.d(TAG, "Fetching feeds for user: $userId (current user: $currentUserId)")

            val response: List<DatabaseFeedResponse> = if (userId == currentUserId) {
                // Viewing own profile - show ALL posts regardless of privacy settings
                Log.d(TAG, "[FeedContentService] Fetching own user feed (no privacy filtering)")
                try {
                    supabase.postgrest.rpc("fetch_own_user_feeds_v1", mapOf("target_user_id" to userId)) {
                        // range here limits the rows the RPC returns: offset 20 and limit 10 ask
                        // for rows 20 through 29.
                        range(offset.toLong(), (offset + limit - 1).toLong())
                    }.decodeList<DatabaseFeedResponse>()
                } catch (e: Exception) {
                    // On failure, fall back to an empty list
                    Log.e(TAG, "RPC function fetch_own_user_feeds_v1 not found, using empty list", e)
                    emptyList()
                }
            } else {
                // Viewing another user's profile - apply privacy filtering
                Log.d(TAG, "[FeedContentService] Fetching other user feed (with privacy filtering)")
                try {
                    supabase.postgrest.rpc(
                        "fetch_user_feeds_optimized_v3",
                        mapOf(
                            "target_user_id" to userId,
                            "viewer_user_id" to (currentUserId ?: "")
                        )
                    ) {
                        range(offset.toLong(), (offset + limit - 1).toLong())
                    }.decodeList<DatabaseFeedResponse>()
                } catch (e: Exception) {
                    // On failure, fall back to an empty list
                    Log.e(TAG, "RPC function fetch_user_feeds_optimized_v3 not found, using empty list", e)
                    emptyList()
                }
            }

            // Each RPC has its own catch, so by this point a failed RPC shows up as zero feeds
            // rather than reaching the outer catch.
            Log.d(TAG, "[FeedContentService] Found ${response.size} visible feeds for user")

            // Log music data for debugging
            response.forEach { dbFeed ->
                Log.d(TAG, "Response: id=${dbFeed.id}, type=${dbFeed.type}, musicData=${dbFeed.musicData}")
            }

            // toFeed converts each database row into the Feed model. A conversion error reaches
            // the outer catch and discards the whole page.
            val feeds = response.map { it.toFeed() }
            feeds.forEach { feed ->
                Log.d(TAG, "Feed: id=${feed.id}, type=${feed.type}, music=${feed.music?.caption}")
            }
            feeds
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching user feeds", e)
            emptyList()
        }
    }
    
    /**
     * Returns true as soon as the update call returns without throwing. The verification read
     * afterwards only feeds the log and never changes that result.
     */
    suspend fun markOnboardingComplete(): Boolean = withContext(Dispatchers.IO) {
        @Serializable
        data class OnboardingUpdate(
            @SerialName("is_onboarded") val isOnboarded: Boolean
        )

        try {
            val currentUser = supabase.auth.currentUserOrNull()
            if (currentUser == null) {
                Log.e(TAG, "No current user for onboarding completion")
                return@withContext false
            }

            Log.d(TAG, "Marking onboarding complete for user: ${currentUser.id}")
            val updateData = OnboardingUpdate(isOnboarded = true)
            Log.d(TAG, "Update data: isOnboarded=${updateData.isOnboarded}")
            
            supabase.from("profile").update(updateData) {
                filter {
                    eq("id", currentUser.id)
                }
            }
            
            Log.d(TAG, "Onboarding marked as complete for user ${currentUser.id} - UPDATE SUCCESS")
            
            // Immediate verification
            val profile = getCurrentUserProfile()
            Log.d(TAG, "Verification: User ${currentUser.id} isOnboarded=${profile?.isOnboarded}")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error marking onboarding complete", e)
            false
        }
    }

    suspend fun updateLastLoggedInAt(): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull()
            if (currentUser == null) {
                Log.w(TAG, "updateLastLoggedInAt: No authenticated user found")
                return@withContext false
            }

            // Instant.toString() gives ISO-8601 text in UTC that ends in Z.
            val now = Instant.now().toString()
            supabase.from("profile").update(
                LastLoginUpdate(lastLoggedInAt = now)
            ) {
                filter {
                    eq("id", currentUser.id)
                }
            }
            Log.d(TAG, "\uD83D\uDCC5 [ProfileRepository] Updated last_logged_in_at for user ${currentUser.id}")
            true
        } catch (e: Exception) {
            Log.e(TAG, "updateLastLoggedInAt: Error updating last logged in timestamp", e)
            false
        }
    }

    /**
     * Failure is signalled differently from the Boolean update methods: the method returns quietly
     * when no one is signed in, and rethrows any request error after logging it.
     */
    suspend fun updateUserProfile(profile: UserProfile) = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull() ?: return@withContext

            Log.d(TAG, "updateUserProfile: Starting update for user ${currentUser.id}")
            Log.d(TAG, "updateUserProfile: Profile data = $profile")
            Log.d(TAG, "updateUserProfile: Music track = ${profile.musicTrackName}, artist = ${profile.musicArtistName}")

            // music is rebuilt from the track and artist. "Song" and "Band" give "Song - Band".
            // Both null give " - ", which trims to "-" and becomes null. Only an artist gives "-
            // Band", and only a track gives "Song -". A null isPublic is written as true.
            supabase.from("profile").update(
                ProfileUpdate(
                    username = profile.username,
                    bio = profile.bio,
                    fandoms = profile.fandoms,
                    tags = profile.tags,
                    avatarUrl = profile.avatarUrl,
                    isPublic = profile.isPublic ?: true,
                    music = "${profile.musicTrackName ?: ""} - ${profile.musicArtistName ?: ""}".trim().takeIf { it != "-" && it.isNotEmpty() },
                    musicThumbnailUrl = profile.musicThumbnailUrl,
                    musicProviderType = profile.musicProviderType,
                    musicProviderUri = profile.musicProviderUri,
                    musicTrackName = profile.musicTrackName,
                    musicArtistName = profile.musicArtistName,
                    musicProviderTrackId = profile.musicProviderTrackId,
                    musicExternalUrl = profile.musicExternalUrl,
                    updatedAt = Instant.now().toString()
                )
            ) {
                filter {
                    eq("id", currentUser.id)
                }
            }

            Log.d(TAG, "updateUserProfile: Update successful")
        } catch (e: Exception) {
            Log.e(TAG, "updateUserProfile: Error updating profile", e)
            e.printStackTrace()
            // Rethrown so the caller sees the failure; the log and the printed stack trace come
            // first.
            throw e
        }
    }

    /**
     * Either argument may be null. The avatar is uploaded only when both avatarUri and context are
     * given. A uri without a context is ignored, and if username is also null the call reaches the
     * no-update branch and still returns true.
     */
    suspend fun updateProfile(
        username: String? = null,
        avatarUri: Uri? = null,
        context: Context? = null
    ): Boolean = withContext(Dispatchers.IO) {
        // Three payload shapes exist so that a column the caller didn't supply is left out of the
        // request, and its stored value is kept.
        @Serializable
        data class ProfileUpdateBoth(
            val username: String,
            @SerialName("avatar_url") val avatarUrl: String,
            @SerialName("updated_at") val updatedAt: String
        )

        @Serializable
        data class ProfileUpdateUsername(
            val username: String,
            @SerialName("updated_at") val updatedAt: String
        )

        @Serializable
        data class ProfileUpdateAvatar(
            @SerialName("avatar_url") val avatarUrl: String,
            @SerialName("updated_at") val updatedAt: String
        )

        try {
            val currentUser = supabase.auth.currentUserOrNull()
            if (currentUser == null) {
                Log.e(TAG, "No current user for profile update")
                return@withContext false
            }
            
            var avatarUrl: String? = null
            if (avatarUri != null && context != null) {
                try {
                    // A failed or null upload leaves avatarUrl null. A username update still runs
                    // and returns true; with no username, nothing is updated and false is returned.
                    avatarUrl = uploadAvatarImage(avatarUri, context)
                    Log.d(TAG, "Avatar uploaded successfully: $avatarUrl")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to upload avatar during profile update", e)
                }
                if (avatarUrl == null && username == null) return@withContext false
            }
            
            when {
                // Both values are checked first, so a call with a username and an uploaded avatar
                // sends one update with both columns instead of two separate updates.
                username != null && avatarUrl != null -> {
                    supabase.from("profile").update(
                        ProfileUpdateBoth(
                            username = username,
                            avatarUrl = avatarUrl,
                            updatedAt = Instant.now().toString()
                        )
                    ) {
                        filter {
                            eq("id", currentUser.id)
                        }
                    }
                    Log.d(TAG, "Profile updated with username and avatar")
                }
                username != null -> {
                    supabase.from("profile").update(
                        ProfileUpdateUsername(
                            username = username,
                            updatedAt = Instant.now().toString()
                        )
                    ) {
                        filter {
                            eq("id", currentUser.id)
                        }
                    }
                    Log.d(TAG, "Profile updated with username")
                }
                avatarUrl != null -> {
                    supabase.from("profile").update(
                        ProfileUpdateAvatar(
                            avatarUrl = avatarUrl,
                            updatedAt = Instant.now().toString()
                        )
                    ) {
                        filter {
                            eq("id", currentUser.id)
                        }
                    }
                    Log.d(TAG, "Profile updated with avatar")
                }
                else -> {
                    // Reached when username is null and no avatar upload was attempted.
                    Log.d(TAG, "No profile updates needed")
                }
            }
            /**
             * true means no exception was thrown, not that a row changed.
             */
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error updating profile", e)
            false
        }
    }

    /**
     * Takes a ready URL, unlike updateProfile, which uploads from a Uri. AvatarUpdate stamps
     * updated_at when the object is built.
     */
    suspend fun updateAvatar(avatarUrl: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull() ?: return@withContext false
            
            supabase.from("profile").update(
                AvatarUpdate(avatarUrl = avatarUrl)
            ) {
                filter {
                    eq("id", currentUser.id)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null on every failure path (no one signed in, an unreadable uri, the upload service
     * returning null, or an exception), so callers only need a null check.
     */
    private suspend fun uploadAvatarImage(uri: Uri, context: Context): String? = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull()
            if (currentUser == null) {
                Log.e(TAG, "No authenticated user for avatar upload")
                return@withContext null
            }
            
            // openInputStream may return null, which leaves imageBytes null and ends the method
            // below. The whole image is read into memory before the upload.
            val inputStream = context.contentResolver.openInputStream(uri)
            val imageBytes = inputStream?.readBytes()
            inputStream?.close()
            
            if (imageBytes == null) {
                Log.e(TAG, "Failed to read image data from URI")
                return@withContext null
            }
            
            // The extension passed is always "jpg", whatever the format of the source image.
            val avatarUrl = fileUploadService.uploadAvatarImage(
                imageBytes = imageBytes,
                userId = currentUser.id,
                fileExtension = "jpg"
            )
            
            if (avatarUrl != null) {
                Log.d(TAG, "Avatar uploaded successfully: $avatarUrl")
                return@withContext avatarUrl
            } else {
                Log.e(TAG, "Failed to upload avatar image")
                return@withContext null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to upload avatar image", e)
            return@withContext null
        }
    }

    /**
     * Throws when no one is signed in or when the insert fails, so callers must catch. The
     * inserted row pairs the signed-in user as blocker_id with userId as blocked_id.
     */
    suspend fun blockUser(userId: String) = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull() ?: throw Exception("User not authenticated")
            
            supabase.from("user_blocks").insert(
                mapOf(
                    "blocker_id" to currentUser.id,
                    "blocked_id" to userId
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to block user", e)
            throw e
        }
    }


    /**
     * Every field has a default, so updatedAt is filled when the object is built if it isn't
     * passed. updateUserProfile passes it explicitly.
     */
    @Serializable
    data class ProfileUpdate(
        val username: String? = null,
        val bio: String? = null,
        val fandoms: List<String>? = null,
        val tags: List<String>? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        @SerialName("is_public") val isPublic: Boolean = true,
        val music: String? = null,
        @SerialName("music_thumbnail_url") val musicThumbnailUrl: String? = null,
        @SerialName("music_provider_type") val musicProviderType: String? = null,
        @SerialName("music_provider_uri") val musicProviderUri: String? = null,
        @SerialName("music_track_name") val musicTrackName: String? = null,
        @SerialName("music_artist_name") val musicArtistName: String? = null,
        @SerialName("music_provider_track_id") val musicProviderTrackId: String? = null,
        @SerialName("music_external_url") val musicExternalUrl: String? = null,
        @SerialName("updated_at") val updatedAt: String = Instant.now().toString()
    )

    /**
     * The payload used by updateAvatar; the updated_at default is taken when the object is
     * constructed.
     */
    @Serializable
    data class AvatarUpdate(
        @SerialName("avatar_url") val avatarUrl: String?,
        @SerialName("updated_at") val updatedAt: String = Instant.now().toString()
    )

    /**
     * Used only by updateLastLoggedInAt. It carries no updated_at, so recording a login leaves
     * updated_at as stored.
     */
    @Serializable
    data class LastLoginUpdate(
        @SerialName("last_logged_in_at") val lastLoggedInAt: String
    )
}

/*
 * Reads and writes feed posts, comments, likes, news and topics through a shared Supabase client,
 * mostly through Postgres RPC functions and a few direct table queries. Public suspend methods
 * switch to Dispatchers.IO and either run the query inline or hand off to the matching Block
 * helper, while private builders turn filter arguments into the serializable parameter object each
 * RPC version expects. Two pieces of mutable state live on the instance: lastFeedRank, the rank
 * cursor that the v5 call advances and the reset methods clear, and a trending weight that is
 * recomputed at most once per ten minutes. Most read methods log and return an empty list on
 * failure, but some, such as the v5 and v6 calls, deleteFeed and getRecentlyActiveTopics, let
 * errors reach the caller.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.DatabaseFeedResponse
import com.zalrivel.zalrivel.domain.model.DatabaseFeedResponseV4
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.News
import com.zalrivel.zalrivel.domain.model.TopicSuggestion
import com.zalrivel.zalrivel.domain.model.TopicThread
import com.zalrivel.zalrivel.domain.model.toFeed
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalTime
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/**
 * getInstance hands out one shared instance, so every caller that uses it shares the pagination
 * cursor and the trending-weight cache below. Constructing the class directly gives a separate
 * copy of that state.
 */
class FeedRepository {

    /**
     * Obtained from SupabaseService once, when the instance is built; every query, RPC and auth
     * lookup in this class goes through it.
     */
    internal val supabase: SupabaseClient = SupabaseService.getInstance()

    /**
     * Rank of the last row of the most recent non-empty v5 page. resetPaginationForType and
     * resetTrendingState set it back to null. It is internal, so code in the same module can read
     * and set it as well.
     */
    internal var lastFeedRank: Long? = null

    /**
     * Memo for getTrendingWeight, paired with the epoch-millisecond time it was computed; both
     * stay null until the first call.
     */
    private var cachedTrendingWeight: Double? = null
    private var lastWeightUpdateTime: Long? = null

    companion object {
        /**
         * Default page limit for the parameter builders, the v5 and v6 calls, loadFeeds and
         * getRecommendedFeeds.
         */
        private const val PAGE_SIZE = 20
        private const val TAG = "FeedRepository"

        /**
         * Volatile so that a thread reading instance outside the lock sees a fully constructed
         * object.
         */
        @Volatile
        private var instance: FeedRepository? = null

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second check inside
         * synchronized stops two threads that both saw null from each creating an instance.
         */
        fun getInstance(): FeedRepository {
            return instance ?: synchronized(this) {
                instance ?: FeedRepository().also { instance = it }
            }
        }
    }

    /**
     * Builds the argument object for the offset- and rank-paged RPC shape. A null group set stays
     * null, but an empty set becomes an empty list, not null.
     */
    private fun buildV4Parameters(
        feedType: String? = null,
        groupIds: Set<String>? = null,
        searchQuery: String? = null,
        pageOffset: Int = 0,
        pageLimit: Int = PAGE_SIZE,
        afterRank: Long? = null
    ): FeedRpcParameters {
        // The viewer id is read from the auth session on every build, so a sign-in or sign-out
        // shows up in the next request.
        val currentUserId = supabase.auth.currentUserOrNull()?.id ?: ""

        return FeedRpcParameters(
            pageOffset = pageOffset,
            pageLimit = pageLimit,
            viewerUserId = currentUserId,
            feedTypeFilter = feedType,
            groupIds = groupIds?.toList(),
            searchQuery = searchQuery,
            afterRank = afterRank
        )
    }

    /**
     * Same fields as buildV4Parameters plus friendsOnly; this is the object sent to
     * fetch_feeds_advanced_v5.
     */
    private fun buildV5Parameters(
        feedType: String? = null,
        groupIds: Set<String>? = null,
        searchQuery: String? = null,
        pageOffset: Int = 0,
        pageLimit: Int = PAGE_SIZE,
        afterRank: Long? = null,
        friendsOnly: Boolean = false
    ): FeedRpcParametersV5 {
        val currentUserId = supabase.auth.currentUserOrNull()?.id ?: ""

        return FeedRpcParametersV5(
            pageOffset = pageOffset,
            pageLimit = pageLimit,
            viewerUserId = currentUserId,
            feedTypeFilter = feedType,
            groupIds = groupIds?.toList(),
            searchQuery = searchQuery,
            afterRank = afterRank,
            friendsOnly = friendsOnly
        )
    }

    /**
     * Shape for fetch_feeds_advanced_v6. It has no offset or afterRank and pages by beforeDate
     * instead, adding a trending weight. The trendingWeight default is evaluated on each call that
     * omits it, so building parameters can refresh the weight cache.
     */
    private fun buildV6Parameters(
        feedType: String? = null,
        groupIds: Set<String>? = null,
        searchQuery: String? = null,
        pageLimit: Int = PAGE_SIZE,
        friendsOnly: Boolean = false,
        beforeDate: String? = null,
        trendingWeight: Double = getTrendingWeight()
    ): FeedRpcParametersV6 {
        val currentUserId = supabase.auth.currentUserOrNull()?.id ?: ""

        return FeedRpcParametersV6(
            pageLimit = pageLimit,
            viewerUserId = currentUserId,
            feedTypeFilter = feedType,
            groupIds = groupIds?.toList(),
            searchQuery = searchQuery,
            trendingWeight = trendingWeight,
            friendsOnly = friendsOnly,
            beforeDate = beforeDate
        )
    }

    /**
     * On success, this updates lastFeedRank from the last returned row. On any error, it logs and
     * rethrows.
     */
    internal suspend fun callAdvancedFeedV5Function(
        feedType: String? = null, groupIds: Set<String>? = null,
        searchQuery: String? = null, pageSize: Int = PAGE_SIZE,
        afterRank: Long? = null, friendsOnly: Boolean = false
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val params = buildV5Parameters(
                feedType = feedType,
                groupIds = groupIds,
                searchQuery = searchQuery,
                pageLimit = pageSize,
                afterRank = afterRank,
                friendsOnly = friendsOnly
            )

            android.util.Log.d(TAG, "Calling fetch_feeds_advanced_v5 with afterRank: $afterRank, groups: ${groupIds?.size ?: 0}, friendsOnly: $friendsOnly")

            // The v5 rows decode as DatabaseFeedResponseV4, the same row type the v6 call uses; a
            // decoding error lands in the catch below.
            val response = supabase.postgrest.rpc("fetch_feeds_advanced_v5", params)
            val databaseResponses = response.decodeList<DatabaseFeedResponseV4>()

            android.util.Log.d(TAG, "V5 function returned ${databaseResponses.size} database responses")

            // An empty page keeps the previous rank. The last returned row sets lastFeedRank, so
            // the next page continues after it.
            if (databaseResponses.isNotEmpty()) {
                lastFeedRank = databaseResponses.last().feedRank
                android.util.Log.d(TAG, "Updated lastFeedRank to: ${lastFeedRank}")
            }

            // Mapping runs after the cursor update, so lastFeedRank has already moved if a toFeed
            // call throws here.
            databaseResponses.map { it.toFeed() }

        } catch (e: Exception) {
            android.util.Log.e(TAG, "V5 function error: ${e.message}", e)
            // Callers get a new Exception that carries only the message text; the original
            // exception and its stack trace appear only in the log line above.
            throw Exception("Failed to fetch feeds: ${e.message}")
        }
    }

    /**
     * Fetches one page from fetch_feeds_advanced_v6 using the current trending weight. Unlike the
     * v5 call, it leaves lastFeedRank untouched; paging depends only on the beforeDate argument.
     * Errors are logged and rethrown as a new Exception.
     */
    private suspend fun callAdvancedFeedV6Function(
        feedType: String? = null,
        groupIds: Set<String>? = null,
        searchQuery: String? = null,
        pageSize: Int = PAGE_SIZE,
        friendsOnly: Boolean = false,
        beforeDate: String? = null
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val params = buildV6Parameters(
                feedType = feedType,
                groupIds = groupIds,
                searchQuery = searchQuery,
                pageLimit = pageSize,
                friendsOnly = friendsOnly,
                beforeDate = beforeDate,
                trendingWeight = getTrendingWeight()
            )

            Log.d(TAG, "Calling fetch_feeds_advanced_v6 (Note: iOS doesn't use V6 for main feeds)")

            val response = supabase.postgrest.rpc("fetch_feeds_advanced_v6", params)

            val databaseResponses = response.decodeList<DatabaseFeedResponseV4>()

            Log.d(TAG, "V6 function returned ${databaseResponses.size} database responses")

            databaseResponses.map { it.toFeed() }

        } catch (e: Exception) {
            Log.e(TAG, "V6 function error: ${e.message}", e)
            // When the message mentions feed_rank, up to 200 characters after the "JSON input:"
            // marker are logged too; if the marker is absent, substringAfter yields the whole
            // message.
            if (e.message?.contains("feed_rank") == true) {
                Log.e(TAG, "JSON input: ${e.message?.substringAfter("JSON input:")?.take(200)}")
            }
            throw Exception("Failed to fetch feeds with V6 enhanced privacy filtering: ${e.message}")
        }
    }

    /**
     * Pages discussion feeds with a date cursor rather than an offset, sending beforeDate and the
     * sort direction to the server. It needs a signed-in user. With none, or on any error, it
     * returns an empty list, so an empty result looks the same whether the feed ended or the call
     * failed.
     */
    suspend fun fetchDiscussionFeedsByDate(
        beforeDate: java.util.Date? = null,
        descending: Boolean = true,
        friendsOnly: Boolean = false,
        limit: Int = 20
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: run {
                    android.util.Log.e(TAG, "No current user for fetchDiscussionFeedsByDate")
                    return@withContext emptyList()
                }

            val params = buildJsonObject {
                put("viewer_user_id", currentUserId)
                // The date is formatted to whole seconds in UTC with a literal Z; milliseconds are
                // dropped. A new formatter is built per call because SimpleDateFormat is not
                // thread-safe. A null date sends before_date as null.
                put("before_date", beforeDate?.let {
                    java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply {
                        timeZone = java.util.TimeZone.getTimeZone("UTC")
                    }.format(it)
                })
                put("descending", descending)
                put("page_limit", limit)
                put("friends_only", friendsOnly)
            }

            android.util.Log.d(TAG, "Calling fetch_discussion_feeds_by_date_v2 with params: $params")

            val response = supabase.postgrest.rpc(
                function = "fetch_discussion_feeds_by_date_v2",
                parameters = params
            )

            // The v2 discussion RPCs decode as DatabaseFeedResponse, not the V4 row type used by
            // the ranked v5 and v6 calls.
            val feeds = response.decodeList<DatabaseFeedResponse>()

            android.util.Log.d(TAG, "Fetched ${feeds.size} discussion feeds by date")
            feeds.map { it.toFeed() }

        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error fetching discussion feeds by date", e)
            emptyList()
        }
    }

    /**
     * Offset-paged discussion feed ordered by sortBy, which is passed to the server as is. A
     * non-empty groupIds goes to fetchGroupDiscussionFeedsByEngagement; null or an empty set uses
     * the global RPC below.
     */
    suspend fun fetchDiscussionFeedsByEngagement(
        sortBy: String = "likes",
        pageOffset: Int = 0,
        groupIds: Set<String>? = null,
        friendsOnly: Boolean = false,
        limit: Int = 20
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: run {
                    android.util.Log.e(TAG, "No current user for fetchDiscussionFeedsByEngagement")
                    return@withContext emptyList()
                }

            // If group IDs are provided, use the group-specific version
            if (!groupIds.isNullOrEmpty()) {
                // The delegate has its own withContext and catch and looks up the user again; its
                // list is returned unchanged.
                return@withContext fetchGroupDiscussionFeedsByEngagement(
                    groupIds = groupIds,
                    sortBy = sortBy,
                    pageOffset = pageOffset,
                    friendsOnly = friendsOnly,
                    limit = limit
                )
            }

            val params = buildJsonObject {
                put("viewer_user_id", currentUserId)
                put("sort_by", sortBy)
                put("page_limit", limit)
                put("page_offset", pageOffset)
                put("friends_only", friendsOnly)
            }

            android.util.Log.d(TAG, "Calling fetch_discussion_feeds_by_engagement_v2 sortBy: $sortBy")

            val response = supabase.postgrest.rpc(
                function = "fetch_discussion_feeds_by_engagement_v2",
                parameters = params
            )

            val feeds = response.decodeList<DatabaseFeedResponse>()

            android.util.Log.d(TAG, "Fetched ${feeds.size} discussion feeds by $sortBy")
            return@withContext feeds.map { it.toFeed() }

        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error fetching discussion feeds by engagement", e)
            return@withContext emptyList()
        }
    }

    /**
     * Arguments go to the helper positionally in its order (topic, groupIds, limit, offset), which
     * differs from this signature. Keep the two in step if either changes.
     */
    suspend fun fetchFeedsForTopic(
        topic: String,
        limit: Int = 10,
        offset: Int = 0,
        groupIds: List<String>? = null
    ): List<Feed> = withContext(Dispatchers.IO) {
        fetchFeedsForTopicBlock(topic, groupIds, limit, offset)
    }

    suspend fun fetchFeedsWithStableRanking(
        feedType: String? = null, groupIds: Set<String>? = null,
        searchQuery: String? = null, loadMore: Boolean = false,
        friendsOnly: Boolean = false
    ): List<Feed> = withContext(Dispatchers.IO) {
        // The helper takes loadMore before searchQuery, so the positional order here differs from
        // this method's own parameter order.
        fetchFeedsWithStableRankingBlock(feedType, groupIds, loadMore, searchQuery, friendsOnly)
    }

    /**
     * Group-scoped version of fetchDiscussionFeedsByDate. It uses the same UTC date format and
     * cursor and adds the group ids as a JSON array of strings. An empty set is still sent, as an
     * empty array.
     */
    suspend fun fetchGroupDiscussionFeedsByDate(
        groupIds: Set<String>,
        beforeDate: java.util.Date? = null,
        descending: Boolean = true,
        friendsOnly: Boolean = false,
        limit: Int = 20
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: run {
                    android.util.Log.e(TAG, "No current user for fetchGroupDiscussionFeedsByDate")
                    return@withContext emptyList()
                }

            val params = buildJsonObject {
                put("viewer_user_id", currentUserId)
                put("group_ids", JsonArray(groupIds.map { JsonPrimitive(it) }))
                put("before_date", beforeDate?.let {
                    java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply {
                        timeZone = java.util.TimeZone.getTimeZone("UTC")
                    }.format(it)
                })
                put("descending", descending)
                put("page_limit", limit)
                put("friends_only", friendsOnly)
            }

            android.util.Log.d(TAG, "Calling fetch_group_discussion_feeds_by_date_v2 with ${groupIds.size} groups")

            val response = supabase.postgrest.rpc(
                function = "fetch_group_discussion_feeds_by_date_v2",
                parameters = params
            )

            val feeds = response.decodeList<DatabaseFeedResponse>()

            android.util.Log.d(TAG, "Fetched ${feeds.size} group discussion feeds by date")
            feeds.map { it.toFeed() }

        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error fetching group discussion feeds by date", e)
            emptyList()
        }
    }

    /**
     * Group-scoped version of the engagement query, paged by offset. It is called directly or
     * through fetchDiscussionFeedsByEngagement when groups are given.
     */
    suspend fun fetchGroupDiscussionFeedsByEngagement(
        groupIds: Set<String>,
        sortBy: String = "likes",
        pageOffset: Int = 0,
        friendsOnly: Boolean = false,
        limit: Int = 20
    ): List<Feed> = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id
                ?: run {
                    android.util.Log.e(TAG, "No current user for fetchGroupDiscussionFeedsByEngagement")
                    return@withContext emptyList()
                }

            val params = buildJsonObject {
                put("viewer_user_id", currentUserId)
                put("group_ids", JsonArray(groupIds.map { JsonPrimitive(it) }))
                put("sort_by", sortBy)
                put("page_limit", limit)
                put("page_offset", pageOffset)
                put("friends_only", friendsOnly)
            }

            android.util.Log.d(TAG, "Calling fetch_group_discussion_feeds_by_engagement_v2 with ${groupIds.size} groups, sortBy: $sortBy")

            val response = supabase.postgrest.rpc(
                function = "fetch_group_discussion_feeds_by_engagement_v2",
                parameters = params
            )

            val feeds = response.decodeList<DatabaseFeedResponse>()

            android.util.Log.d(TAG, "Fetched ${feeds.size} group discussion feeds by $sortBy")
            feeds.map { it.toFeed() }

        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error fetching group discussion feeds by engagement", e)
            emptyList()
        }
    }

    suspend fun fetchTopicThreads(
        limit: Int = 10,
        offset: Int = 0,
        groupIds: List<String>? = null
    ): List<TopicThread> = withContext(Dispatchers.IO) {
        fetchTopicThreadsBlock(limit, offset, groupIds)
    }

    suspend fun fetchUserFeeds(userId: String): List<Feed> = withContext(Dispatchers.IO) {
        fetchUserFeedsBlock(userId)
    }

    /**
     * Direct table read without an RPC: up to 50 of the user's feed rows, newest first. Each row
     * embeds its author profile through the feed_user_id_fkey relation, its group, and any linked
     * journal, discussion or music row. There is no withContext, so it runs on the caller's
     * dispatcher; errors give an empty list.
     */
    internal suspend fun fetchUserFeedsFallback(userId: String): List<DatabaseFeedResponse> {
        return try {
            // The embedded selects rename journal_id, discussion_id and music_id to journal,
            // discussion and music. Those are the keys DatabaseFeedResponse is decoded from.
            val response = supabase.from("feed")
                .select(columns = Columns.raw("""
                    *,
                    profile!feed_user_id_fkey(*),
                    group(*),
                    journal:journal_id(*, topic),
                    discussion:discussion_id(*),
                    music:music_id(*)
                """)) {
                    filter { eq("user_id", userId) }
                    order("created_at", Order.DESCENDING)
                    limit(50)
                }

            response.decodeList<DatabaseFeedResponse>()
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Fallback query also failed: ${e.message}")
            emptyList()
        }
    }

    private val trendingWeight: Double = Random.nextDouble(0.1, 0.9)

    /**
     * Set when the instance is created; the session age in getTrendingWeight is measured from this
     * point.
     */
    private var sessionStartTime = System.currentTimeMillis()

    /**
     * Random base for the trending weight, drawn once per instance from [0.3, 0.7).
     */
    private var baseSessionWeight = Random.nextDouble(0.3, 0.7)

    /**
     * Returns a weight in [0.1, 0.9] that drifts with the hour of day and the session age. Example
     * with base 0.5, at hour 6, 1800 s into the session: hour term sin(6π/12)·0.15 = 0.15; session
     * term sin(0.5)·0.1 ≈ 0.048; interval 1800/600 = 3, so the seed is 0.8 and the term is
     * (0.8−0.5)·0.2 = 0.06. The total is about 0.758, inside the clamp.
     */
    private fun getTrendingWeight(): Double {
        val currentTime = System.currentTimeMillis()

        // Use cached value if recent
        val lastUpdate = lastWeightUpdateTime
        // Reuse needs both the timestamp and the value set; otherwise the code falls through and
        // recomputes.
        if (lastUpdate != null &&
            currentTime - lastUpdate < 600000) { // 10 minutes cache
            val cached = cachedTrendingWeight
            if (cached != null) {
                return cached
            }
        }

        // LocalTime.now() uses the device's default time zone, so the hour term follows local
        // clock time.
        val currentHour = LocalTime.now().hour
        val sessionDurationSeconds = (currentTime - sessionStartTime) / 1000.0

        // The hour term is +0.15 at 06:00 and −0.15 at 18:00, and 0 at midnight and noon.
        val hourComponent = sin((currentHour * PI) / 12) * 0.15
        // The session term has amplitude 0.1 and a period of 2π hours, about 6.3 hours of session
        // time.
        val sessionComponent = sin(sessionDurationSeconds / 3600) * 0.1

        // This step changes every ten minutes of session time. Each step adds 0.1 to the seed, and
        // the seed's fractional part maps to a term in [−0.1, 0.1).
        val timeInterval = (sessionDurationSeconds / 600).toInt()
        val intervalSeed = baseSessionWeight + (timeInterval * 0.1)
        val intervalComponent = ((intervalSeed % 1.0) - 0.5) * 0.2

        // With base 0.3 to 0.7 and the three terms adding up to ±0.35, the raw sum spans roughly
        // −0.05 to 1.05, so the clamp is what keeps the result in [0.1, 0.9].
        val calculatedWeight = (baseSessionWeight + hourComponent + sessionComponent + intervalComponent)
            .coerceIn(0.1, 0.9)

        cachedTrendingWeight = calculatedWeight
        lastWeightUpdateTime = currentTime
        return calculatedWeight
    }

    /**
     * Always asks for a first page (loadMore = false). An empty group list is passed as null
     * rather than as an empty set, and any exception becomes an empty list.
     */
    suspend fun loadFeeds(groupIds: List<String>, feedType: String? = null, limit: Int = PAGE_SIZE): List<Feed> = withContext(Dispatchers.IO) {
        try {
            fetchFeedsWithStableRanking(
                feedType = feedType,
                groupIds = groupIds.toSet().takeIf { it.isNotEmpty() },
                loadMore = false
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error loading feeds", e)
            emptyList()
        }
    }

    /**
     * Requests only a first page, with no catch here, so any exception from
     * fetchFeedsWithStableRanking reaches the caller.
     */
    suspend fun searchFeeds(query: String, feedType: String? = null, limit: Int = 15): List<Feed> {
        return fetchFeedsWithStableRanking(
            feedType = feedType,
            searchQuery = query,
            loadMore = false
        )
    }

    suspend fun addComment(feedId: String, userId: String, content: String, replyToCommentId: String? = null): FeedComment? = withContext(
        Dispatchers.IO) {
        addCommentBlock(feedId, userId, content, replyToCommentId)
    }

    /**
     * Filters by id, and also by user_id when someone is signed in. Errors are logged and rethrown
     * unchanged, unlike the wrapped rethrow in the v5 and v6 calls.
     */
    suspend fun deleteFeed(feedId: String): PostgrestResult = withContext(Dispatchers.IO) {
        try {
            supabase.from("feed")
                .delete {
                    filter {
                        eq("id", feedId)
                        // Only delete if belongs to current user
                        supabase.auth.currentUserOrNull()?.id?.let { userId ->
                            eq("user_id", userId)
                        }
                    }
                }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to delete feed", e)
            throw e
        }
    }

    suspend fun getCurrentUserId(): String? = withContext(Dispatchers.IO) {
        supabase.auth.currentUserOrNull()?.id
    }

    suspend fun getFeedById(feedId: String): Feed? = withContext(Dispatchers.IO) {
        getFeedByIdBlock(feedId)
    }

    suspend fun getFeedComments(feedId: String): List<FeedComment> = withContext(Dispatchers.IO) {
        getFeedCommentsBlock(feedId)
    }

    suspend fun getNews(): List<News> = withContext(Dispatchers.IO) {
        try {
            Log.d("FeedRepository", "Fetching news items")

            // No filter, order or limit is set, so every news row the client can read comes back
            // in one response.
            val response = supabase.from("news")
                .select {
                    // Fetch all columns
                }

            val newsItems = response.decodeList<News>()
            Log.d("FeedRepository", "Fetched ${newsItems.size} news items")
            newsItems

        } catch (e: Exception) {
            Log.e("FeedRepository", "Error fetching news", e)
            emptyList()
        }
    }


    /**
     * Only the cursor's sign matters: 0 asks for a first page, any positive value asks for the
     * next one, and a negative value behaves like 0.
     */
    suspend fun getRecommendedFeeds(cursor: Int = 0, limit: Int = PAGE_SIZE): List<Feed> {
        return fetchFeedsWithStableRanking(loadMore = cursor > 0)
    }

    suspend fun getTopicSuggestions(
        query: String? = null,
        limit: Int = 10
    ): List<TopicSuggestion> = withContext(Dispatchers.IO) {
        getTopicSuggestionsBlock(query, limit)
    }

    /**
     * There is no try/catch here, unlike the neighbouring reads, so RPC and decoding errors
     * propagate to the caller.
     */
    suspend fun getRecentlyActiveTopics(limit: Int = 6): List<TopicSuggestion> = withContext(Dispatchers.IO) {
        // Use the RPC function that gets recent active topics
        val response = supabase.postgrest
            .rpc("get_recent_active_topics", mapOf("topic_limit" to limit))

        val topics = response.decodeList<TopicSuggestion>()
        android.util.Log.d(TAG, "Fetched ${topics.size} recent topics")
        topics
    }

    /**
     * Checks a like for any given user without single(), so one or more matching rows count as
     * liked; any exception gives false.
     */
    suspend fun hasLikedFeed(feedId: String, userId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("feed_like")
                .select(columns = Columns.ALL) {
                    filter {
                        eq("feed_id", feedId)
                        eq("user_id", userId)
                    }
                }

            val likes = response.decodeList<Map<String, String>>()
            likes.isNotEmpty()

        } catch (e: Exception) {
            Log.e(TAG, "Error checking like status", e)
            false
        }
    }

    suspend fun incrementViewCount(feedId: String) = withContext(Dispatchers.IO) {
        incrementViewCountBlock(feedId)
    }

    /**
     * Same check as hasLikedFeed, but for the signed-in user and through single(). With no user it
     * returns false without querying.
     */
    suspend fun isFeedLiked(feedId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id ?: return@withContext false

            val existingLike = try {
                val response = supabase.from("feed_like")
                    .select(columns = Columns.ALL) {
                        filter {
                            eq("feed_id", feedId)
                            eq("user_id", currentUserId)
                        }
                        // single() asks PostgREST for exactly one row, so zero or several matches
                        // raise an error, which the inner catch turns into null.
                        single()
                    }
                response.decodeAsOrNull<Map<String, String>>()
            } catch (e: Exception) {
                // Record not found means not liked
                null
            }

            existingLike != null
        } catch (e: Exception) {
            Log.e(TAG, "Error checking if feed is liked", e)
            false
        }
    }

    suspend fun likeFeed(feedId: String, userId: String): Boolean = withContext(Dispatchers.IO) {
        likeFeedBlock(feedId, userId)
    }

    suspend fun unlikeFeed(feedId: String, userId: String): Boolean = withContext(Dispatchers.IO) {
        unlikeFeedBlock(feedId, userId)
    }

    /**
     * Only lastFeedRank is cleared. feedType is used just for the log line, so the shared cursor
     * restarts for every feed type, not only the one named.
     */
    fun resetPaginationForType(feedType: String) {
        // Reset the pagination ranking so we start fresh
        lastFeedRank = null
        android.util.Log.d(TAG, "Reset pagination state for type: $feedType")
    }

    /**
     * Clears the same cursor as resetPaginationForType; the cached trending weight and the session
     * timing are left as they are.
     */
    fun resetTrendingState() {
        lastFeedRank = null
        Log.d(TAG, "Reset trending state and pagination")
    }
    /**
     * Flips the signed-in user's like. The lookup chooses between delete and insert, then
     * change_feed_like_count moves the stored count by −1 or +1. A failed lookup counts as not
     * liked and takes the insert branch. Returns true once both steps finish, and false with no
     * user or on any exception.
     */
    suspend fun toggleLike(feedId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentUserId = supabase.auth.currentUserOrNull()?.id ?: return@withContext false

            val existingLike = try {
                val response = supabase.from("feed_like")
                    .select(columns = Columns.ALL) {
                        filter {
                            eq("feed_id", feedId)
                            eq("user_id", currentUserId)
                        }
                        single()
                    }
                response.decodeAsOrNull<Map<String, String>>()
            } catch (e: Exception) {
                null
            }

            if (existingLike != null) {
                supabase.from("feed_like")
                    .delete {
                        filter {
                            eq("feed_id", feedId)
                            eq("user_id", currentUserId)
                        }
                    }

                // The server changes like_count in one statement, so a concurrent toggle is not lost.
                supabase.postgrest.rpc(
                    "change_feed_like_count",
                    buildJsonObject { put("feed_id_param", feedId); put("delta", -1) }
                )
            } else {
                supabase.from("feed_like").insert(
                    listOf(mapOf(
                        "feed_id" to feedId,
                        "user_id" to currentUserId
                    ))
                )

                supabase.postgrest.rpc(
                    "change_feed_like_count",
                    buildJsonObject { put("feed_id_param", feedId); put("delta", 1) }
                )
            }

            true
        } catch (e: Exception) {
            Log.e(TAG, "Error toggling like", e)
            false
        }
    }

    /**
     * Builds an UpdateTopicStats from this client and the topic and invokes it right away on the
     * IO dispatcher; exceptions are not caught here.
     */
    suspend fun updateTopicStats(topic: String) {
        withContext(Dispatchers.IO) {
            UpdateTopicStats(supabase, topic)()
        }
    }

    /**
     * Argument object for a topic RPC. SerialName maps each property to its snake_case argument
     * name, and groupIds defaults to null.
     */
    @Serializable
    data class FetchFeedsByTopicParams(
        @SerialName("topic_name") val topicName: String,
        @SerialName("limit_count") val limitCount: Int,
        @SerialName("offset_count") val offsetCount: Int,
        @SerialName("group_ids") val groupIds: List<String>? = null
    )
}

/*
 * Reads cards, groups, series and artists from a Supabase backend for the collection, detail and
 * home screens, all through the one client held in the supabase field. Each fetch method switches
 * to Dispatchers.IO, runs either a table query or a Postgres RPC, maps raw rows to domain models
 * when the row type differs, and logs the outcome. Every fetch catches its own exceptions and
 * returns an empty list, null or an empty CollectionDataResponse; fetchRecommendedCardsForSeries
 * is the exception and reports failures through Result. fetchCollectionData depends on
 * prepareParameters to turn a GroupFilterType into RPC arguments, and convertToModels is then
 * applied to that RPC response.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.models.CardRpcResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.CollectionDataResponse
import com.zalrivel.zalrivel.domain.model.CollectionRpcParams
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import com.zalrivel.zalrivel.data.model.GroupFilterType
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CollectionRepository {
    companion object {
        private const val TAG = "CollectionRepository"
    }

    /**
     * Shared Supabase client, used by every query here; it is internal rather than private, so
     * code outside this class can reach it.
     */
    internal val supabase = SupabaseService.instance

    /**
     * Downloads every row of the card table, then narrows them on the client. A card stays when
     * its name contains searchText, ignoring case, and when it is either verified or uploaded by
     * the signed-in user. The result is then cut to limit. A null or empty searchText skips the
     * name test. With no signed-in user, only verified cards remain.
     */
    suspend fun fetchCards(searchText: String? = null, limit: Int? = null): List<Card> = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            val result = supabase.from("card")
                .select(Columns.ALL)
                .decodeList<Card>()

            // Example: with searchText "abc", a card named "XABCY" whose verified is null passes
            // only if its uploaderId equals the current user ID. The same card with verified true
            // passes for anyone, including signed-out users.
            val filteredCards = result.filter { card ->
                // 過濾：輸入框過濾（如果有搜尋文字）
                val passesSearchFilter = searchText.isNullOrEmpty() ||
                        card.name.contains(searchText, ignoreCase = true)

                // 過濾：狀態過濾（verified = true 或 當前用戶是上傳者）
                val passesStatusFilter = card.verified == true || (currentUserId != null && card.uploaderId == currentUserId)

                // 兩個條件都要通過
                passesSearchFilter && passesStatusFilter
            }

            // A null limit becomes Int.MAX_VALUE, so all matches are kept. A limit of 0 gives an
            // empty list. A negative limit makes take throw, and the catch below turns that into
            // an empty list.
            val finalCards = filteredCards.take(limit ?: Int.MAX_VALUE)

            Log.d(TAG, "Fetched ${finalCards.size} cards")
            finalCards

        } catch (e: Exception) {
            // Any network, decode or argument failure ends here, so callers cannot tell "no cards"
            // apart from an error.
            Log.e(TAG, "Error fetching cards", e)
            emptyList()
        }
    }

    // Convert card artist data from RPC to CardArtist model
    internal fun createCardArtists(cardData: CardRpcResponse): List<CardArtist>? {
        // Pairs artistIds with artistNames by position to build CardArtist entries. If either list
        // is null, the whole result is null rather than an empty list.
        val artistIds = cardData.artistIds
        val artistNames = cardData.artistNames

        if (artistIds == null || artistNames == null) return null
        // Lists of different lengths also give null, so a partial artist list is never built from
        // misaligned IDs and names.
        if (artistIds.size != artistNames.size) return null

        val avatarUrls = cardData.artistAvatarUrls

        // Avatar URLs are optional per position. With ids [a, b], names [x, y] and avatarUrls [u],
        // this yields (a, x, u) and (b, y, null). A null avatarUrls list gives null avatars for
        // every artist.
        return artistIds.zip(artistNames).mapIndexed { index, (artistId, artistName) ->
            val avatarUrl = if (avatarUrls != null && index < avatarUrls.size) {
                avatarUrls[index]
            } else {
                null
            }
            CardArtist(id = artistId, name = artistName, avatarUrl = avatarUrl)
        }
    }

    // Returns the RPC filter name, the group IDs to filter by and the user ID
    private suspend fun prepareParameters(
        filterType: GroupFilterType,
        followedGroupIds: Set<String>
    ): Triple<String, List<String>?, String?> {
        // Maps the UI filter to the RPC's filterType string, the group IDs and the user ID. Only
        // the FollowedOnly branch uses currentUserId, even though it is read for every call.
        val currentUserId = supabase.auth.currentUserOrNull()?.id
        
        // AllContent sends no IDs and no user. FollowedOnly sends the followed set as a list, or
        // null when the set is empty, together with the user ID. SpecificGroup sends a one-element
        // list and no user.
        return when (filterType) {
            is GroupFilterType.AllContent -> {
                // 全部內容 = 不過濾任何資料
                Triple("all_content", null, null)
            }
            is GroupFilterType.FollowedOnly -> {
                // 只看關注 = 使用關注的群體 ID（沒有關注任何群體時為 null）
                Triple(
                    "followed_only",
                    followedGroupIds.takeIf { it.isNotEmpty() }?.toList(),
                    currentUserId
                )
            }
            is GroupFilterType.SpecificGroup -> {
                // groupId is turned into a string so it joins the same List<String> shape as the
                // followed IDs.
                Triple(
                    "specific_group",
                    listOf(filterType.groupId.toString()),
                    null
                )
            }
        }
    }

    /**
     * Calls the same RPC as fetchCollectionData with the arguments that prepareParameters builds
     * for AllContent, but it skips the auth lookup and the GroupFilterType argument.
     */
    suspend fun fetchAllCollectionData(): CollectionDataResponse = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching ALL collection data (no filtering)")

            val params = CollectionRpcParams(filterType = "all_content", groupIds = null, userId = null)
            val result: CollectionDataResponse = supabase.postgrest.rpc(
                function = "fetch_collection_data_v2",
                parameters = params
            ).decodeAs()

            Log.d(TAG, "Fetched ALL data: ${result.groups.size} groups, ${result.series.size} series")
            result
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching all collection data", e)
            // On failure, returns an empty response whose counts are 0, so callers can render an
            // empty state without a null check.
            CollectionDataResponse(
                groups = emptyList(),
                series = emptyList(),
                filterType = "all_content",
                groupCount = 0,
                seriesCount = 0
            )
        }
    }

    suspend fun fetchCollectionData(
        filterType: GroupFilterType,
        followedGroupIds: Set<String>
    ): CollectionDataResponse = withContext(Dispatchers.IO) {
        // The RPC takes group IDs as one comma-separated string, not an array. For example, ids
        // ["g1", "g2"] become "g1,g2", and null stays null, so AllContent and an empty followed
        // set both send no groupIds.
        try {
            // 準備 RPC 參數
            val (filter, ids, userId) = prepareParameters(filterType, followedGroupIds)

            // Each step is logged both to Logcat and to standard output via println.
            Log.d(TAG, "Fetching collection data with filter: $filter")
            println("CollectionRepository: Fetching collection data with filter: $filter")
            
            // 構建參數以傳遞給 RPC 函數
            val rpcParams = CollectionRpcParams(
                filterType = filter,
                groupIds = ids?.joinToString(","),
                userId = userId
            )

            // 執行單一 RPC 呼叫
            val result: CollectionDataResponse = supabase.postgrest.rpc(
                function = "fetch_collection_data_v2",
                parameters = rpcParams
            ).decodeAs()
            
            Log.d(TAG, "Fetched ${result.groups.size} groups and ${result.series.size} series")
            println("CollectionRepository: Fetched ${result.groups.size} groups and ${result.series.size} series")
            
            // Debug: Log first group to see avatarUrl
            result.groups.firstOrNull()?.let { group ->
                Log.d(TAG, "First group: ${group.name}, avatarUrl: ${group.avatarUrl}")
                // Only the first group is logged, to check whether avatarUrl came through
                // decoding.
                println("CollectionRepository: First group: ${group.name}, avatarUrl: ${group.avatarUrl}")
            }
            
            result

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching collection data", e)

            // The fallback always reports filterType "all_content", whatever filter was requested.
            // Code that reads filterType from the response therefore cannot tell which filter
            // failed.
            CollectionDataResponse(
                groups = emptyList(),
                series = emptyList(),
                filterType = "all_content",
                groupCount = 0,
                seriesCount = 0
            )
        }
    }

    // Helper function to convert raw API responses to our model types
    fun convertToModels(response: CollectionDataResponse): CollectionModels {
        // Convert groups
        val groups = response.groups.map { groupResponse ->
            Group(
                id = groupResponse.id,
                name = groupResponse.name,
                fandom = groupResponse.fandom,
                avatarUrl = groupResponse.avatarUrl,
                verified = groupResponse.verified,
                tags = groupResponse.tags,
                priority = groupResponse.priority ?: 0,
                debutDate = groupResponse.debutDate,
                company = groupResponse.company
            )
        }

        // Convert series
        val series = response.series.map { seriesResponse ->
            Series(
                id = seriesResponse.id,
                name = seriesResponse.name,
                groupId = seriesResponse.groupId,
                verified = seriesResponse.verified,
                avatarUrl = seriesResponse.avatarUrl,
                releaseDate = seriesResponse.releaseDate,
                uploaderId = seriesResponse.uploaderId,
                createdAt = seriesResponse.createdAt,
                updatedAt = seriesResponse.updatedAt,
                tags = seriesResponse.tags,
                status = seriesResponse.status?.let {
                    // Series status text is upper-cased and matched to a VerificationStatus
                    // constant by name, so "verified" becomes VERIFIED. An unrecognised value such
                    // as "archived" makes valueOf throw, and the series then gets a null status
                    // rather than PENDING, unlike the card mappings below. Group priority, set
                    // just above, defaults a null value to 0.
                    try {
                        VerificationStatus.valueOf(it.uppercase())
                    } catch (e: Exception) {
                        null
                    }
                },
                cardCount = seriesResponse.cardCount
            )
        }

        // Groups and series keep the order the RPC returned; no sorting or deduplication happens
        // here.
        return CollectionModels(groups, series)
    }

    // Data class to return both groups and series
    data class CollectionModels(
        val groups: List<Group>,
        val series: List<Series>
    )

    // MARK: - Lazy Loading Queries (Detail Pages)

    // Fetch series by ID for detail page
    suspend fun fetchSeriesById(seriesId: String): Series? = withContext(Dispatchers.IO) {
        /**
         * Fetches one series row by primary key for a detail page. It returns null both when no
         * row matches and when the query or decode fails; only the log level (warning or error)
         * tells the two cases apart.
         */
        try {
            Log.d(TAG, "Fetching series by ID: $seriesId")

            // decodeSingleOrNull expects at most one row, which the id equality filter is meant to
            // ensure.
            val series = supabase.from("series")
                .select(Columns.ALL) {
                    filter {
                        eq("id", seriesId)
                    }
                }
                .decodeSingleOrNull<Series>()

            if (series != null) {
                Log.d(TAG, "Fetched series: ${series.name}")
            } else {
                Log.w(TAG, "No series found with ID: $seriesId")
            }

            series

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching series by ID", e)
            null
        }
    }

    // Fetch group by ID for detail page
    suspend fun fetchGroupById(groupId: String): Group? = withContext(Dispatchers.IO) {
        // Works the same way as fetchSeriesById against the group table. Here a missing row is not
        // logged at all; only a found group or an exception is.
        try {
            Log.d(TAG, "Fetching group by ID: $groupId")

            val result = supabase.from("group")
                .select(Columns.ALL) {
                    filter {
                        eq("id", groupId)
                    }
                }
                .decodeSingleOrNull<Group>()

            if (result != null) {
                Log.d(TAG, "Fetched group: ${result.name}")
            }

            result

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching group by ID", e)
            null
        }
    }

    // Fetch all cards in a series for detail page display
    suspend fun fetchCardsForSeries(
        seriesId: String,
        offset: Int = 0,
        limit: Int = 12,
        cardTypes: List<String>? = null,
        artistIds: List<String>? = null
    ): List<Card> = withContext(Dispatchers.IO) {
        // Pages through a series' cards through the get_series_cards RPC, passing the filters to
        // the server. Rows come back as SeriesCardResponse and are mapped to Card, keeping the
        // artists the RPC supplies.
        try {
            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            // 使用 rpc() 呼叫 RPC 函數，確保過濾在伺服器端進行
            val rpcResult = supabase
                .postgrest
                .rpc("get_series_cards", buildJsonObject {
                    put("p_series_id", seriesId)
                    // A signed-out user is sent as an empty string instead of JSON null, so the
                    // RPC always receives a string for p_user_id.
                    put("p_user_id", currentUserId ?: "")
                    // Offset-based paging: with the default limit of 12, the second page is offset
                    // 12, and the third is offset 24.
                    put("p_limit", limit)
                    put("p_offset", offset)
                    // Null filter lists are sent as empty JSON arrays, so the RPC sees [] for "no
                    // type filter" or "no artist filter" rather than a missing value.
                    put("p_card_types", JsonArray((cardTypes ?: listOf<String>()).map { JsonPrimitive(it) }))
                    put("p_artist_ids", JsonArray((artistIds ?: listOf<String>()).map { JsonPrimitive(it) }))
                })
                .decodeList<com.zalrivel.zalrivel.data.models.SeriesCardResponse>()
            
            // 轉換為 Card
            val cards = rpcResult.map { response ->
                // 確定狀態
                val status = response.status?.let {
                    // Status text is matched without regard to case. A null or unknown value falls
                    // back to PENDING, so every mapped card has a non-null status.
                    when (it.lowercase()) {
                        "pending" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING
                        "verified" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.VERIFIED
                        "rejected" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.REJECTED
                        "returned" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.RETURNED
                        else -> com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING
                    }
                } ?: com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING

                // A null type becomes "標準卡", null media becomes an empty list and null verified
                // becomes false. albumId and createdAt are set to null because the RPC row does
                // not carry them here.
                com.zalrivel.zalrivel.domain.model.Card(
                    id = response.id,
                    name = response.name,
                    type = response.type ?: "標準卡",
                    mediaUrls = response.mediaUrls ?: emptyList(),
                    verified = response.verified ?: false,
                    seriesId = response.seriesId,
                    uploaderId = response.uploaderId,
                    status = status,
                    albumId = null,
                    createdAt = null,
                    artists = response.artists
                )
            }

            Log.d(TAG, "Fetched ${cards.size} cards for series with pagination")
            cards

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching cards for series", e)
            emptyList()
        }
    }

    // Fetch cards for a specific group with pagination
    suspend fun fetchCardsForGroup(
        groupId: String,
        offset: Int = 0,
        limit: Int = 20,
        cardTypeFilter: List<String>? = null,
        artistIds: List<String>? = null
    ): List<Card> = withContext(Dispatchers.IO) {
        // Works like fetchCardsForSeries but calls get_group_cards with a default page size of 20.
        // A null status falls to the else branch, which gives the same PENDING result.
        try {
            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            // 使用 rpc() 呼叫 RPC 函數，確保過濾在伺服器端進行
            val rpcResult = supabase
                .postgrest
                .rpc("get_group_cards", buildJsonObject {
                    put("p_group_id", groupId)
                    put("p_user_id", currentUserId ?: "")
                    put("p_limit", limit)
                    put("p_offset", offset)
                    put("p_card_types", JsonArray((cardTypeFilter ?: listOf<String>()).map { JsonPrimitive(it) }))
                    put("p_artist_ids", JsonArray((artistIds ?: listOf<String>()).map { JsonPrimitive(it) }))
                })
                .decodeList<com.zalrivel.zalrivel.data.models.SeriesCardResponse>()

            // 轉換為 Card
            val cards = rpcResult.map { response ->
                // 確定狀態
                val status = when (response.status?.lowercase()) {
                    "verified" -> VerificationStatus.VERIFIED
                    "rejected" -> VerificationStatus.REJECTED
                    "returned" -> VerificationStatus.RETURNED
                    else -> VerificationStatus.PENDING
                }

                // Unlike the series mapping, artists is not passed here, so Card uses its default
                // for that field even if the RPC row contains artists.
                Card(
                    id = response.id,
                    name = response.name,
                    type = response.type ?: "標準卡",
                    mediaUrls = response.mediaUrls ?: emptyList(),
                    verified = response.verified ?: false,
                    seriesId = response.seriesId,
                    uploaderId = response.uploaderId,
                    status = status,
                    albumId = null,
                    createdAt = null
                )
            }

            Log.d(TAG, "Fetched ${cards.size} cards for group with pagination")
            cards

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching cards for group", e)
            emptyList()
        }
    }

    // Fetch related series for a given series
    suspend fun fetchRelatedSeries(seriesId: String, limit: Int = 6): List<Series> = withContext(Dispatchers.IO) {
        // Finds other verified series from the same group that still contain visible cards. This
        // takes one query for the group, one for the candidates, and then one count query per
        // candidate.
        try {
            Log.d(TAG, "Fetching related series for series ID: $seriesId")

            // Step 1: Fetch current series to get groupId
            val currentSeries = supabase.from("series")
                .select(Columns.raw("group_id")) {
                    filter {
                        eq("id", seriesId)
                    }
                }
                .decodeSingleOrNull<Map<String, String?>>()

            // The first query reads only group_id into a string map. A missing series or a series
            // without a group both reach the empty-list return below.
            val groupId = currentSeries?.get("group_id")

            if (groupId == null) {
                Log.w(TAG, "Series has no group_id, returning empty related series")
                return@withContext emptyList()
            }

            // Step 2: Fetch other series from same group
            val relatedSeries: List<Series> = supabase.from("series")
                .select(Columns.ALL) {
                    // Excludes the series itself and any unverified series.
                    filter {
                        eq("group_id", groupId)
                        neq("id", seriesId)
                        eq("verified", true)
                    }
                    // The limit is applied before the card-count filter, so the final list can be
                    // shorter than limit even when more qualifying series exist.
                    limit(limit.toLong())
                }
                .decodeList<Series>()

            // Step 3: Filter out series with zero count
            val filteredSeries = relatedSeries.filter { series ->
                // Card count for the series (excluding rejected/returned cards)
                val cardCount = try {
                    // A head request with an exact count returns only the number of rows. It
                    // counts the series' cards whose status is verified or pending.
                    val count = supabase.from("card")
                        .select(Columns.raw("id"), head = true) {
                            count(Count.EXACT)
                            filter {
                                eq("series_id", series.id)
                                // 過濾掉 status 為 rejected 或 returned 的卡片
                                or {
                                    eq("status", "verified")
                                    eq("status", "pending")
                                }
                            }
                        }
                        .countOrNull()

                    // A null count is treated as zero, which drops that series.
                    count?.toInt() ?: 0
                } catch (e: Exception) {
                    // A failed count query also counts as zero, so one failing series is dropped
                    // rather than failing the whole list.
                    0
                }
                cardCount > 0
            }

            Log.d(TAG, "Fetched ${filteredSeries.size} related series")
            filteredSeries

        } catch (e: Exception) {
            // Unlike the other fetches, this failure is logged at debug level, without the stack
            // trace.
            Log.d(TAG, "Error fetching related series: ${e.message}")
            emptyList()
        }
    }

    // MARK: - Random Discovery (首頁用)

    // Fetch random verified cards for home page discovery section
    suspend fun fetchRandomCardSample(limit: Int = 15): List<Card> = withContext(Dispatchers.IO) {
        // Asks the fetch_random_cards RPC for limit cards. If that call throws for any reason, not
        // only when the function is missing, it falls back to sampling on the client.
        try {
            Log.d(TAG, "Fetching random card sample")

            // Try using Postgres RPC
            try {
                // A local serialisable class supplies the RPC's named argument. Its only field
                // carries the requested limit.
                @Serializable
                data class RandomCardsParams(val limitCount: Int)

                val result: List<Card> = supabase.postgrest.rpc(
                    function = "fetch_random_cards",
                    parameters = RandomCardsParams(limitCount = limit)
                ).decodeList<Card>()

                Log.d(TAG, "Fetched ${result.size} random cards")
                result
            } catch (rpcError: Exception) {
                // Fallback: client-side random selection if RPC not available
                Log.d(TAG, "RPC not available, using client-side random selection")

                // The fallback downloads the whole card table and keeps only verified cards.
                // Unlike fetchCards, the user's own unverified uploads are left out.
                val allCards = supabase.from("card")
                    .select(Columns.ALL)
                    .decodeList<Card>()
                    .filter { it.verified == true }

                // shuffled uses the default random source. When fewer verified cards exist than
                // limit, all of them are returned in random order.
                val result = allCards
                    .shuffled()
                    .take(limit)

                Log.d(TAG, "Fetched ${result.size} random cards")
                result
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching random cards", e)
            emptyList()
        }
    }

    // MARK: - Artist Related Queries

    // Fetch cards for a specific artist
    suspend fun fetchCardsForArtist(
        artistId: String,
        offset: Int = 0,
        limit: Int = 12,
        cardTypes: List<String>? = null,
        artistIds: List<String>? = null
    ): List<Card> = withContext(Dispatchers.IO) {
        // Pages through an artist's cards through get_artist_cards. artistIds is a separate,
        // optional artist filter sent next to the main artistId. Mapping matches
        // fetchCardsForSeries, except that artists is not copied onto the Card.
        try {
            Log.d(TAG, "Fetching cards for artist ID: $artistId with artistIds: $artistIds")
            println("DEBUG CollectionRepository: Fetching cards for artist ID: $artistId with artistIds: $artistIds")

            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            // 使用 rpc() 呼叫 RPC 函數，確保過濾在伺服器端進行
            println("DEBUG CollectionRepository: Calling RPC function: get_artist_cards (with artistIds: $artistIds)")

            val rpcResult = supabase
                .postgrest
                .rpc("get_artist_cards", buildJsonObject {
                    // Argument handling matches the other card RPCs: an empty string for a
                    // signed-out user, and empty arrays for absent filters.
                    put("p_artist_id", artistId)
                    put("p_user_id", currentUserId ?: "")
                    put("p_limit", limit)
                    put("p_offset", offset)
                    put("p_card_types", JsonArray((cardTypes ?: listOf<String>()).map { JsonPrimitive(it) }))
                    put("p_artist_ids", JsonArray((artistIds ?: listOf<String>()).map { JsonPrimitive(it) }))
                })
                .decodeList<com.zalrivel.zalrivel.data.models.SeriesCardResponse>()

            println("DEBUG CollectionRepository: RPC returned ${rpcResult.size} cards")

            // 轉換為 Card
            val cards = rpcResult.map { response ->
                // 確定狀態
                val status = response.status?.let {
                    when (it.lowercase()) {
                        "pending" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING
                        "verified" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.VERIFIED
                        "rejected" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.REJECTED
                        "returned" -> com.zalrivel.zalrivel.domain.model.VerificationStatus.RETURNED
                        else -> com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING
                    }
                } ?: com.zalrivel.zalrivel.domain.model.VerificationStatus.PENDING

                com.zalrivel.zalrivel.domain.model.Card(
                    id = response.id,
                    name = response.name,
                    type = response.type ?: "標準卡",
                    mediaUrls = response.mediaUrls ?: emptyList(),
                    verified = response.verified ?: false,
                    seriesId = response.seriesId,
                    uploaderId = response.uploaderId,
                    status = status,
                    albumId = null,
                    createdAt = null
                )
            }

            println("DEBUG CollectionRepository: Converted to ${cards.size} Card objects")
            cards

        } catch (e: Exception) {
            // This method reports to standard output and printStackTrace, not Logcat, and still
            // returns an empty list.
            println("ERROR CollectionRepository: Error fetching cards for artist: ${e.message}")
            e.printStackTrace()
            emptyList()
        }
    }

    // Fetch artist by ID for detail page
    suspend fun fetchArtistById(artistId: String): Artist? = withContext(Dispatchers.IO) {
        // Fetches one artist by primary key. Like fetchGroupById, it returns null for both a
        // missing row and a failure.
        try {
            Log.d(TAG, "Fetching artist by ID: $artistId")

            val result = supabase.from("artist")
                .select(Columns.ALL) {
                    filter {
                        eq("id", artistId)
                    }
                }
                .decodeSingleOrNull<Artist>()

            if (result != null) {
                Log.d(TAG, "Fetched artist: ${result.name}")
            }

            result

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching artist by ID", e)
            null
        }
    }

    // Fetch related artists (same group)
    suspend fun fetchRelatedArtists(artistId: String, limit: Int = 8): List<Artist> = withContext(Dispatchers.IO) {
        // Works like fetchRelatedSeries for artists: it reads the artist's group_id, then fetches
        // up to limit other artists in that group.
        try {
            Log.d(TAG, "Fetching related artists for artist ID: $artistId")

            // Step 1: Fetch current artist to get groupId
            val currentArtist = supabase.from("artist")
                .select(Columns.raw("group_id")) {
                    filter {
                        eq("id", artistId)
                    }
                }
                .decodeSingleOrNull<Map<String, String?>>()

            val groupId = currentArtist?.get("group_id")

            // An artist without a group, or an unknown artistId, gives an empty list.
            if (groupId == null) {
                Log.d(TAG, "Artist has no group_id, returning empty related artists")
                return@withContext emptyList()
            }

            // Step 2: Fetch other artists from same group
            val relatedArtists: List<Artist> = supabase.from("artist")
                .select(Columns.ALL) {
                    // No verified or card-count filter applies here, unlike fetchRelatedSeries, so
                    // every other artist in the group can appear.
                    filter {
                        eq("group_id", groupId)
                        neq("id", artistId)
                    }
                    limit(limit.toLong())
                }
                .decodeList<Artist>()

            Log.d(TAG, "Fetched ${relatedArtists.size} related artists")
            relatedArtists

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching related artists", e)
            emptyList()
        }
    }

    // Get the known card types that occur in a list of cards, in fixed order
    fun getUniqueCardTypes(cards: List<Card>): List<String> {
        // Returns the known card types that occur in cards, in the order of this fixed list. Types
        // outside the list are dropped, including the "標準卡" fallback that the mappers assign to
        // cards with a null type.
        val allTypes = listOf(
            "專輯卡", "幸運卡", "特典卡", "簽售卡", "打歌卡",
            "周邊卡", "簽名卡", "會員禮", "入場卡", "滿額卡",
            "抽選卡", "隨機卡", "未公開"
        )

        // A set removes duplicate types and makes the membership checks below constant time.
        val foundTypes = cards.map { it.type }.toSet()

        // Example: cards with types "簽名卡", "專輯卡", "簽名卡" and "標準卡" give ["專輯卡", "簽名卡"]. The order
        // follows allTypes, not the order of the cards.
        return allTypes.filter { type -> type in foundTypes }
    }

    // Fetch cards uploaded by the current user
    suspend fun fetchUserUploadedCards(): List<Card> = withContext(Dispatchers.IO) {
        // Lists the signed-in user's own uploads, newest first, in every status. A signed-out user
        // gets an empty list without any query.
        try {
            Log.d(TAG, "Fetching user uploaded cards")

            val currentUser = supabase.auth.currentUserOrNull()
            val userId = currentUser?.id

            if (userId == null) {
                Log.e(TAG, "No authenticated user for fetching uploaded cards")
                return@withContext emptyList()
            }

            // Rows are decoded as CardResponse with snake_case fields, sorted by created_at
            // descending on the client, and then mapped to Card. Here albumId and createdAt are
            // kept, and an unknown or null status becomes PENDING.
            val cards: List<CardResponse> = supabase.from("card")
                .select(Columns.ALL) {
                    filter {
                        eq("uploader_id", userId)
                    }
                }
                .decodeList<CardResponse>()

            // Sort by created_at on client side
            val sortedCards = cards.sortedByDescending { it.created_at }

            // Map to Card model
            val result = sortedCards.map { resp ->
                Card(
                    id = resp.id,
                    name = resp.name,
                    type = resp.type ?: "標準卡",
                    mediaUrls = resp.media_urls ?: emptyList(),
                    verified = resp.verified ?: false,
                    seriesId = resp.series_id,
                    albumId = resp.album_id,
                    createdAt = resp.created_at,
                    uploaderId = resp.uploader_id,
                    status = when (resp.status?.lowercase()) {
                        "pending" -> VerificationStatus.PENDING
                        "verified" -> VerificationStatus.VERIFIED
                        "rejected" -> VerificationStatus.REJECTED
                        "returned" -> VerificationStatus.RETURNED
                        else -> VerificationStatus.PENDING
                    }
                )
            }

            // The count logged is the full number of uploads; no limit or paging applies.
            Log.d(TAG, "Fetched ${result.size} uploaded cards")

            result

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching user uploaded cards", e)
            emptyList()
        }
    }

    // MARK: - Recommended Cards Query

    /**
     * Fetch recommended cards for a specific card based on artist overlap
     * Uses Postgres RPC 'fetch_recommended_cards_for_card'
     *
     * @param card The card to get recommendations for
     * @param limit Maximum number of recommended cards to return (default 16)
     * @return List of visible cards with matching artists
     */
    suspend fun fetchRecommendedCardsForCard(
        card: Card,
        limit: Int = 16
    ): List<Card> = withContext(Dispatchers.IO) {
        // Gets cards that share artists with the given card from the
        // fetch_recommended_cards_for_card RPC. Each row becomes a Card with artists built by
        // createCardArtists.
        try {
            Log.d(TAG, "Fetching recommended cards for card: ${card.name}")

            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            // Use RPC
            val rpcResult = supabase.postgrest.rpc(
                function = "fetch_recommended_cards_for_card",
                parameters = buildJsonObject {
                    put("p_card_id", card.id)
                    // Unlike the other card RPCs, a signed-out user is sent here as JSON null
                    // rather than an empty string.
                    put("p_user_id", currentUserId)
                    put("p_limit", limit)
                }
            ).decodeList<CardRpcResponse>()

            // Convert RPC results to Card objects
            val recommendedCards = rpcResult.map { rpcCard ->
                Card(
                    id = rpcCard.id,
                    name = rpcCard.name ?: "",
                    type = rpcCard.type ?: "標準卡",
                    mediaUrls = rpcCard.mediaUrls ?: emptyList(),
                    verified = rpcCard.verified ?: false,
                    seriesId = rpcCard.seriesId,
                    albumId = null,
                    createdAt = null,
                    uploaderId = rpcCard.uploaderId,
                    status = VerificationStatus.VERIFIED,
                    artists = createCardArtists(rpcCard)
                )
            }

            // Every mapped card is given status VERIFIED regardless of the row, and a null name
            // becomes an empty string.
            Log.d(TAG, "Fetched ${recommendedCards.size} recommended cards")
            recommendedCards

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching recommended cards", e)
            emptyList()
        }
    }

    /**
     * Fetch recommended cards for a series
     * Returns all visible cards from the series
     *
     * @param seriesId ID of the series
     * @param excludeCardIds Card IDs to exclude (already shown cards)
     * @return List of visible cards in the series
     */
    suspend fun fetchRecommendedCardsForSeries(
        seriesId: String,
        excludeCardIds: Set<String> = emptySet()
    ): Result<List<Card>> = withContext(Dispatchers.IO) {
        // Loads every card of a series and applies the same visibility rule as fetchCards. It then
        // removes IDs in excludeCardIds, so cards a screen already shows are not repeated.
        try {
            Log.d(TAG, "Fetching recommended cards for series: $seriesId")

            val currentUser = supabase.auth.currentUserOrNull()
            val currentUserId = currentUser?.id

            // Fetch all cards in the series
            val cards: List<Card> = supabase.from("card")
                .select(Columns.ALL) {
                    // Only series_id is filtered on the server; visibility and exclusion happen on
                    // the client after all of the series' rows are downloaded.
                    filter {
                        eq("series_id", seriesId)
                    }
                }
                .decodeList<Card>()

            // Filter for visible cards (verified OR uploaded by current user)
            val visibleCards = cards.filter { card ->
                card.verified == true ||
                (currentUserId != null && card.uploaderId == currentUserId)
            }.filter { card ->
                // Exclude already-shown cards
                card.id !in excludeCardIds
            }

            // An empty excludeCardIds leaves the visible list unchanged. IDs in the set that are
            // not in the series have no effect.
            Log.d(TAG, "Fetched ${visibleCards.size} recommended cards for series")
            Result.success(visibleCards)

        } catch (e: Exception) {
            Log.e(TAG, "Error fetching series cards", e)
            // Failures are passed to the caller inside Result instead of becoming an empty list,
            // so an error can be told apart from a series with no visible cards.
            Result.failure(e)
        }
    }
}

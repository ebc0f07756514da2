/*
 * Searches cards by image: the image bytes are decoded into a bitmap and turned into a perceptual
 * hash string, which is sent to a Supabase RPC function that returns matching card IDs. The full
 * card rows and their artists are then loaded for those IDs and mapped to Card objects in the
 * RPC's order. All work runs on the IO dispatcher, and any error reaches the caller as a failed
 * Result.
 */
package com.zalrivel.zalrivel.data.repository

import android.graphics.BitmapFactory
import android.util.Log
import imagehash.CardHashUtils
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ImageSearchRepository {
    private val supabase = SupabaseService.instance

    /**
     * 計算圖片感知哈希值
     */
    private fun calculatePerceptualHash(imageData: ByteArray): String? {
        // Undecodable bytes make decodeByteArray return null, so no hash is computed. That null,
        // like a thrown exception, becomes a "cannot analyse image" failure in the search.
        return try {
            val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            bitmap?.let { CardHashUtils.perceptualHash(it) }
        } catch (e: Exception) {
            Log.e(TAG, "Error calculating perceptual hash", e)
            null
        }
    }

    /**
     * 使用圖片搜索卡片
     */
    suspend fun searchCardsByImage(
        imageData: ByteArray,
        groupId: String? = null,
        limit: Int = 20
    ): Result<ImageSearchResult> = withContext(Dispatchers.IO) {
        try {
            // 1. Calculate perceptual hash
            val queryHash = calculatePerceptualHash(imageData)
                ?: return@withContext Result.failure(Exception("無法分析圖片"))

            Log.d(TAG, "Calculated perceptual hash: $queryHash")

            // 2. Call RPC function to find best matching cards
            val cardIds: List<String> = if (groupId != null) {
                // A non-null groupId picks the RPC that also takes a group filter; otherwise the
                // RPC without one is called. Both receive the same hash and limit.
                Log.d(TAG, "Calling find_best_matched_cards_with_group with hash: $queryHash, group: $groupId")
                supabase.postgrest.rpc(
                    function = "find_best_matched_cards_with_group",
                    parameters = buildJsonObject {
                        // These keys must match the RPC's parameter names exactly, or the database
                        // call fails.
                        put("query_hash", queryHash)
                        put("filter_group_id", groupId)
                        put("limit_count", limit)
                    }
                ).decodeList<CardIdResult>().map { it.id }
            } else {
                Log.d(TAG, "Calling find_best_matched_cards_without_group with hash: $queryHash")
                supabase.postgrest.rpc(
                    function = "find_best_matched_cards_without_group",
                    parameters = buildJsonObject {
                        put("query_hash", queryHash)
                        put("limit_count", limit)
                    }
                ).decodeList<CardIdResult>().map { it.id }
            }

            // No matches is reported as a success with zero results, not as a failure, so callers
            // can tell "nothing found" apart from an error. This also skips the second query.
            if (cardIds.isEmpty()) {
                Log.d(TAG, "No matching cards found")
                return@withContext Result.success(ImageSearchResult(emptyList(), 0))
            }

            Log.d(TAG, "Found ${cardIds.size} matching card IDs")

            // 3. Fetch full card data for the matching IDs
            val cards = fetchCardsByIds(cardIds)

            // totalCount is the number of cards actually loaded, which can be lower than the
            // number of matched IDs. For example, 5 IDs with only 4 rows returned gives 4.
            Result.success(
                ImageSearchResult(
                    cards = cards,
                    totalCount = cards.size
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error searching cards by image", e)
            Result.failure(e)
        }
    }

    /**
     * 根據 ID 列表獲取完整卡片資料
     */
    private suspend fun fetchCardsByIds(cardIds: List<String>): List<Card> {
        return try {
            val idsQuery = cardIds.joinToString(",") { it }

            val response = supabase.postgrest
                .from("card")
                .select(
                    columns = io.github.jan.supabase.postgrest.query.Columns.list(
                        "id", "name", "tags", "media_urls", "verified", "status",
                        "album_id", "series_id", "type", "created_at", "uploader_id",
                        "card_artist!inner(artist:artist_id(id,name,avatar_url,group_id))"
                    )
                ) {
                    filter {
                        // Only the matched IDs are fetched. The `!inner` join in the select drops
                        // any card that has no card_artist row.
                        isIn("id", cardIds)
                    }
                }
                .decodeList<CardWithArtistsResponse>()

            // Keying by ID lets the final step restore the RPC's order. If the response holds a
            // duplicate ID, the later row replaces the earlier one.
            val cardMap = response.associateBy({ it.id }) { card ->
                // Extract group_id from nested artist object
                val groupId = card.card_artist?.firstOrNull()?.artist?.group_id

                Card(
                    id = card.id,
                    name = card.name,
                    tags = card.tags,
                    mediaUrls = card.media_urls,
                    verified = card.verified,
                    albumId = card.album_id,
                    seriesId = card.series_id,
                    groupId = groupId,
                    type = card.type ?: "",
                    createdAt = card.created_at,
                    artists = card.card_artist?.map {
                        CardArtist(
                            id = it.artist.id,
                            name = it.artist.name,
                            avatarUrl = it.artist.avatar_url
                        )
                    },
                    uploaderId = card.uploader_id,
                    status = card.status?.let { VerificationStatus.fromString(it) }
                )
            }
            // Sort results to match the order from hash matching
            cardIds.mapNotNull { cardId -> cardMap[cardId] }
        } catch (e: Exception) {
            // A failed fetch is rethrown, so the search reports a failure.
            Log.e(TAG, "Error fetching card details", e)
            // The error is rethrown so the catch in searchCardsByImage turns it into a failed
            // Result.
            throw e
        }
    }

    companion object {
        private const val TAG = "ImageSearchRepository"
    }
}

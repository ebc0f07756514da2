/*
 * Runs a full-text card search through the "search_cards_fulltext" database function and asks for
 * one row more than the page size, so it can tell whether another page exists. Each returned
 * record becomes a domain Card, with defaults for missing fields. Any failure yields an empty page
 * with hasMore false.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Card
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

/**
 * 全文搜索卡片，多取一条用于判断是否还有更多
 */
suspend fun CollectionRepository.searchCards(
    keyword: String,
    offset: Int,
    limit: Int
): CardSearchResult {
    return try {
        Log.d("CollectionRepository", "Searching cards with query: $keyword, offset: $offset, limit: $limit")
        // Passing limit + 1 makes the extra row a probe: with limit 20, the request asks for 21
        // rows.
        val response = supabase.postgrest.rpc("search_cards_fulltext", SearchCardsParams(
            search_query = keyword,
            result_offset = offset,
            result_limit = limit + 1
        ))

        val data = response.decodeList<SearchResult>()
        Log.d("CollectionRepository", "Found ${data.size} cards")

        // With limit 20, getting 21 rows means more pages exist, while 20 or fewer means this is
        // the last page.
        val hasMore = data.size > limit
        // Only the first limit rows are returned, so the probe row never reaches the caller.
        val resultCards = data.take(limit).map { result ->
            val card = result.card_data
            Card(
                id = card.id,
                name = card.name ?: "",
                tags = card.tags,
                mediaUrls = card.media_urls,
                verified = card.verified ?: false,
                seriesId = card.series_id,
                type = card.type ?: "其他",
                createdAt = card.created_at,
                artists = card.artists?.map { a ->
                    com.zalrivel.zalrivel.domain.model.CardArtist(
                        id = a.id,
                        name = a.name,
                        avatarUrl = a.avatar_url
                    )
                },
                uploaderId = card.uploader_id,
                status = card.status?.let { statusStr ->
                    try {
                        // The status text is upper-cased to match the enum constant names, and an
                        // unknown value becomes null instead of aborting the whole search.
                        com.zalrivel.zalrivel.domain.model.VerificationStatus.valueOf(statusStr.uppercase())
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        }
        CardSearchResult(resultCards, hasMore)
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error searching cards", e)
        // Network and decoding errors both end here, so callers see the same empty result as a
        // search with no matches.
        CardSearchResult(emptyList(), false)
    }
}

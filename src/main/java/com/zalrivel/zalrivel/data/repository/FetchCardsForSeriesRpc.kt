/*
 * Fetches one page of cards for a series by calling the fetch_cards_for_series_v3 database
 * function through Supabase, optionally narrowed by card types and artist IDs. Each returned row
 * is turned into a domain Card. Any failure in the call, decoding or mapping is logged and yields
 * an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.models.CardRpcResponse
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import io.github.jan.supabase.postgrest.postgrest

internal suspend fun CollectionRepository.fetchCardsForSeriesRpc(
    seriesId: String, 
    offset: Int, 
    limit: Int,
    cardTypes: List<String>?,
    artistIds: List<String>?
): List<Card> {
    try {
        Log.d(
            "CollectionRepository", 
            "Fetching cards for series: $seriesId, offset: $offset, limit: $limit, cardTypes: ${cardTypes?.joinToString()}, artistIds: ${artistIds?.joinToString()}"
        )
        
        val requestParams = RpcParams(seriesId, offset, limit, cardTypes, artistIds)
        
        val response = supabase.postgrest.rpc(
            function = "fetch_cards_for_series_v3",
            parameters = requestParams
        )
        
        val cardRpcResponses = response.decodeList<CardRpcResponse>()
        Log.d("CollectionRepository", "Fetched ${cardRpcResponses.size} cards for series via RPC v3")
        
        // Rows are mapped one to one, keeping the order the database function returned them in.
        return cardRpcResponses.map { rpcResponse ->
            val artists = createCardArtists(rpcResponse)
            // A missing verified flag counts as unverified.
            val verified = rpcResponse.verified ?: false
            
            // Convert status string to VerificationStatus if available
            val status = rpcResponse.status?.let {
                try {
                    // Matching uses the upper-cased text. Text that matches no constant leaves
                    // status null for that card instead of failing the whole list.
                    VerificationStatus.valueOf(it.uppercase())
                } catch (e: Exception) {
                    null
                }
            }
            
            // Null name and createdAt become empty strings; the other fields are copied as
            // received.
            Card(
                id = rpcResponse.id,
                name = rpcResponse.name ?: "",
                tags = rpcResponse.tags,
                mediaUrls = rpcResponse.mediaUrls,
                verified = verified,
                albumId = rpcResponse.albumId,
                seriesId = rpcResponse.seriesId,
                createdAt = rpcResponse.createdAt ?: "",
                type = rpcResponse.type,
                artists = artists,
                uploaderId = rpcResponse.uploaderId,
                status = status
            )
        }
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching cards for series", e)
        // Callers cannot tell a failed request from a series or page with no cards.
        return emptyList()
    }
}

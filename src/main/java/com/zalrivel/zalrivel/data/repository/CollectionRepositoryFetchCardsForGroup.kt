/*
 * Loads one page of a group's cards by calling a Postgres RPC on Dispatchers.IO, decoding the rows
 * as CardRpcResponse and mapping each one to a domain Card. The offset, limit and optional
 * card-type and artist filters go to the RPC unchanged. Any exception from the call, decoding or
 * mapping is logged and turns into an empty list, so callers cannot tell a failure from an empty
 * page.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.models.CardRpcResponse
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches cards for a group via RPC. Returns empty list on error. */
    suspend fun CollectionRepository.fetchCardsForGroup(
        groupId: String,
        offset: Int,
        limit: Int,
        cardTypes: List<String>? = null,
        artistIds: List<String>? = null
    ): List<Card> = withContext(Dispatchers.IO) {
        try {
            Log.d("CollectionRepository", "Fetching cards for group: $groupId, offset: $offset, limit: $limit, cardTypes: ${cardTypes?.joinToString()}, artistIds: ${artistIds?.joinToString()}")
            // Null filters stay null inside RpcParams; nothing here replaces them with empty
            // lists.
            val rpcResult = supabase.postgrest.rpc(
                "fetch_cards_for_group_v3",
                RpcParams(groupId, offset, limit, cardTypes, artistIds)
            )
            val cardResponses = rpcResult.decodeList<CardRpcResponse>()
            Log.d("CollectionRepository", "Fetched ${cardResponses.size} cards for group via RPC v3")
            cardResponses.map { response ->
                // Build the card's artists from the RPC response
                val artists = createCardArtists(response)

                // A null name or createdAt becomes an empty string and a null verified becomes
                // false; other nullable fields pass through as they are.
                Card(
                    id = response.id,
                    name = response.name ?: "",
                    tags = response.tags,
                    mediaUrls = response.mediaUrls,
                    verified = response.verified ?: false,
                    albumId = response.albumId,
                    seriesId = response.seriesId,
                    type = response.type,
                    createdAt = response.createdAt ?: "",
                    artists = artists,
                    uploaderId = response.uploaderId,
                    status = response.status?.let { 
                        try {
                            // The text is upper-cased before matching a constant name. Unknown
                            // text makes valueOf throw, which gives a null status instead of
                            // failing the whole page.
                            VerificationStatus.valueOf(it.uppercase())
                        } catch (e: Exception) {
                            null
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Log.e("CollectionRepository", "Error fetching cards for group via RPC: ${e.message}", e)
            emptyList()
        }
    }

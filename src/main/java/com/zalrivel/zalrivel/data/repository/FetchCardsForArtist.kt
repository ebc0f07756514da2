/*
 * Fetches one page of cards for an artist through a Supabase Postgrest RPC and turns the returned
 * rows into domain Card objects. It extends CollectionRepository and uses that class's supabase
 * client and createCardArtists helper. Any failure along the way yields an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log

import com.zalrivel.zalrivel.data.models.CardRpcResponse
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus

import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

/**
 * offset and limit go straight into the RPC for paging, and the two optional filters stay null
 * unless the caller supplies them.
 */
suspend fun CollectionRepository.fetchCardsForArtist(
    artistId: String,
    offset: Int,
    limit: Int,
    cardTypes: List<String>? = null,
    artistIds: List<String>? = null
): List<Card> {
    // Any exception from the call, the decoding or the mapping reaches the catch, so callers see
    // an error the same way as an empty page.
    return try {
        Log.d("CollectionRepository", "Fetching cards for artist: $artistId, offset: $offset, limit: $limit, cardTypes: ${cardTypes?.joinToString()}, artistIds: ${artistIds?.joinToString()}")

        // Parameters of the fetch_cards_for_artist_v3 RPC call.
        val params = RpcParams(
            p_artist_id = artistId,
            p_offset = offset,
            p_limit = limit,
            p_card_types = cardTypes,
            p_artist_ids = artistIds
        )

        val cardResponses = supabase.postgrest.rpc(
            function = "fetch_cards_for_artist_v3",
            parameters = params
        ).decodeList<CardRpcResponse>()

        Log.d("CollectionRepository", "Fetched ${cardResponses.size} cards for artist via RPC v3")

        // A missing name or createdAt becomes an empty string and a missing verified becomes
        // false.
        val mappedCards = cardResponses.map { response ->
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
                artists = createCardArtists(response),
                uploaderId = response.uploaderId,
                status = response.status?.let {
                    try {
                        // Uppercasing lets a lower-case status match its enum constant name. An
                        // unknown value makes valueOf throw, which gives a null status instead of
                        // failing the whole list.
                        VerificationStatus.valueOf(it.uppercase())
                    } catch (e: Exception) {
                        null
                    }
                }
            )
        }

        mappedCards.firstOrNull()?.let { card ->
            Log.d("CollectionRepository", "First card: name=${card.name}, artists=${card.artists}, formattedArtistNames=${card.formattedArtistNames}")
        }

        mappedCards
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching cards for artist", e)
        emptyList()
    }
}

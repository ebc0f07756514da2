/*
 * Inserts a card row owned by the signed-in user, marked unverified and pending, and reads the
 * created row back. It then links each selected artist to the card through card_artist rows.
 * Finally it maps the returned row into a domain Card, using defaults for a missing verified flag
 * or type. A missing user or any exception gives null.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from

suspend fun CollectionRepository.uploadCard(
    name: String,
    selectedArtistIds: Set<String>,
    selectedSeriesId: String?,
    selectedCardType: String,
    imageUrls: List<String>
): Card? {
    return try {
        Log.d("CollectionRepository", "Uploading card: $name with ${selectedArtistIds.size} artists")

        val currentUser = supabase.auth.currentUserOrNull()
        val userId = currentUser?.id
        // Returning here leaves the whole function with null before any row is written.
        if (userId == null) {
            Log.e("CollectionRepository", "No authenticated user for card upload")
            return null
        }

        // The arguments are positional, so their order must match the CardInsertData constructor.
        val cardData = CardInsertData(
            name,
            selectedCardType,
            imageUrls,
            selectedSeriesId,
            false,
            userId,
            "pending"
        )

        val result = supabase.from("card")
            .insert(listOf(cardData)) {
                // select() makes the server return the inserted row, which supplies the generated
                // id that the artist links need.
                select()
            }
            .decodeList<CardResponse>()
            .first()

        Log.d("CollectionRepository", "Card inserted with ID: ${result.id}")

        // selectedArtistIds is a Set, so no duplicate card_artist rows are sent.
        if (selectedArtistIds.isNotEmpty()) {
            val cardArtistRelations = selectedArtistIds.map {
                CardArtistInsertData(
                    result.id,
                    it
                )
            }
            supabase.from("card_artist").insert(cardArtistRelations)

            Log.d("CollectionRepository", "Card-artist relationships created")
        }

        Card(
            id = result.id,
            name = result.name,
            mediaUrls = result.media_urls,
            verified = result.verified ?: false,
            albumId = result.album_id,
            seriesId = result.series_id,
            type = result.type ?: "專輯卡",
            createdAt = result.created_at,
            uploaderId = result.uploader_id,
            status = result.status?.let {
                try {
                    // The status text is uppercased to match enum constant names, so "pending"
                    // looks up PENDING. An unknown value becomes null and does not fail the
                    // upload.
                    VerificationStatus.valueOf(it.uppercase())
                } catch (e: Exception) {
                    null
                }
            }
        )
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error uploading card", e)
        null
    }
}

/*
 * Fetches one artist by id from the artist table; a missing row or any thrown exception both yield
 * null, so callers cannot tell them apart.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Artist
import io.github.jan.supabase.postgrest.postgrest

suspend fun CollectionRepository.fetchArtistById(artistId: String): Artist? {
    return try {
        Log.d("CollectionRepository", "Fetching artist with ID: $artistId")

        // decodeList with firstOrNull gives null for zero matches and keeps only the first of
        // several.
        val artist = supabase.postgrest.from("artist")
            .select {
                filter {
                    eq("id", artistId)
                }
            }
            .decodeList<Artist>()
            .firstOrNull()

        Log.d("CollectionRepository", "Fetched artist: ${artist?.name}, avatarUrl: ${artist?.avatarUrl}")
        artist

    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching artist by ID", e)
        null
    }
}

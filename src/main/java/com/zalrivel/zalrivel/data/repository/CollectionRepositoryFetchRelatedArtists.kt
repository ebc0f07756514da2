/*
 * Looks up the artist, then queries the Supabase artist table for up to limit other artists with
 * the same group_id and decodes the rows as Artist. A missing artist, an artist with no group, or
 * any exception gives an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.Artist
import io.github.jan.supabase.postgrest.from

/**
 * Fetches related artists based on group.
 */
internal class CollectionRepositoryFetchRelatedArtists(
    private val artistId: String,
    private val repository: CollectionRepository,
    private val limit: Int
) {
    suspend fun fetch(): List<Artist> {
        return try {
            android.util.Log.d("CollectionRepository", "Fetching related artists for: $artistId")
            val artist = repository.fetchArtistById(artistId)
            val groupId = artist?.groupId
            if (groupId == null) {
                android.util.Log.d("CollectionRepository", "No group ID for artist, returning empty list")
                return emptyList()
            }
            // Both filter conditions apply together, so only rows in the artist's group whose id
            // differs from artistId come back, and at most limit of them.
            val relatedArtists = repository.supabase.from("artist")
                .select {
                    filter {
                        eq("group_id", groupId)
                        neq("id", artistId)  // Exclude current artist
                    }
                    limit(limit.toLong())
                }
                .decodeList<Artist>()
            android.util.Log.d("CollectionRepository", "Found ${relatedArtists.size} related artists")
            relatedArtists
        } catch (e: Exception) {
            android.util.Log.e("CollectionRepository", "Error fetching related artists", e)
            emptyList()
        }
    }
}

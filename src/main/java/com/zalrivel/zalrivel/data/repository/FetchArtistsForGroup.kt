/*
 * Returns a group's verified artists sorted by birthday; any exception yields an empty list, which
 * looks the same as an empty group.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Artist
import io.github.jan.supabase.postgrest.from

/**
 * A null verified flag counts as unverified, and a null birthday becomes an empty string, so such
 * artists sort first.
 */
suspend fun CollectionRepository.fetchArtistsForGroup(groupId: String): List<Artist> {
    return try {
        Log.d("CollectionRepository", "Fetching artists for group: $groupId")

        // All artists are loaded; only verified members of the group are kept, ordered by birthday
        val artists = supabase.from("artist")
            .select()
            .decodeList<Artist>()
            .filter { it.groupId == groupId && it.verified == true }
            .sortedBy { it.birthday ?: "" }

        Log.d("CollectionRepository", "Fetched ${artists.size} artists for group")
        artists

    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching artists for group", e)
        emptyList()
    }
}

/*
 * Loads a single group from the "group" table by its ID. It returns null when no row matches or
 * the query throws.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Group
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns

internal suspend fun CollectionRepository.fetchGroupByIdRpc(groupId: String): Group? {
    try {
        Log.d("CollectionRepository", "Fetching group with ID: $groupId")
        
        val group = supabase.postgrest.from("group")
            .select(Columns.ALL) {
                filter {
                    eq("id", groupId)
                }
            }
            .decodeList<Group>()
            .firstOrNull()
        
        Log.d("CollectionRepository", "Fetched group: ${group?.name}")
        return group
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error fetching group by ID", e)
        return null
    }
}

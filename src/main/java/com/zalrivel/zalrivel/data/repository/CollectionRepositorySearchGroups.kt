/*
 * Searches verified groups whose name or fandom contains the query, ignoring case. It returns at
 * most limit rows, highest priority first, and logs any error and returns an empty list in its
 * place.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Group
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

suspend fun CollectionRepository.searchGroups(
    query: String,
    limit: Int
): List<Group> {
    return try {
        Log.d("CollectionRepository", "Searching groups with query: $query")
        supabase.from("group")
            .select(Columns.ALL) {
                filter {
                    or {
                        // The % on each side makes this a substring match. Quoting keeps commas or
                        // parentheses in the query from breaking the combined or filter.
                        ilike("name", quoteFilterValue("%$query%"))
                        ilike("fandom", quoteFilterValue("%$query%"))
                    }
                    // This sits beside the or group, so a row must match the text and also be
                    // verified.
                    eq("verified", true)
                }
                limit(limit.toLong())
                order("priority", Order.DESCENDING)
            }
            .decodeList<Group>()
            .also { Log.d("CollectionRepository", "Found ${it.size} groups") }
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error searching groups", e)
        emptyList()
    }
}

// Wraps a value in double quotes so reserved characters stay literal inside a combined filter.
private fun quoteFilterValue(value: String): String =
    "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

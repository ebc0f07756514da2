/*
 * Computes a user's activity totals directly from their feed rows, and returns empty stats
 * whenever the query fails.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.ui.profile.FeedStats
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

/**
 * Fallback that sums the like, comment and view counts of the user's feed posts
 */
suspend fun getUserActivityStatsFallback(
    viewModel: OtherProfileViewModel,
    userId: String,
): UserActivityStats {
    return try {
        // Only the three count columns are fetched, and only for rows whose user_id equals userId.
        val feeds = SupabaseService.getInstance().from("feed")
            .select(columns = Columns.list("like_count", "comment_count", "view_count")) {
                filter { eq("user_id", userId) }
            }.decodeList<FeedStats>()

        // A user with no feed rows gets zero for all three totals, since the sum of an empty list
        // is zero.
        UserActivityStats(
            likeCount = feeds.sumOf { it.likeCount }.toInt(),
            commentCount = feeds.sumOf { it.commentCount }.toInt(),
            viewCount = feeds.sumOf { it.viewCount }.toInt(),
        )
    } catch (e: Exception) {
        // Any exception from the query or from decoding is logged and replaced by a default
        // UserActivityStats, so callers never see the failure.
        Log.e(viewModel.logTag, "Error in activity stats fallback", e)
        UserActivityStats()
    }
}

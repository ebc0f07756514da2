/*
 * Tries to pick one group for a card from its linked artists and store it in view-model state. For
 * each artist it reads artist rows, decodes them with the view model's json, and takes the row
 * whose artistId equals the artist's id. The first non-null group id is kept. Only when no
 * conflicting id appears does it fetch that group and update state. Any exception is just logged.
 */
package app.carddetail

import android.util.Log
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.ui.card.detail.ArtistResponse
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer

/**
 * 從關聯的藝人嘗試推斷組合
 * 如果所有藝人屬於同一組合，自動顯示該組合
 *
 * @param artists 要推斷組合的藝人列表
 */
internal suspend fun inferGroup(
    viewModel: CardDetailViewModel,
    artists: List<CardArtist>
) {
    try {
        var inferredGroupId: String? = null
        var isConflict = false
        // 查詢每個藝人所屬的組合
        for (cardArtist in artists) {
            // No filter is applied, so each iteration reads every artist row and the matching
            // happens in memory.
            val artistResponse = viewModel.supabaseClient.from("artist")
                .select(
                    columns = Columns.list(
                        "id",
                        "name",
                        "avatar_url",
                        "group_id"
                    )
                )

            val data = viewModel.json.decodeFromString(
                ListSerializer(ArtistResponse.serializer()),
                artistResponse.data
            )
            val artist = data.firstOrNull { it.id == cardArtist.id }
            val groupId = artist?.group_id
            // 如果藝人有組合，記錄組合 ID
            if (groupId != null) {
                // For example, group ids A, null, A give A, while A then B stops the loop and no
                // group is set.
                if (inferredGroupId == null) {
                    inferredGroupId = groupId
                } else if (inferredGroupId != groupId) {
                    // 不同的組合，無法推斷
                    isConflict = true
                    break
                }
            }
        }

        // 如果所有藝人都屬於同一組合，顯示該組合
        if (!isConflict && inferredGroupId != null) {
            val group = viewModel.fetchGroup(inferredGroupId)
            if (group != null) {
                viewModel.mutableState.update { it.copy(groupInfo = group) }
                Log.d("CardDetailViewModel", "Inferred group from artists: ${group.name}")
            }
        }
    } catch (e: Exception) {
        Log.e("CardDetailViewModel", "Error inferring group from artists", e)
    }
}
